package valrirex.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import app.ui.RESTRequestOrBuilder;
import app.ui.RESTResponseOrBuilder;
import app.ui.WSRequestOrBuilder;
import app.ui.WSResponseOrBuilder;

public final class Dsmessages {
public static final class RESTRequest
extends GeneratedMessageLite<RESTRequest, RESTRequest.Builder>
implements RESTRequestOrBuilder {
private RESTRequest() {
this.requestId_ = "";
}

// Presence bits of the message-typed fields.
private int bitField0_;

public static final int REQUESTID_FIELD_NUMBER = 1;
private String requestId_;
/**
 * <code>string requestId = 1;</code>
 * @return The requestId.
 */
public final String getRequestId() {
return requestId_;
}
/**
 * <code>string requestId = 1;</code>
 * @return The bytes for requestId.
 */
public final ByteString
getRequestIdBytes() {
return ByteString.copyFromUtf8(requestId_);
}
/**
 * <code>string requestId = 1;</code>
 * @param value The requestId to set.
 */
private void setRequestId(
String value) {
requestId_ = value;
}
/**
 * <code>string requestId = 1;</code>
 */
private void clearRequestId() {

requestId_ = getDefaultInstance().getRequestId();
}
/**
 * <code>string requestId = 1;</code>
 * @param value The bytes for requestId to set.
 */
private void setRequestIdBytes(
ByteString value) {
checkByteStringIsUtf8(value);
requestId_ = value.toStringUtf8();
}

public enum RequestType
implements Internal.EnumLite {
/**
 * <code>REQ_CREATESTREAM = 0;</code>
 */
REQ_CREATESTREAM(0),
/**
 * <code>REQ_GETSTREAMATTRIBUTES = 1;</code>
 */
REQ_GETSTREAMATTRIBUTES(1),
/**
 * <code>REQ_SETSTREAMATTRIBUTES = 2;</code>
 */
REQ_SETSTREAMATTRIBUTES(2),
/**
 * <code>REQ_DELETESTREAM = 3;</code>
 */
REQ_DELETESTREAM(3),
/**
 * <code>REQ_CREATEPRODUCER = 4;</code>
 */
REQ_CREATEPRODUCER(4),
/**
 * <code>REQ_DELETEPRODUCER = 5;</code>
 */
REQ_DELETEPRODUCER(5),
/**
 * <code>REQ_CREATECONSUMER = 6;</code>
 */
REQ_CREATECONSUMER(6),
/**
 * <code>REQ_DELETECONSUMER = 7;</code>
 */
REQ_DELETECONSUMER(7),
UNRECOGNIZED(-1),
;

/**
 * <code>REQ_CREATESTREAM = 0;</code>
 */
public static final int REQ_CREATESTREAM_VALUE = 0;
/**
 * <code>REQ_GETSTREAMATTRIBUTES = 1;</code>
 */
public static final int REQ_GETSTREAMATTRIBUTES_VALUE = 1;
/**
 * <code>REQ_SETSTREAMATTRIBUTES = 2;</code>
 */
public static final int REQ_SETSTREAMATTRIBUTES_VALUE = 2;
/**
 * <code>REQ_DELETESTREAM = 3;</code>
 */
public static final int REQ_DELETESTREAM_VALUE = 3;
/**
 * <code>REQ_CREATEPRODUCER = 4;</code>
 */
public static final int REQ_CREATEPRODUCER_VALUE = 4;
/**
 * <code>REQ_DELETEPRODUCER = 5;</code>
 */
public static final int REQ_DELETEPRODUCER_VALUE = 5;
/**
 * <code>REQ_CREATECONSUMER = 6;</code>
 */
public static final int REQ_CREATECONSUMER_VALUE = 6;
/**
 * <code>REQ_DELETECONSUMER = 7;</code>
 */
public static final int REQ_DELETECONSUMER_VALUE = 7;


@Override
public final int getNumber() {
if (this == UNRECOGNIZED) {
throw new IllegalArgumentException(
"Can't get the number of an unknown enum value.");
}
return value;
}

/**
 * @param value The numeric wire value of the corresponding enum entry.
 * @return The enum associated with the given numeric wire value.
 */
public static RequestType forNumber(int value) {
switch (value) {
case 0: return REQ_CREATESTREAM;
case 1: return REQ_GETSTREAMATTRIBUTES;
case 2: return REQ_SETSTREAMATTRIBUTES;
case 3: return REQ_DELETESTREAM;
case 4: return REQ_CREATEPRODUCER;
case 5: return REQ_DELETEPRODUCER;
case 6: return REQ_CREATECONSUMER;
case 7: return REQ_DELETECONSUMER;
default: return null;
}
}

private static final Internal.EnumLiteMap<
RequestType> internalValueMap =
new Internal.EnumLiteMap<RequestType>() {
@Override
public final RequestType findValueByNumber(int number) {
return RequestType.forNumber(number);
}
};

final int value;

private RequestType(int value) {
this.value = value;
}
}

public static final int REQUESTTYPE_FIELD_NUMBER = 4;
private int requestType_;
public final int getRequestTypeValue() {
return requestType_;
}
public final RESTRequest.RequestType getRequestType() {
RESTRequest.RequestType result = RESTRequest.RequestType.forNumber(requestType_);
return result == null ? RESTRequest.RequestType.UNRECOGNIZED : result;
}
private void setRequestTypeValue(int value) {
requestType_ = value;
}
private void setRequestType(RESTRequest.RequestType value) {
requestType_ = value.getNumber();

}
private void clearRequestType() {
    requestType_ = 0;
}

public static final int CREATESTREAM_FIELD_NUMBER = 5;
private Stream.CreateStream createStream_;
public final boolean hasCreateStream() {
return (bitField0_ & 0x00000001) != 0;
}
public final Stream.CreateStream getCreateStream() {
return createStream_ == null ? Stream.CreateStream.getDefaultInstance() : createStream_;
}
private void setCreateStream(Stream.CreateStream value) {
createStream_ = value;
bitField0_ |= 0x00000001;
}
private void mergeCreateStream(Stream.CreateStream value) {
if (createStream_ != null &&
        createStream_ != Stream.CreateStream.getDefaultInstance()) {
createStream_ =
        Stream.CreateStream.newBuilder(createStream_).mergeFrom(value).buildPartial();
} else {
createStream_ = value;
}
bitField0_ |= 0x00000001;
}
private void clearCreateStream() {  createStream_ = null;
bitField0_ = (bitField0_ & ~0x00000001);
}

public static final int GETSTREAMATTRIBUTES_FIELD_NUMBER = 6;
private Stream.GetStreamAttributes getStreamAttributes_;
public final boolean hasGetStreamAttributes() {
return (bitField0_ & 0x00000002) != 0;
}
public final Stream.GetStreamAttributes getGetStreamAttributes() {
return getStreamAttributes_ == null ? Stream.GetStreamAttributes.getDefaultInstance() : getStreamAttributes_;
}
private void setGetStreamAttributes(Stream.GetStreamAttributes value) {
getStreamAttributes_ = value;
bitField0_ |= 0x00000002;
}
private void mergeGetStreamAttributes(Stream.GetStreamAttributes value) {
if (getStreamAttributes_ != null &&
        getStreamAttributes_ != Stream.GetStreamAttributes.getDefaultInstance()) {
getStreamAttributes_ =
        Stream.GetStreamAttributes.newBuilder(getStreamAttributes_).mergeFrom(value).buildPartial();
} else {
getStreamAttributes_ = value;
}
bitField0_ |= 0x00000002;
}
private void clearGetStreamAttributes() {  getStreamAttributes_ = null;
bitField0_ = (bitField0_ & ~0x00000002);
}

public static final int SETSTREAMATTRIBUTES_FIELD_NUMBER = 7;
private Stream.SetStreamAttributes setStreamAttributes_;
public final boolean hasSetStreamAttributes() {
return (bitField0_ & 0x00000004) != 0;
}
public final Stream.SetStreamAttributes getSetStreamAttributes() {
return setStreamAttributes_ == null ? Stream.SetStreamAttributes.getDefaultInstance() : setStreamAttributes_;
}
private void setSetStreamAttributes(Stream.SetStreamAttributes value) {
setStreamAttributes_ = value;
bitField0_ |= 0x00000004;
}
private void mergeSetStreamAttributes(Stream.SetStreamAttributes value) {
if (setStreamAttributes_ != null &&
        setStreamAttributes_ != Stream.SetStreamAttributes.getDefaultInstance()) {
setStreamAttributes_ =
        Stream.SetStreamAttributes.newBuilder(setStreamAttributes_).mergeFrom(value).buildPartial();
} else {
setStreamAttributes_ = value;
}
bitField0_ |= 0x00000004;
}
private void clearSetStreamAttributes() {  setStreamAttributes_ = null;
bitField0_ = (bitField0_ & ~0x00000004);
}

public static final int DELETESTREAM_FIELD_NUMBER = 8;
private Stream.DeleteStream deleteStream_;
public final boolean hasDeleteStream() {
return (bitField0_ & 0x00000008) != 0;
}
public final Stream.DeleteStream getDeleteStream() {
return deleteStream_ == null ? Stream.DeleteStream.getDefaultInstance() : deleteStream_;
}
private void setDeleteStream(Stream.DeleteStream value) {
deleteStream_ = value;
bitField0_ |= 0x00000008;
}
private void mergeDeleteStream(Stream.DeleteStream value) {
if (deleteStream_ != null &&
        deleteStream_ != Stream.DeleteStream.getDefaultInstance()) {
deleteStream_ =
        Stream.DeleteStream.newBuilder(deleteStream_).mergeFrom(value).buildPartial();
} else {
deleteStream_ = value;
}
bitField0_ |= 0x00000008;
}
private void clearDeleteStream() {  deleteStream_ = null;
bitField0_ = (bitField0_ & ~0x00000008);
}

public static final int CREATEPRODUCER_FIELD_NUMBER = 9;
private Producer.CreateProducer createProducer_;
public final boolean hasCreateProducer() {
return (bitField0_ & 0x00000010) != 0;
}
public final Producer.CreateProducer getCreateProducer() {
return createProducer_ == null ? Producer.CreateProducer.getDefaultInstance() : createProducer_;
}
private void setCreateProducer(Producer.CreateProducer value) {
createProducer_ = value;
bitField0_ |= 0x00000010;
}
private void mergeCreateProducer(Producer.CreateProducer value) {
if (createProducer_ != null &&
        createProducer_ != Producer.CreateProducer.getDefaultInstance()) {
createProducer_ =
        Producer.CreateProducer.newBuilder(createProducer_).mergeFrom(value).buildPartial();
} else {
createProducer_ = value;
}
bitField0_ |= 0x00000010;
}
private void clearCreateProducer() {  createProducer_ = null;
bitField0_ = (bitField0_ & ~0x00000010);
}

public static final int DELETEPRODUCER_FIELD_NUMBER = 10;
private Producer.DeleteProducer deleteProducer_;
public final boolean hasDeleteProducer() {
return (bitField0_ & 0x00000020) != 0;
}
public final Producer.DeleteProducer getDeleteProducer() {
return deleteProducer_ == null ? Producer.DeleteProducer.getDefaultInstance() : deleteProducer_;
}
private void setDeleteProducer(Producer.DeleteProducer value) {
deleteProducer_ = value;
bitField0_ |= 0x00000020;
}
private void mergeDeleteProducer(Producer.DeleteProducer value) {
if (deleteProducer_ != null &&
        deleteProducer_ != Producer.DeleteProducer.getDefaultInstance()) {
deleteProducer_ =
        Producer.DeleteProducer.newBuilder(deleteProducer_).mergeFrom(value).buildPartial();
} else {
deleteProducer_ = value;
}
bitField0_ |= 0x00000020;
}
private void clearDeleteProducer() {  deleteProducer_ = null;
bitField0_ = (bitField0_ & ~0x00000020);
}

public static final int CREATECONSUMER_FIELD_NUMBER = 11;
private Consumer.CreateConsumer createConsumer_;
public final boolean hasCreateConsumer() {
return (bitField0_ & 0x00000040) != 0;
}
public final Consumer.CreateConsumer getCreateConsumer() {
return createConsumer_ == null ? Consumer.CreateConsumer.getDefaultInstance() : createConsumer_;
}
private void setCreateConsumer(Consumer.CreateConsumer value) {
createConsumer_ = value;
bitField0_ |= 0x00000040;
}
private void mergeCreateConsumer(Consumer.CreateConsumer value) {
if (createConsumer_ != null &&
        createConsumer_ != Consumer.CreateConsumer.getDefaultInstance()) {
createConsumer_ =
        Consumer.CreateConsumer.newBuilder(createConsumer_).mergeFrom(value).buildPartial();
} else {
createConsumer_ = value;
}
bitField0_ |= 0x00000040;
}
private void clearCreateConsumer() {  createConsumer_ = null;
bitField0_ = (bitField0_ & ~0x00000040);
}

public static final int DELETECONSUMER_FIELD_NUMBER = 12;
private Consumer.DeleteConsumer deleteConsumer_;
public final boolean hasDeleteConsumer() {
return (bitField0_ & 0x00000080) != 0;
}
public final Consumer.DeleteConsumer getDeleteConsumer() {
return deleteConsumer_ == null ? Consumer.DeleteConsumer.getDefaultInstance() : deleteConsumer_;
}
private void setDeleteConsumer(Consumer.DeleteConsumer value) {
deleteConsumer_ = value;
bitField0_ |= 0x00000080;
}
private void mergeDeleteConsumer(Consumer.DeleteConsumer value) {
if (deleteConsumer_ != null &&
        deleteConsumer_ != Consumer.DeleteConsumer.getDefaultInstance()) {
deleteConsumer_ =
        Consumer.DeleteConsumer.newBuilder(deleteConsumer_).mergeFrom(value).buildPartial();
} else {
deleteConsumer_ = value;
}
bitField0_ |= 0x00000080;
}
private void clearDeleteConsumer() {  deleteConsumer_ = null;
bitField0_ = (bitField0_ & ~0x00000080);
}

public static RESTRequest parseFrom(
ByteBuffer data) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static RESTRequest parseFrom(
ByteBuffer data,
ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static RESTRequest parseFrom(
ByteString data)
throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static RESTRequest parseFrom(
ByteString data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static RESTRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static RESTRequest parseFrom(
byte[] data,
ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static RESTRequest parseFrom(InputStream input) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input);
}
public static RESTRequest parseFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}

public static RESTRequest parseDelimitedFrom(InputStream input) throws java.io.IOException {
return parseDelimitedFrom(DEFAULT_INSTANCE, input);
}
public static RESTRequest parseDelimitedFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return parseDelimitedFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}
public static RESTRequest parseFrom(
CodedInputStream input) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input);
}
public static RESTRequest parseFrom(
CodedInputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}

