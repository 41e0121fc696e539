package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Producer.DeleteProducer message. */
public interface DeleteProducerOrBuilder extends MessageLiteOrBuilder {
}
