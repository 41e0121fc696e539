package common;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Stream.SetStreamAttributesResponse message. */
public interface SetStreamAttributesResponseOrBuilder extends MessageLiteOrBuilder {
}