public static Builder newBuilder() {
return (Builder) DEFAULT_INSTANCE.createBuilder();
}
public static Builder newBuilder(RESTRequest prototype) {
return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
}

public static final class Builder extends
GeneratedMessageLite.Builder<
RESTRequest, Builder>
implements
RESTRequestOrBuilder {
private Builder() {
super(DEFAULT_INSTANCE);
}


/**
 * <code>string requestId = 1;</code>
 * @param value The requestId to set.
 * @return This builder for chaining.
 */
public final Builder setRequestId(
String value) {
copyOnWrite();
instance.setRequestId(value);
return this;
}
public final Builder setRequestType(RESTRequest.RequestType value) {
copyOnWrite();
instance.setRequestType(value);
return this;
}
public final Builder setCreateStream(Stream.CreateStream value) {
copyOnWrite();
instance.setCreateStream(value);
return this;
}
public final Builder setGetStreamAttributes(Stream.GetStreamAttributes value) {
copyOnWrite();
instance.setGetStreamAttributes(value);
return this;
}
public final Builder setCreateProducer(Producer.CreateProducer value) {
copyOnWrite();
instance.setCreateProducer(value);
return this;
}

}
@Override
public final Object dynamicMethod(
GeneratedMessageLite.MethodToInvoke method,
Object arg0, Object arg1) {
switch (method) {
case NEW_MUTABLE_INSTANCE: {
return new RESTRequest();
}
case NEW_BUILDER: {
return new Builder();
}
case BUILD_MESSAGE_INFO: {
Object[] objects = new Object[] {
"bitField0_",
"requestId_",
"requestType_",
"createStream_",
"getStreamAttributes_",
"setStreamAttributes_",
"deleteStream_",
"createProducer_",
"deleteProducer_",
"createConsumer_",
"deleteConsumer_",
};
// Encoded field layout read by the protobuf runtime.
String info =
"\u0000\n\u0000\u0001\u0001\f\n\u0000\u0000\u0000\u0001\u0208\u0004\f\u0005" +
"\u1009\u0000\u0006\u1009\u0001\u0007\u1009\u0002\b\u1009\u0003\t\u1009\u0004\n" +
"\u1009\u0005\u000b\u1009\u0006\f\u1009\u0007";
return newMessageInfo(DEFAULT_INSTANCE, info, objects);
}

case GET_DEFAULT_INSTANCE: {
return DEFAULT_INSTANCE;
}
case GET_PARSER: {
Parser<RESTRequest> parser = PARSER;
if (parser == null) {
synchronized (RESTRequest.class) {
parser = PARSER;
if (parser == null) {
parser =
new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
PARSER = parser;
}
}
}
return parser;
}
case GET_MEMOIZED_IS_INITIALIZED: {
return (byte) 1;
}
case SET_MEMOIZED_IS_INITIALIZED: {
return null;
}
}
throw new UnsupportedOperationException();
}


