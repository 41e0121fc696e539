package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Dsmessages.WSRequest message. */
public interface WSRequestOrBuilder extends MessageLiteOrBuilder {
}
