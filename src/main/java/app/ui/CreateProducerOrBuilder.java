package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Producer.CreateProducer message. */
public interface CreateProducerOrBuilder extends MessageLiteOrBuilder {
}
