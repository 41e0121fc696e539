package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Producer.DeleteProducerResponse message. */
public interface DeleteProducerResponseOrBuilder extends MessageLiteOrBuilder {
}
