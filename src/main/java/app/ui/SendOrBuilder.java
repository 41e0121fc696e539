package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Producer.Send message. */
public interface SendOrBuilder extends MessageLiteOrBuilder {
}
