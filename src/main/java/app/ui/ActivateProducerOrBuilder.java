package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Producer.ActivateProducer message. */
public interface ActivateProducerOrBuilder extends MessageLiteOrBuilder {
}
