package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumer.CreateConsumer message. */
public interface CreateConsumerOrBuilder extends MessageLiteOrBuilder {
}