private static final RESTRequest DEFAULT_INSTANCE;
static {
RESTRequest defaultInstance = new RESTRequest();
DEFAULT_INSTANCE = defaultInstance;
GeneratedMessageLite.registerDefaultInstance(
RESTRequest.class, defaultInstance);
}

public static RESTRequest getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile Parser<RESTRequest> PARSER;

public static Parser<RESTRequest> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}

public static final class RESTResponse
extends GeneratedMessageLite<RESTResponse, RESTResponse.Builder>
implements RESTResponseOrBuilder {
private RESTResponse() {
this.requestId_ = "";
}

// Presence bits of the message-typed fields.
private int bitField0_;

public static final int REQUESTID_FIELD_NUMBER = 1;
private String requestId_;
/**
 * <code>string requestId = 1;</code>
 * @return The requestId.
 */
public final String getRequestId() {
return requestId_;
}
/**
 * <code>string requestId = 1;</code>
 * @return The bytes for requestId.
 */
public final ByteString
getRequestIdBytes() {
return ByteString.copyFromUtf8(requestId_);
}
/**
 * <code>string requestId = 1;</code>
 * @param value The requestId to set.
 */
private void setRequestId(
String value) {
requestId_ = value;
}
/**
 * <code>string requestId = 1;</code>
 */
private void clearRequestId() {

requestId_ = getDefaultInstance().getRequestId();
}
/**
 * <code>string requestId = 1;</code>
 * @param value The bytes for requestId to set.
 */
private void setRequestIdBytes(
ByteString value) {
checkByteStringIsUtf8(value);
requestId_ = value.toStringUtf8();
}

public enum ResponseType
implements Internal.EnumLite {
/**
 * <code>RESP_CREATESTREAM = 0;</code>
 */
RESP_CREATESTREAM(0),
/**
 * <code>RESP_GETSTREAMATTRIBUTES = 1;</code>
 */
RESP_GETSTREAMATTRIBUTES(1),
/**
 * <code>RESP_SETSTREAMATTRIBUTES = 2;</code>
 */
RESP_SETSTREAMATTRIBUTES(2),
/**
 * <code>RESP_DELETESTREAM = 3;</code>
 */
RESP_DELETESTREAM(3),
/**
 * <code>RESP_FAULT = 4;</code>
 */
RESP_FAULT(4),
/**
 * <code>RESP_CREATEPRODUCER = 5;</code>
 */
RESP_CREATEPRODUCER(5),
/**
 * <code>RESP_DELETEPRODUCER = 6;</code>
 */
RESP_DELETEPRODUCER(6),
/**
 * <code>RESP_CREATECONSUMER = 7;</code>
 */
RESP_CREATECONSUMER(7),
/**
 * <code>RESP_DELETECONSUMER = 8;</code>
 */
RESP_DELETECONSUMER(8),
UNRECOGNIZED(-1),
;

/**
 * <code>RESP_CREATESTREAM = 0;</code>
 */
public static final int RESP_CREATESTREAM_VALUE = 0;
/**
 * <code>RESP_GETSTREAMATTRIBUTES = 1;</code>
 */
public static final int RESP_GETSTREAMATTRIBUTES_VALUE = 1;
/**
 * <code>RESP_SETSTREAMATTRIBUTES = 2;</code>
 */
public static final int RESP_SETSTREAMATTRIBUTES_VALUE = 2;
/**
 * <code>RESP_DELETESTREAM = 3;</code>
 */
public static final int RESP_DELETESTREAM_VALUE = 3;
/**
 * <code>RESP_FAULT = 4;</code>
 */
public static final int RESP_FAULT_VALUE = 4;
/**
 * <code>RESP_CREATEPRODUCER = 5;</code>
 */
public static final int RESP_CREATEPRODUCER_VALUE = 5;
/**
 * <code>RESP_DELETEPRODUCER = 6;</code>
 */
public static final int RESP_DELETEPRODUCER_VALUE = 6;
/**
 * <code>RESP_CREATECONSUMER = 7;</code>
 */
public static final int RESP_CREATECONSUMER_VALUE = 7;
/**
 * <code>RESP_DELETECONSUMER = 8;</code>
 */
public static final int RESP_DELETECONSUMER_VALUE = 8;


@Override
public final int getNumber() {
if (this == UNRECOGNIZED) {
throw new IllegalArgumentException(
"Can't get the number of an unknown enum value.");
}
return value;
}

/**
 * @param value The numeric wire value of the corresponding enum entry.
 * @return The enum associated with the given numeric wire value.
 */
public static ResponseType forNumber(int value) {
switch (value) {
case 0: return RESP_CREATESTREAM;
case 1: return RESP_GETSTREAMATTRIBUTES;
case 2: return RESP_SETSTREAMATTRIBUTES;
case 3: return RESP_DELETESTREAM;
case 4: return RESP_FAULT;
case 5: return RESP_CREATEPRODUCER;
case 6: return RESP_DELETEPRODUCER;
case 7: return RESP_CREATECONSUMER;
case 8: return RESP_DELETECONSUMER;
default: return null;
}
}

private static final Internal.EnumLiteMap<
ResponseType> internalValueMap =
new Internal.EnumLiteMap<ResponseType>() {
@Override
public final ResponseType findValueByNumber(int number) {
return ResponseType.forNumber(number);
}
};

final int value;

private ResponseType(int value) {
this.value = value;
}
}

public static final int REQUESTTYPE_FIELD_NUMBER = 2;
private int requestType_;
public final int getRequestTypeValue() {
return requestType_;
}
public final RESTResponse.ResponseType getRequestType() {
RESTResponse.ResponseType result = RESTResponse.ResponseType.forNumber(requestType_);
return result == null ? RESTResponse.ResponseType.UNRECOGNIZED : result;
}
private void setRequestTypeValue(int value) {
requestType_ = value;
}
private void setRequestType(RESTResponse.ResponseType value) {
requestType_ = value.getNumber();

}
private void clearRequestType() {
    requestType_ = 0;
}

public static final int CREATESTREAMRESPONSE_FIELD_NUMBER = 3;
private Stream.CreateStreamResponse createStreamResponse_;
public final boolean hasCreateStreamResponse() {
return (bitField0_ & 0x00000001) != 0;
}
public final Stream.CreateStreamResponse getCreateStreamResponse() {
return createStreamResponse_ == null ? Stream.CreateStreamResponse.getDefaultInstance() : createStreamResponse_;
}
private void setCreateStreamResponse(Stream.CreateStreamResponse value) {
createStreamResponse_ = value;
bitField0_ |= 0x00000001;
}
private void mergeCreateStreamResponse(Stream.CreateStreamResponse value) {
if (createStreamResponse_ != null &&
        createStreamResponse_ != Stream.CreateStreamResponse.getDefaultInstance()) {
createStreamResponse_ =
        Stream.CreateStreamResponse.newBuilder(createStreamResponse_).mergeFrom(value).buildPartial();
} else {
createStreamResponse_ = value;
}
bitField0_ |= 0x00000001;
}
private void clearCreateStreamResponse() {  createStreamResponse_ = null;
bitField0_ = (bitField0_ & ~0x00000001);
}

public static final int GETSTREAMATTRIBUTESRESPONSE_FIELD_NUMBER = 4;
private Stream.GetStreamAttributesResponse getStreamAttributesResponse_;
public final boolean hasGetStreamAttributesResponse() {
return (bitField0_ & 0x00000002) != 0;
}
public final Stream.GetStreamAttributesResponse getGetStreamAttributesResponse() {
return getStreamAttributesResponse_ == null ? Stream.GetStreamAttributesResponse.getDefaultInstance() : getStreamAttributesResponse_;
}
private void setGetStreamAttributesResponse(Stream.GetStreamAttributesResponse value) {
getStreamAttributesResponse_ = value;
bitField0_ |= 0x00000002;
}
private void mergeGetStreamAttributesResponse(Stream.GetStreamAttributesResponse value) {
if (getStreamAttributesResponse_ != null &&
        getStreamAttributesResponse_ != Stream.GetStreamAttributesResponse.getDefaultInstance()) {
getStreamAttributesResponse_ =
        Stream.GetStreamAttributesResponse.newBuilder(getStreamAttributesResponse_).mergeFrom(value).buildPartial();
} else {
getStreamAttributesResponse_ = value;
}
bitField0_ |= 0x00000002;
}
private void clearGetStreamAttributesResponse() {  getStreamAttributesResponse_ = null;
bitField0_ = (bitField0_ & ~0x00000002);
}

public static final int SETSTREAMATTRIBUTESRESPONSE_FIELD_NUMBER = 5;
private Stream.SetStreamAttributesResponse setStreamAttributesResponse_;
public final boolean hasSetStreamAttributesResponse() {
return (bitField0_ & 0x00000004) != 0;
}
public final Stream.SetStreamAttributesResponse getSetStreamAttributesResponse() {
return setStreamAttributesResponse_ == null ? Stream.SetStreamAttributesResponse.getDefaultInstance() : setStreamAttributesResponse_;
}
private void setSetStreamAttributesResponse(Stream.SetStreamAttributesResponse value) {
setStreamAttributesResponse_ = value;
bitField0_ |= 0x00000004;
}
private void mergeSetStreamAttributesResponse(Stream.SetStreamAttributesResponse value) {
if (setStreamAttributesResponse_ != null &&
        setStreamAttributesResponse_ != Stream.SetStreamAttributesResponse.getDefaultInstance()) {
setStreamAttributesResponse_ =
        Stream.SetStreamAttributesResponse.newBuilder(setStreamAttributesResponse_).mergeFrom(value).buildPartial();
} else {
setStreamAttributesResponse_ = value;
}
bitField0_ |= 0x00000004;
}
private void clearSetStreamAttributesResponse() {  setStreamAttributesResponse_ = null;
bitField0_ = (bitField0_ & ~0x00000004);
}

public static final int DELETESTREAMRESPONSE_FIELD_NUMBER = 6;
private Stream.DeleteStreamResponse deleteStreamResponse_;
public final boolean hasDeleteStreamResponse() {
return (bitField0_ & 0x00000008) != 0;
}
public final Stream.DeleteStreamResponse getDeleteStreamResponse() {
return deleteStreamResponse_ == null ? Stream.DeleteStreamResponse.getDefaultInstance() : deleteStreamResponse_;
}
private void setDeleteStreamResponse(Stream.DeleteStreamResponse value) {
deleteStreamResponse_ = value;
bitField0_ |= 0x00000008;
}
private void mergeDeleteStreamResponse(Stream.DeleteStreamResponse value) {
if (deleteStreamResponse_ != null &&
        deleteStreamResponse_ != Stream.DeleteStreamResponse.getDefaultInstance()) {
deleteStreamResponse_ =
        Stream.DeleteStreamResponse.newBuilder(deleteStreamResponse_).mergeFrom(value).buildPartial();
} else {
deleteStreamResponse_ = value;
}
bitField0_ |= 0x00000008;
}
private void clearDeleteStreamResponse() {  deleteStreamResponse_ = null;
bitField0_ = (bitField0_ & ~0x00000008);
}

public static final int FAULT_FIELD_NUMBER = 7;
private Faults.FaultMsg fault_;
public final boolean hasFault() {
return (bitField0_ & 0x00000010) != 0;
}
public final Faults.FaultMsg getFault() {
return fault_ == null ? Faults.FaultMsg.getDefaultInstance() : fault_;
}
private void setFault(Faults.FaultMsg value) {
fault_ = value;
bitField0_ |= 0x00000010;
}
private void mergeFault(Faults.FaultMsg value) {
if (fault_ != null &&
        fault_ != Faults.FaultMsg.getDefaultInstance()) {
fault_ =
        Faults.FaultMsg.newBuilder(fault_).mergeFrom(value).buildPartial();
} else {
fault_ = value;
}
bitField0_ |= 0x00000010;
}
private void clearFault() {  fault_ = null;
bitField0_ = (bitField0_ & ~0x00000010);
}

public static final int CREATEPRODUCER_FIELD_NUMBER = 9;
private Producer.CreateProducerResponse createProducer_;
public final boolean hasCreateProducer() {
return (bitField0_ & 0x00000020) != 0;
}
public final Producer.CreateProducerResponse getCreateProducer() {
return createProducer_ == null ? Producer.CreateProducerResponse.getDefaultInstance() : createProducer_;
}
private void setCreateProducer(Producer.CreateProducerResponse value) {
createProducer_ = value;
bitField0_ |= 0x00000020;
}
private void mergeCreateProducer(Producer.CreateProducerResponse value) {
if (createProducer_ != null &&
        createProducer_ != Producer.CreateProducerResponse.getDefaultInstance()) {
createProducer_ =
        Producer.CreateProducerResponse.newBuilder(createProducer_).mergeFrom(value).buildPartial();
} else {
createProducer_ = value;
}
bitField0_ |= 0x00000020;
}
private void clearCreateProducer() {  createProducer_ = null;
bitField0_ = (bitField0_ & ~0x00000020);
}

public static final int DELETEPRODUCER_FIELD_NUMBER = 10;
private Producer.DeleteProducerResponse deleteProducer_;
public final boolean hasDeleteProducer() {
return (bitField0_ & 0x00000040) != 0;
}
public final Producer.DeleteProducerResponse getDeleteProducer() {
return deleteProducer_ == null ? Producer.DeleteProducerResponse.getDefaultInstance() : deleteProducer_;
}
private void setDeleteProducer(Producer.DeleteProducerResponse value) {
deleteProducer_ = value;
bitField0_ |= 0x00000040;
}
private void mergeDeleteProducer(Producer.DeleteProducerResponse value) {
if (deleteProducer_ != null &&
        deleteProducer_ != Producer.DeleteProducerResponse.getDefaultInstance()) {
deleteProducer_ =
        Producer.DeleteProducerResponse.newBuilder(deleteProducer_).mergeFrom(value).buildPartial();
} else {
deleteProducer_ = value;
}
bitField0_ |= 0x00000040;
}
private void clearDeleteProducer() {  deleteProducer_ = null;
bitField0_ = (bitField0_ & ~0x00000040);
}

public static final int CREATECONSUMER_FIELD_NUMBER = 11;
private Consumer.CreateConsumerResponse createConsumer_;
public final boolean hasCreateConsumer() {
return (bitField0_ & 0x00000080) != 0;
}
public final Consumer.CreateConsumerResponse getCreateConsumer() {
return createConsumer_ == null ? Consumer.CreateConsumerResponse.getDefaultInstance() : createConsumer_;
}
private void setCreateConsumer(Consumer.CreateConsumerResponse value) {
createConsumer_ = value;
bitField0_ |= 0x00000080;
}
private void mergeCreateConsumer(Consumer.CreateConsumerResponse value) {
if (createConsumer_ != null &&
        createConsumer_ != Consumer.CreateConsumerResponse.getDefaultInstance()) {
createConsumer_ =
        Consumer.CreateConsumerResponse.newBuilder(createConsumer_).mergeFrom(value).buildPartial();
} else {
createConsumer_ = value;
}
bitField0_ |= 0x00000080;
}
private void clearCreateConsumer() {  createConsumer_ = null;
bitField0_ = (bitField0_ & ~0x00000080);
}

public static final int DELETECONSUMER_FIELD_NUMBER = 12;
private Consumer.DeleteConsumerResponse deleteConsumer_;
public final boolean hasDeleteConsumer() {
return (bitField0_ & 0x00000100) != 0;
}
public final Consumer.DeleteConsumerResponse getDeleteConsumer() {
return deleteConsumer_ == null ? Consumer.DeleteConsumerResponse.getDefaultInstance() : deleteConsumer_;
}
private void setDeleteConsumer(Consumer.DeleteConsumerResponse value) {
deleteConsumer_ = value;
bitField0_ |= 0x00000100;
}
private void mergeDeleteConsumer(Consumer.DeleteConsumerResponse value) {
if (deleteConsumer_ != null &&
        deleteConsumer_ != Consumer.DeleteConsumerResponse.getDefaultInstance()) {
deleteConsumer_ =
        Consumer.DeleteConsumerResponse.newBuilder(deleteConsumer_).mergeFrom(value).buildPartial();
} else {
deleteConsumer_ = value;
}
bitField0_ |= 0x00000100;
}
private void clearDeleteConsumer() {  deleteConsumer_ = null;
bitField0_ = (bitField0_ & ~0x00000100);
}

public static RESTResponse parseFrom(
ByteBuffer data) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static RESTResponse parseFrom(
ByteBuffer data,
ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static RESTResponse parseFrom(
ByteString data)
throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static RESTResponse parseFrom(
ByteString data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static RESTResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static RESTResponse parseFrom(
byte[] data,
ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static RESTResponse parseFrom(InputStream input) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input);
}
public static RESTResponse parseFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}

public static RESTResponse parseDelimitedFrom(InputStream input) throws java.io.IOException {
return parseDelimitedFrom(DEFAULT_INSTANCE, input);
}
public static RESTResponse parseDelimitedFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return parseDelimitedFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}
public static RESTResponse parseFrom(
CodedInputStream input) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input);
}
public static RESTResponse parseFrom(
CodedInputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}

