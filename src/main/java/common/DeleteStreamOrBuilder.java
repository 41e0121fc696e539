package common;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Stream.DeleteStream message. */
public interface DeleteStreamOrBuilder extends MessageLiteOrBuilder {
}
