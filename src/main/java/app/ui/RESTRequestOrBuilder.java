package app.ui;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Dsmessages.RESTRequest message. */
public interface RESTRequestOrBuilder extends MessageLiteOrBuilder {
}
