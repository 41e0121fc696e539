package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Consumerevents.ConsumerMessageReply message. */
public interface ConsumerMessageReplyOrBuilder extends MessageLiteOrBuilder {
}
