package common;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Stream.GetStreamAttributes message. */
public interface GetStreamAttributesOrBuilder extends MessageLiteOrBuilder {
}
