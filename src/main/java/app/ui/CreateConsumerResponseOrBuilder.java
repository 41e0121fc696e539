package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumer.CreateConsumerResponse message. */
public interface CreateConsumerResponseOrBuilder extends MessageLiteOrBuilder {
}
