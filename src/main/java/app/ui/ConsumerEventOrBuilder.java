package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumerevents.ConsumerEvent message. */
public interface ConsumerEventOrBuilder extends MessageLiteOrBuilder {
}