public static Builder newBuilder() {
return (Builder) DEFAULT_INSTANCE.createBuilder();
}
public static Builder newBuilder(RESTResponse prototype) {
return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
}

public static final class Builder extends
GeneratedMessageLite.Builder<
RESTResponse, Builder>
implements
RESTResponseOrBuilder {
private Builder() {
super(DEFAULT_INSTANCE);
}


}
@Override
public final Object dynamicMethod(
GeneratedMessageLite.MethodToInvoke method,
Object arg0, Object arg1) {
switch (method) {
case NEW_MUTABLE_INSTANCE: {
return new RESTResponse();
}
case NEW_BUILDER: {
return new Builder();
}
case BUILD_MESSAGE_INFO: {
Object[] objects = new Object[] {
"bitField0_",
"requestId_",
"requestType_",
"createStreamResponse_",
"getStreamAttributesResponse_",
"setStreamAttributesResponse_",
"deleteStreamResponse_",
"fault_",
"createProducer_",
"deleteProducer_",
"createConsumer_",
"deleteConsumer_",
};
// Encoded field layout read by the protobuf runtime.
String info =
"\u0000\u000b\u0000\u0001\u0001\f\u000b\u0000\u0000\u0000\u0001\u0208\u0002\f" +
"\u0003\u1009\u0000\u0004\u1009\u0001\u0005\u1009\u0002\u0006\u1009\u0003\u0007" +
"\u1009\u0004\t\u1009\u0005\n\u1009\u0006\u000b\u1009\u0007\f\u1009\b";
return newMessageInfo(DEFAULT_INSTANCE, info, objects);
}

case GET_DEFAULT_INSTANCE: {
return DEFAULT_INSTANCE;
}
case GET_PARSER: {
Parser<RESTResponse> parser = PARSER;
if (parser == null) {
synchronized (RESTResponse.class) {
parser = PARSER;
if (parser == null) {
parser =
new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
PARSER = parser;
}
}
}
return parser;
}
case GET_MEMOIZED_IS_INITIALIZED: {
return (byte) 1;
}
case SET_MEMOIZED_IS_INITIALIZED: {
return null;
}
}
throw new UnsupportedOperationException();
}


