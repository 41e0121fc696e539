package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Dsmessages.RESTResponse message. */
public interface RESTResponseOrBuilder extends MessageLiteOrBuilder {
}
