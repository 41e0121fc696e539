package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Producer.CreateProducerResponse message. */
public interface CreateProducerResponseOrBuilder extends MessageLiteOrBuilder {
}
