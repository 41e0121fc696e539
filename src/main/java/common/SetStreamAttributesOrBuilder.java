package common;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a valrirex.api.Stream.SetStreamAttributes message. */
public interface SetStreamAttributesOrBuilder extends MessageLiteOrBuilder {
}
