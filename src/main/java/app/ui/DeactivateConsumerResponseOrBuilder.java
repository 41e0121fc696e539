package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumer.DeactivateConsumerResponse message. */
public interface DeactivateConsumerResponseOrBuilder extends MessageLiteOrBuilder {
}