private static final RESTResponse DEFAULT_INSTANCE;
static {
RESTResponse defaultInstance = new RESTResponse();
DEFAULT_INSTANCE = defaultInstance;
GeneratedMessageLite.registerDefaultInstance(
RESTResponse.class, defaultInstance);
}

public static RESTResponse getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile Parser<RESTResponse> PARSER;

public static Parser<RESTResponse> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}

public static final class WSRequest
extends GeneratedMessageLite<WSRequest, WSRequest.Builder>
implements WSRequestOrBuilder {
private WSRequest() {
}

// Presence bits of the message-typed fields.
private int bitField0_;

public enum RequestType
implements Internal.EnumLite {
/**
 * <code>REQ_SEND = 0;</code>
 */
REQ_SEND(0),
/**
 * <code>REQ_ACTIVATEPRODUCER = 1;</code>
 */
REQ_ACTIVATEPRODUCER(1),
/**
 * <code>REQ_DEACTIVATEPRODUCER = 2;</code>
 */
REQ_DEACTIVATEPRODUCER(2),
/**
 * <code>REQ_ACTIVATECONSUMER = 3;</code>
 */
REQ_ACTIVATECONSUMER(3),
/**
 * <code>REQ_DEACTIVATECONSUMER = 4;</code>
 */
REQ_DEACTIVATECONSUMER(4),
UNRECOGNIZED(-1),
;

/**
 * <code>REQ_SEND = 0;</code>
 */
public static final int REQ_SEND_VALUE = 0;
/**
 * <code>REQ_ACTIVATEPRODUCER = 1;</code>
 */
public static final int REQ_ACTIVATEPRODUCER_VALUE = 1;
/**
 * <code>REQ_DEACTIVATEPRODUCER = 2;</code>
 */
public static final int REQ_DEACTIVATEPRODUCER_VALUE = 2;
/**
 * <code>REQ_ACTIVATECONSUMER = 3;</code>
 */
public static final int REQ_ACTIVATECONSUMER_VALUE = 3;
/**
 * <code>REQ_DEACTIVATECONSUMER = 4;</code>
 */
public static final int REQ_DEACTIVATECONSUMER_VALUE = 4;


@Override
public final int getNumber() {
if (this == UNRECOGNIZED) {
throw new IllegalArgumentException(
"Can't get the number of an unknown enum value.");
}
return value;
}

/**
 * @param value The numeric wire value of the corresponding enum entry.
 * @return The enum associated with the given numeric wire value.
 */
public static RequestType forNumber(int value) {
switch (value) {
case 0: return REQ_SEND;
case 1: return REQ_ACTIVATEPRODUCER;
case 2: return REQ_DEACTIVATEPRODUCER;
case 3: return REQ_ACTIVATECONSUMER;
case 4: return REQ_DEACTIVATECONSUMER;
default: return null;
}
}

private static final Internal.EnumLiteMap<
RequestType> internalValueMap =
new Internal.EnumLiteMap<RequestType>() {
@Override
public final RequestType findValueByNumber(int number) {
return RequestType.forNumber(number);
}
};

final int value;

private RequestType(int value) {
this.value = value;
}
}

public static final int REQUESTTYPE_FIELD_NUMBER = 5;
private int requestType_;
public final int getRequestTypeValue() {
return requestType_;
}
public final WSRequest.RequestType getRequestType() {
WSRequest.RequestType result = WSRequest.RequestType.forNumber(requestType_);
return result == null ? WSRequest.RequestType.UNRECOGNIZED : result;
}
private void setRequestTypeValue(int value) {
requestType_ = value;
}
private void setRequestType(WSRequest.RequestType value) {
requestType_ = value.getNumber();

}
private void clearRequestType() {
    requestType_ = 0;
}

public static final int SEND_FIELD_NUMBER = 6;
private Producer.Send send_;
public final boolean hasSend() {
return (bitField0_ & 0x00000001) != 0;
}
public final Producer.Send getSend() {
return send_ == null ? Producer.Send.getDefaultInstance() : send_;
}
private void setSend(Producer.Send value) {
send_ = value;
bitField0_ |= 0x00000001;
}
private void mergeSend(Producer.Send value) {
if (send_ != null &&
        send_ != Producer.Send.getDefaultInstance()) {
send_ =
        Producer.Send.newBuilder(send_).mergeFrom(value).buildPartial();
} else {
send_ = value;
}
bitField0_ |= 0x00000001;
}
private void clearSend() {  send_ = null;
bitField0_ = (bitField0_ & ~0x00000001);
}

public static final int ACTIVATEPRODUCER_FIELD_NUMBER = 7;
private Producer.ActivateProducer activateProducer_;
public final boolean hasActivateProducer() {
return (bitField0_ & 0x00000002) != 0;
}
public final Producer.ActivateProducer getActivateProducer() {
return activateProducer_ == null ? Producer.ActivateProducer.getDefaultInstance() : activateProducer_;
}
private void setActivateProducer(Producer.ActivateProducer value) {
activateProducer_ = value;
bitField0_ |= 0x00000002;
}
private void mergeActivateProducer(Producer.ActivateProducer value) {
if (activateProducer_ != null &&
        activateProducer_ != Producer.ActivateProducer.getDefaultInstance()) {
activateProducer_ =
        Producer.ActivateProducer.newBuilder(activateProducer_).mergeFrom(value).buildPartial();
} else {
activateProducer_ = value;
}
bitField0_ |= 0x00000002;
}
private void clearActivateProducer() {  activateProducer_ = null;
bitField0_ = (bitField0_ & ~0x00000002);
}

public static final int DEACTIVATEPRODUCER_FIELD_NUMBER = 8;
private Producer.DeactivateProducer deactivateProducer_;
public final boolean hasDeactivateProducer() {
return (bitField0_ & 0x00000004) != 0;
}
public final Producer.DeactivateProducer getDeactivateProducer() {
return deactivateProducer_ == null ? Producer.DeactivateProducer.getDefaultInstance() : deactivateProducer_;
}
private void setDeactivateProducer(Producer.DeactivateProducer value) {
deactivateProducer_ = value;
bitField0_ |= 0x00000004;
}
private void mergeDeactivateProducer(Producer.DeactivateProducer value) {
if (deactivateProducer_ != null &&
        deactivateProducer_ != Producer.DeactivateProducer.getDefaultInstance()) {
deactivateProducer_ =
        Producer.DeactivateProducer.newBuilder(deactivateProducer_).mergeFrom(value).buildPartial();
} else {
deactivateProducer_ = value;
}
bitField0_ |= 0x00000004;
}
private void clearDeactivateProducer() {  deactivateProducer_ = null;
bitField0_ = (bitField0_ & ~0x00000004);
}

public static final int ACTIVATECONSUMER_FIELD_NUMBER = 9;
private Consumer.ActivateConsumer activateConsumer_;
public final boolean hasActivateConsumer() {
return (bitField0_ & 0x00000008) != 0;
}
public final Consumer.ActivateConsumer getActivateConsumer() {
return activateConsumer_ == null ? Consumer.ActivateConsumer.getDefaultInstance() : activateConsumer_;
}
private void setActivateConsumer(Consumer.ActivateConsumer value) {
activateConsumer_ = value;
bitField0_ |= 0x00000008;
}
private void mergeActivateConsumer(Consumer.ActivateConsumer value) {
if (activateConsumer_ != null &&
        activateConsumer_ != Consumer.ActivateConsumer.getDefaultInstance()) {
activateConsumer_ =
        Consumer.ActivateConsumer.newBuilder(activateConsumer_).mergeFrom(value).buildPartial();
} else {
activateConsumer_ = value;
}
bitField0_ |= 0x00000008;
}
private void clearActivateConsumer() {  activateConsumer_ = null;
bitField0_ = (bitField0_ & ~0x00000008);
}

public static final int DEACTIVATECONSUMER_FIELD_NUMBER = 10;
private Consumer.DeactivateConsumer deactivateConsumer_;
public final boolean hasDeactivateConsumer() {
return (bitField0_ & 0x00000010) != 0;
}
public final Consumer.DeactivateConsumer getDeactivateConsumer() {
return deactivateConsumer_ == null ? Consumer.DeactivateConsumer.getDefaultInstance() : deactivateConsumer_;
}
private void setDeactivateConsumer(Consumer.DeactivateConsumer value) {
deactivateConsumer_ = value;
bitField0_ |= 0x00000010;
}
private void mergeDeactivateConsumer(Consumer.DeactivateConsumer value) {
if (deactivateConsumer_ != null &&
        deactivateConsumer_ != Consumer.DeactivateConsumer.getDefaultInstance()) {
deactivateConsumer_ =
        Consumer.DeactivateConsumer.newBuilder(deactivateConsumer_).mergeFrom(value).buildPartial();
} else {
deactivateConsumer_ = value;
}
bitField0_ |= 0x00000010;
}
private void clearDeactivateConsumer() {  deactivateConsumer_ = null;
bitField0_ = (bitField0_ & ~0x00000010);
}

public static WSRequest parseFrom(
ByteBuffer data) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static WSRequest parseFrom(
ByteBuffer data,
ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static WSRequest parseFrom(
ByteString data)
throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static WSRequest parseFrom(
ByteString data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static WSRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static WSRequest parseFrom(
byte[] data,
ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static WSRequest parseFrom(InputStream input) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input);
}
public static WSRequest parseFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}

public static WSRequest parseDelimitedFrom(InputStream input) throws java.io.IOException {
return parseDelimitedFrom(DEFAULT_INSTANCE, input);
}
public static WSRequest parseDelimitedFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return parseDelimitedFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}
public static WSRequest parseFrom(
CodedInputStream input) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input);
}
public static WSRequest parseFrom(
CodedInputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}

