package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Producer.SendResponse message. */
public interface SendResponseOrBuilder extends MessageLiteOrBuilder {
}
