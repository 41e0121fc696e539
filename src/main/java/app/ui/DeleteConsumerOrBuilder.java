package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumer.DeleteConsumer message. */
public interface DeleteConsumerOrBuilder extends MessageLiteOrBuilder {
}
