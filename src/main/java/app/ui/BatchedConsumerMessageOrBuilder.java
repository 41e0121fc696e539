package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumer.BatchedConsumerMessage message. */
public interface BatchedConsumerMessageOrBuilder extends MessageLiteOrBuilder {
}
