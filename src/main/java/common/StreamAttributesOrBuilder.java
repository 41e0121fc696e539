package common;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Stream.StreamAttributes message. */
public interface StreamAttributesOrBuilder extends MessageLiteOrBuilder {
}
