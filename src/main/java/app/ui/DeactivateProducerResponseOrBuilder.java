package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Producer.DeactivateProducerResponse message. */
public interface DeactivateProducerResponseOrBuilder extends MessageLiteOrBuilder {
}
