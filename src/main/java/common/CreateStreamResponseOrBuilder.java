package common;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Stream.CreateStreamResponse message. */
public interface CreateStreamResponseOrBuilder extends MessageLiteOrBuilder {
}
