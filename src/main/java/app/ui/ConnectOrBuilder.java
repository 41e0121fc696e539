package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Connection.Connect message. */
public interface ConnectOrBuilder extends MessageLiteOrBuilder {
}
