package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Producer.SuccessMsg message. */
public interface SuccessMsgOrBuilder extends MessageLiteOrBuilder {
}
