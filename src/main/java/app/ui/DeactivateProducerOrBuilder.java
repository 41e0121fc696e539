package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Producer.DeactivateProducer message. */
public interface DeactivateProducerOrBuilder extends MessageLiteOrBuilder {
}
