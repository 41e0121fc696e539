package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Connection.ConnectResponse message. */
public interface ConnectResponseOrBuilder extends MessageLiteOrBuilder {
}
