package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumer.DeactivateConsumer message. */
public interface DeactivateConsumerOrBuilder extends MessageLiteOrBuilder {
}
