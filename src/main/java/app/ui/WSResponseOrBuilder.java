package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Dsmessages.WSResponse message. */
public interface WSResponseOrBuilder extends MessageLiteOrBuilder {
}
