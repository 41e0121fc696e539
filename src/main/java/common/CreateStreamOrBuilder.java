package common;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Stream.CreateStream message. */
public interface CreateStreamOrBuilder extends MessageLiteOrBuilder {
}
