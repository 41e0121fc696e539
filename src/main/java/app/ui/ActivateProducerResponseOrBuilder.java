package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Producer.ActivateProducerResponse message. */
public interface ActivateProducerResponseOrBuilder extends MessageLiteOrBuilder {
}
