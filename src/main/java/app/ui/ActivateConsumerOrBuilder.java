package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumer.ActivateConsumer message. */
public interface ActivateConsumerOrBuilder extends MessageLiteOrBuilder {
}