public static Builder newBuilder() {
return (Builder) DEFAULT_INSTANCE.createBuilder();
}
public static Builder newBuilder(WSRequest prototype) {
return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
}

public static final class Builder extends
GeneratedMessageLite.Builder<
WSRequest, Builder>
implements
WSRequestOrBuilder {
private Builder() {
super(DEFAULT_INSTANCE);
}


public final Builder setRequestType(WSRequest.RequestType value) {
copyOnWrite();
instance.setRequestType(value);
return this;
}
public final Builder setSend(Producer.Send value) {
copyOnWrite();
instance.setSend(value);
return this;
}
public final Builder setActivateProducer(Producer.ActivateProducer value) {
copyOnWrite();
instance.setActivateProducer(value);
return this;
}
public final Builder setActivateConsumer(Consumer.ActivateConsumer value) {
copyOnWrite();
instance.setActivateConsumer(value);
return this;
}

}
@Override
public final Object dynamicMethod(
GeneratedMessageLite.MethodToInvoke method,
Object arg0, Object arg1) {
switch (method) {
case NEW_MUTABLE_INSTANCE: {
return new WSRequest();
}
case NEW_BUILDER: {
return new Builder();
}
case BUILD_MESSAGE_INFO: {
Object[] objects = new Object[] {
"bitField0_",
"requestType_",
"send_",
"activateProducer_",
"deactivateProducer_",
"activateConsumer_",
"deactivateConsumer_",
};
// Encoded field layout read by the protobuf runtime.
String info =
"\u0000\u0006\u0000\u0001\u0005\n\u0006\u0000\u0000\u0000\u0005\f\u0006\u1009" +
"\u0000\u0007\u1009\u0001\b\u1009\u0002\t\u1009\u0003\n\u1009\u0004";
return newMessageInfo(DEFAULT_INSTANCE, info, objects);
}

case GET_DEFAULT_INSTANCE: {
return DEFAULT_INSTANCE;
}
case GET_PARSER: {
Parser<WSRequest> parser = PARSER;
if (parser == null) {
synchronized (WSRequest.class) {
parser = PARSER;
if (parser == null) {
parser =
new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
PARSER = parser;
}
}
}
return parser;
}
case GET_MEMOIZED_IS_INITIALIZED: {
return (byte) 1;
}
case SET_MEMOIZED_IS_INITIALIZED: {
return null;
}
}
throw new UnsupportedOperationException();
}


