package common;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Stream.GetStreamAttributesResponse message. */
public interface GetStreamAttributesResponseOrBuilder extends MessageLiteOrBuilder {
}
