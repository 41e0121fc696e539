package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Connection.UserPass message. */
public interface UserPassOrBuilder extends MessageLiteOrBuilder {
}
