package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumerevents.ConsumerEventReply message. */
public interface ConsumerEventReplyOrBuilder extends MessageLiteOrBuilder {
}