private static final WSRequest DEFAULT_INSTANCE;
static {
WSRequest defaultInstance = new WSRequest();
DEFAULT_INSTANCE = defaultInstance;
GeneratedMessageLite.registerDefaultInstance(
WSRequest.class, defaultInstance);
}

public static WSRequest getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile Parser<WSRequest> PARSER;

public static Parser<WSRequest> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}

public static final class WSResponse
extends GeneratedMessageLite<WSResponse, WSResponse.Builder>
implements WSResponseOrBuilder {
private WSResponse() {
}

// Presence bits of the message-typed fields.
private int bitField0_;

public enum ResponseType
implements Internal.EnumLite {
/**
 * <code>RESP_SEND = 0;</code>
 */
RESP_SEND(0),
/**
 * <code>RESP_FAULT = 1;</code>
 */
RESP_FAULT(1),
/**
 * <code>RESP_ACTIVATEPRODUCER = 2;</code>
 */
RESP_ACTIVATEPRODUCER(2),
/**
 * <code>RESP_DEACTIVATEPRODUCER = 3;</code>
 */
RESP_DEACTIVATEPRODUCER(3),
/**
 * <code>RESP_BATCH_CONSUMER_MSG = 4;</code>
 */
RESP_BATCH_CONSUMER_MSG(4),
/**
 * <code>RESP_ACTIVATECONSUMER = 5;</code>
 */
RESP_ACTIVATECONSUMER(5),
/**
 * <code>RESP_DEACTIVATECONSUMER = 6;</code>
 */
RESP_DEACTIVATECONSUMER(6),
UNRECOGNIZED(-1),
;

/**
 * <code>RESP_SEND = 0;</code>
 */
public static final int RESP_SEND_VALUE = 0;
/**
 * <code>RESP_FAULT = 1;</code>
 */
public static final int RESP_FAULT_VALUE = 1;
/**
 * <code>RESP_ACTIVATEPRODUCER = 2;</code>
 */
public static final int RESP_ACTIVATEPRODUCER_VALUE = 2;
/**
 * <code>RESP_DEACTIVATEPRODUCER = 3;</code>
 */
public static final int RESP_DEACTIVATEPRODUCER_VALUE = 3;
/**
 * <code>RESP_BATCH_CONSUMER_MSG = 4;</code>
 */
public static final int RESP_BATCH_CONSUMER_MSG_VALUE = 4;
/**
 * <code>RESP_ACTIVATECONSUMER = 5;</code>
 */
public static final int RESP_ACTIVATECONSUMER_VALUE = 5;
/**
 * <code>RESP_DEACTIVATECONSUMER = 6;</code>
 */
public static final int RESP_DEACTIVATECONSUMER_VALUE = 6;


@Override
public final int getNumber() {
if (this == UNRECOGNIZED) {
throw new IllegalArgumentException(
"Can't get the number of an unknown enum value.");
}
return value;
}

/**
 * @param value The numeric wire value of the corresponding enum entry.
 * @return The enum associated with the given numeric wire value.
 */
public static ResponseType forNumber(int value) {
switch (value) {
case 0: return RESP_SEND;
case 1: return RESP_FAULT;
case 2: return RESP_ACTIVATEPRODUCER;
case 3: return RESP_DEACTIVATEPRODUCER;
case 4: return RESP_BATCH_CONSUMER_MSG;
case 5: return RESP_ACTIVATECONSUMER;
case 6: return RESP_DEACTIVATECONSUMER;
default: return null;
}
}

private static final Internal.EnumLiteMap<
ResponseType> internalValueMap =
new Internal.EnumLiteMap<ResponseType>() {
@Override
public final ResponseType findValueByNumber(int number) {
return ResponseType.forNumber(number);
}
};

final int value;

private ResponseType(int value) {
this.value = value;
}
}

public static final int RESPONSETYPE_FIELD_NUMBER = 7;
private int responseType_;
public final int getResponseTypeValue() {
return responseType_;
}
public final WSResponse.ResponseType getResponseType() {
WSResponse.ResponseType result = WSResponse.ResponseType.forNumber(responseType_);
return result == null ? WSResponse.ResponseType.UNRECOGNIZED : result;
}
private void setResponseTypeValue(int value) {
responseType_ = value;
}
private void setResponseType(WSResponse.ResponseType value) {
responseType_ = value.getNumber();

}
private void clearResponseType() {
    responseType_ = 0;
}

public static final int SEND_FIELD_NUMBER = 8;
private Producer.SendResponse send_;
public final boolean hasSend() {
return (bitField0_ & 0x00000001) != 0;
}
public final Producer.SendResponse getSend() {
return send_ == null ? Producer.SendResponse.getDefaultInstance() : send_;
}
private void setSend(Producer.SendResponse value) {
send_ = value;
bitField0_ |= 0x00000001;
}
private void mergeSend(Producer.SendResponse value) {
if (send_ != null &&
        send_ != Producer.SendResponse.getDefaultInstance()) {
send_ =
        Producer.SendResponse.newBuilder(send_).mergeFrom(value).buildPartial();
} else {
send_ = value;
}
bitField0_ |= 0x00000001;
}
private void clearSend() {  send_ = null;
bitField0_ = (bitField0_ & ~0x00000001);
}

public static final int ACTIVATEPRODUCER_FIELD_NUMBER = 9;
private Producer.ActivateProducerResponse activateProducer_;
public final boolean hasActivateProducer() {
return (bitField0_ & 0x00000002) != 0;
}
public final Producer.ActivateProducerResponse getActivateProducer() {
return activateProducer_ == null ? Producer.ActivateProducerResponse.getDefaultInstance() : activateProducer_;
}
private void setActivateProducer(Producer.ActivateProducerResponse value) {
activateProducer_ = value;
bitField0_ |= 0x00000002;
}
private void mergeActivateProducer(Producer.ActivateProducerResponse value) {
if (activateProducer_ != null &&
        activateProducer_ != Producer.ActivateProducerResponse.getDefaultInstance()) {
activateProducer_ =
        Producer.ActivateProducerResponse.newBuilder(activateProducer_).mergeFrom(value).buildPartial();
} else {
activateProducer_ = value;
}
bitField0_ |= 0x00000002;
}
private void clearActivateProducer() {  activateProducer_ = null;
bitField0_ = (bitField0_ & ~0x00000002);
}

public static final int DEACTIVATEPRODUCER_FIELD_NUMBER = 10;
private Producer.DeactivateProducerResponse deactivateProducer_;
public final boolean hasDeactivateProducer() {
return (bitField0_ & 0x00000004) != 0;
}
public final Producer.DeactivateProducerResponse getDeactivateProducer() {
return deactivateProducer_ == null ? Producer.DeactivateProducerResponse.getDefaultInstance() : deactivateProducer_;
}
private void setDeactivateProducer(Producer.DeactivateProducerResponse value) {
deactivateProducer_ = value;
bitField0_ |= 0x00000004;
}
private void mergeDeactivateProducer(Producer.DeactivateProducerResponse value) {
if (deactivateProducer_ != null &&
        deactivateProducer_ != Producer.DeactivateProducerResponse.getDefaultInstance()) {
deactivateProducer_ =
        Producer.DeactivateProducerResponse.newBuilder(deactivateProducer_).mergeFrom(value).buildPartial();
} else {
deactivateProducer_ = value;
}
bitField0_ |= 0x00000004;
}
private void clearDeactivateProducer() {  deactivateProducer_ = null;
bitField0_ = (bitField0_ & ~0x00000004);
}

public static final int ACTIVATECONSUMER_FIELD_NUMBER = 11;
private Consumer.ActivateConsumerResponse activateConsumer_;
public final boolean hasActivateConsumer() {
return (bitField0_ & 0x00000008) != 0;
}
public final Consumer.ActivateConsumerResponse getActivateConsumer() {
return activateConsumer_ == null ? Consumer.ActivateConsumerResponse.getDefaultInstance() : activateConsumer_;
}
private void setActivateConsumer(Consumer.ActivateConsumerResponse value) {
activateConsumer_ = value;
bitField0_ |= 0x00000008;
}
private void mergeActivateConsumer(Consumer.ActivateConsumerResponse value) {
if (activateConsumer_ != null &&
        activateConsumer_ != Consumer.ActivateConsumerResponse.getDefaultInstance()) {
activateConsumer_ =
        Consumer.ActivateConsumerResponse.newBuilder(activateConsumer_).mergeFrom(value).buildPartial();
} else {
activateConsumer_ = value;
}
bitField0_ |= 0x00000008;
}
private void clearActivateConsumer() {  activateConsumer_ = null;
bitField0_ = (bitField0_ & ~0x00000008);
}

public static final int DEACTIVATECONSUMER_FIELD_NUMBER = 12;
private Consumer.DeactivateConsumerResponse deactivateConsumer_;
public final boolean hasDeactivateConsumer() {
return (bitField0_ & 0x00000010) != 0;
}
public final Consumer.DeactivateConsumerResponse getDeactivateConsumer() {
return deactivateConsumer_ == null ? Consumer.DeactivateConsumerResponse.getDefaultInstance() : deactivateConsumer_;
}
private void setDeactivateConsumer(Consumer.DeactivateConsumerResponse value) {
deactivateConsumer_ = value;
bitField0_ |= 0x00000010;
}
private void mergeDeactivateConsumer(Consumer.DeactivateConsumerResponse value) {
if (deactivateConsumer_ != null &&
        deactivateConsumer_ != Consumer.DeactivateConsumerResponse.getDefaultInstance()) {
deactivateConsumer_ =
        Consumer.DeactivateConsumerResponse.newBuilder(deactivateConsumer_).mergeFrom(value).buildPartial();
} else {
deactivateConsumer_ = value;
}
bitField0_ |= 0x00000010;
}
private void clearDeactivateConsumer() {  deactivateConsumer_ = null;
bitField0_ = (bitField0_ & ~0x00000010);
}

public static final int FAULT_FIELD_NUMBER = 13;
private Faults.FaultMsg fault_;
public final boolean hasFault() {
return (bitField0_ & 0x00000020) != 0;
}
public final Faults.FaultMsg getFault() {
return fault_ == null ? Faults.FaultMsg.getDefaultInstance() : fault_;
}
private void setFault(Faults.FaultMsg value) {
fault_ = value;
bitField0_ |= 0x00000020;
}
private void mergeFault(Faults.FaultMsg value) {
if (fault_ != null &&
        fault_ != Faults.FaultMsg.getDefaultInstance()) {
fault_ =
        Faults.FaultMsg.newBuilder(fault_).mergeFrom(value).buildPartial();
} else {
fault_ = value;
}
bitField0_ |= 0x00000020;
}
private void clearFault() {  fault_ = null;
bitField0_ = (bitField0_ & ~0x00000020);
}

public static final int MULTIMESSAGE_FIELD_NUMBER = 14;
private Consumer.BatchedConsumerMessage multiMessage_;
public final boolean hasMultiMessage() {
return (bitField0_ & 0x00000040) != 0;
}
public final Consumer.BatchedConsumerMessage getMultiMessage() {
return multiMessage_ == null ? Consumer.BatchedConsumerMessage.getDefaultInstance() : multiMessage_;
}
private void setMultiMessage(Consumer.BatchedConsumerMessage value) {
multiMessage_ = value;
bitField0_ |= 0x00000040;
}
private void mergeMultiMessage(Consumer.BatchedConsumerMessage value) {
if (multiMessage_ != null &&
        multiMessage_ != Consumer.BatchedConsumerMessage.getDefaultInstance()) {
multiMessage_ =
        Consumer.BatchedConsumerMessage.newBuilder(multiMessage_).mergeFrom(value).buildPartial();
} else {
multiMessage_ = value;
}
bitField0_ |= 0x00000040;
}
private void clearMultiMessage() {  multiMessage_ = null;
bitField0_ = (bitField0_ & ~0x00000040);
}

public static WSResponse parseFrom(
ByteBuffer data) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static WSResponse parseFrom(
ByteBuffer data,
ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static WSResponse parseFrom(
ByteString data)
throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static WSResponse parseFrom(
ByteString data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static WSResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data);
}
public static WSResponse parseFrom(
byte[] data,
ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, data, extensionRegistry);
}
public static WSResponse parseFrom(InputStream input) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input);
}
public static WSResponse parseFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}

