package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumer.DeleteConsumerResponse message. */
public interface DeleteConsumerResponseOrBuilder extends MessageLiteOrBuilder {
}
