package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Connection.APSAuthData message. */
public interface APSAuthDataOrBuilder extends MessageLiteOrBuilder {
}
