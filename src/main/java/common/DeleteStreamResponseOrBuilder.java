package common;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Stream.DeleteStreamResponse message. */
public interface DeleteStreamResponseOrBuilder extends MessageLiteOrBuilder {
}
