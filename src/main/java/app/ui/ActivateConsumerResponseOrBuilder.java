package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumer.ActivateConsumerResponse message. */
public interface ActivateConsumerResponseOrBuilder extends MessageLiteOrBuilder {
}