public static WSResponse parseDelimitedFrom(InputStream input) throws java.io.IOException {
return parseDelimitedFrom(DEFAULT_INSTANCE, input);
}
public static WSResponse parseDelimitedFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return parseDelimitedFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}
public static WSResponse parseFrom(
CodedInputStream input) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input);
}
public static WSResponse parseFrom(
CodedInputStream input,
ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
return GeneratedMessageLite.parseFrom(
DEFAULT_INSTANCE, input, extensionRegistry);
}

public static Builder newBuilder() {
return (Builder) DEFAULT_INSTANCE.createBuilder();
}
public static Builder newBuilder(WSResponse prototype) {
return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
}

public static final class Builder extends
GeneratedMessageLite.Builder<
WSResponse, Builder>
implements
WSResponseOrBuilder {
private Builder() {
super(DEFAULT_INSTANCE);
}


}
@Override
public final Object dynamicMethod(
GeneratedMessageLite.MethodToInvoke method,
Object arg0, Object arg1) {
switch (method) {
case NEW_MUTABLE_INSTANCE: {
return new WSResponse();
}
case NEW_BUILDER: {
return new Builder();
}
case BUILD_MESSAGE_INFO: {
Object[] objects = new Object[] {
"bitField0_",
"responseType_",
"send_",
"activateProducer_",
"deactivateProducer_",
"activateConsumer_",
"deactivateConsumer_",
"fault_",
"multiMessage_",
};
// Encoded field layout read by the protobuf runtime.
String info =
"\u0000\b\u0000\u0001\u0007\u000e\b\u0000\u0000\u0000\u0007\f\b\u1009\u0000\t" +
"\u1009\u0001\n\u1009\u0002\u000b\u1009\u0003\f\u1009\u0004\r\u1009\u0005\u000e" +
"\u1009\u0006";
return newMessageInfo(DEFAULT_INSTANCE, info, objects);
}

case GET_DEFAULT_INSTANCE: {
return DEFAULT_INSTANCE;
}
case GET_PARSER: {
Parser<WSResponse> parser = PARSER;
if (parser == null) {
synchronized (WSResponse.class) {
parser = PARSER;
if (parser == null) {
parser =
new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
PARSER = parser;
}
}
}
return parser;
}
case GET_MEMOIZED_IS_INITIALIZED: {
return (byte) 1;
}
case SET_MEMOIZED_IS_INITIALIZED: {
return null;
}
}
throw new UnsupportedOperationException();
}


private static final WSResponse DEFAULT_INSTANCE;
static {
WSResponse defaultInstance = new WSResponse();
DEFAULT_INSTANCE = defaultInstance;
GeneratedMessageLite.registerDefaultInstance(
WSResponse.class, defaultInstance);
}

public static WSResponse getDefaultInstance() {
return DEFAULT_INSTANCE;
}

private static volatile Parser<WSResponse> PARSER;

public static Parser<WSResponse> parser() {
return DEFAULT_INSTANCE.getParserForType();
}
}
}
