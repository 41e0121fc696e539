package valrirex.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import common.CreateStreamOrBuilder;
import common.CreateStreamResponseOrBuilder;
import common.DeleteStreamOrBuilder;
import common.DeleteStreamResponseOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import common.GetStreamAttributesOrBuilder;
import common.GetStreamAttributesResponseOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import common.SetStreamAttributesOrBuilder;
import common.SetStreamAttributesResponseOrBuilder;
import common.StreamAttributesOrBuilder;

public final class Stream {
  public  static final class StreamAttributes extends
          GeneratedMessageLite<StreamAttributes, StreamAttributes.StreamAttributesBuilder> implements
          StreamAttributesOrBuilder {
    private StreamAttributes() {
      opaque_ = "";
    }
    public static final int RETENTIONSIZEINMB_FIELD_NUMBER = 1;
    private long retentionSizeInMB_;
    public final long getRetentionSizeInMB() {
      return retentionSizeInMB_;
    }
    private void setRetentionSizeInMB(long value) {

      retentionSizeInMB_ = value;
    }
    private void clearRetentionSizeInMB() {

      retentionSizeInMB_ = 0L;
    }

    public static final int RETENSIONTIMEMILLIS_FIELD_NUMBER = 2;
    private long retensionTimeMillis_;
    public final long getRetensionTimeMillis() {
      return retensionTimeMillis_;
    }
    private void setRetensionTimeMillis(long value) {

      retensionTimeMillis_ = value;
    }
    private void clearRetensionTimeMillis() {

      retensionTimeMillis_ = 0L;
    }

    public static final int PRODUCERMAXCOUNT_FIELD_NUMBER = 3;
    private int producerMaxCount_;
    public final int getProducerMaxCount() {
      return producerMaxCount_;
    }
    private void setProducerMaxCount(int value) {

      producerMaxCount_ = value;
    }
    private void clearProducerMaxCount() {

      producerMaxCount_ = 0;
    }

    public static final int CONSUMERMAXCOUNT_FIELD_NUMBER = 4;
    private int consumerMaxCount_;
    public final int getConsumerMaxCount() {
      return consumerMaxCount_;
    }
    private void setConsumerMaxCount(int value) {

      consumerMaxCount_ = value;
    }
    private void clearConsumerMaxCount() {

      consumerMaxCount_ = 0;
    }

    public static final int OPAQUE_FIELD_NUMBER = 5;
    private String opaque_;
    public final String getOpaque() {
      return opaque_;
    }
    public final ByteString
    getOpaqueBytes() {
      return ByteString.copyFromUtf8(opaque_);
    }
    private void setOpaque(
            String value) {

      opaque_ = value;
    }
    private void clearOpaque() {

      opaque_ = getDefaultInstance().getOpaque();
    }
    private void setOpaqueBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      opaque_ = value.toStringUtf8();
    }

    public static StreamAttributes parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StreamAttributes parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StreamAttributes parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static StreamAttributes parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StreamAttributes parseFrom(byte[] data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static StreamAttributes parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StreamAttributes parseFrom(InputStream input) throws java.io.IOException
             {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static StreamAttributes parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StreamAttributes parseDelimitedFrom(InputStream input) throws java.io.IOException
             {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static StreamAttributes parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StreamAttributes parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static StreamAttributes parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StreamAttributesBuilder newBuilder() {
      return (StreamAttributesBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static StreamAttributesBuilder newBuilder(StreamAttributes prototype) {
      return (StreamAttributesBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new StreamAttributes();
        }
        case NEW_BUILDER: {
          return new StreamAttributesBuilder();
        }
        case BUILD_MESSAGE_INFO: {
          // Field names and encoded layout read by the protobuf runtime
          Object[] objects = new Object[] {
                  "retentionSizeInMB_",
                  "retensionTimeMillis_",
                  "producerMaxCount_",
                  "consumerMaxCount_",
                  "opaque_",
          };
          String info =
                  "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0002\u0002\u0002"
                          + "\u0003\u0004\u0004\u0004\u0005\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<StreamAttributes> parser = PARSER;
          if (parser == null) {
            synchronized (StreamAttributes.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<StreamAttributes>(
                                DEFAULT_INSTANCE);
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
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    private static final StreamAttributes DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new StreamAttributes();
      GeneratedMessageLite.registerDefaultInstance(
              StreamAttributes.class, DEFAULT_INSTANCE);
    }

    public static StreamAttributes getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<StreamAttributes> PARSER;

    public static Parser<StreamAttributes> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class StreamAttributesBuilder extends
            GeneratedMessageLite.Builder<
            StreamAttributes, StreamAttributesBuilder> implements
            StreamAttributesOrBuilder {
      private StreamAttributesBuilder() {
        super(DEFAULT_INSTANCE);
      }


      public final StreamAttributesBuilder setRetentionSizeInMB(long value) {
        copyOnWrite();
        instance.setRetentionSizeInMB(value);
        return this;
      }

      public final StreamAttributesBuilder setRetensionTimeMillis(long value) {
        copyOnWrite();
        instance.setRetensionTimeMillis(value);
        return this;
      }

      public final StreamAttributesBuilder setProducerMaxCount(int value) {
        copyOnWrite();
        instance.setProducerMaxCount(value);
        return this;
      }

      public final StreamAttributesBuilder setConsumerMaxCount(int value) {
        copyOnWrite();
        instance.setConsumerMaxCount(value);
        return this;
      }

    }

  }

  public  static final class SetStreamAttributesResponse extends
          GeneratedMessageLite<
          SetStreamAttributesResponse, SetStreamAttributesResponse.SetStreamAttributesResponseBuilder> implements
          SetStreamAttributesResponseOrBuilder {
    private SetStreamAttributesResponse() {
      streamId_ = "";
    }
    private int bitField0_;
    public static final int STREAMID_FIELD_NUMBER = 1;
    private String streamId_;
    public final String getStreamId() {
      return streamId_;
    }
    public final ByteString
    getStreamIdBytes() {
      return ByteString.copyFromUtf8(streamId_);
    }
    private void setStreamId(
            String value) {

      streamId_ = value;
    }
    private void clearStreamId() {

      streamId_ = getDefaultInstance().getStreamId();
    }
    private void setStreamIdBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      streamId_ = value.toStringUtf8();
    }

    public static final int FAULT_FIELD_NUMBER = 2;
    private Faults.FaultMsg fault_;
    public final boolean hasFault() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final Faults.FaultMsg getFault() {
      return fault_ == null ? Faults.FaultMsg.getDefaultInstance() : fault_;
    }
    private void setFault(
            Faults.FaultMsg value) {
      fault_ = value;
      bitField0_ |= 0x00000001;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeFault(Faults.FaultMsg value) {
      if (fault_ != null &&
              fault_ != Faults.FaultMsg.getDefaultInstance()) {
        fault_ =
                Faults.FaultMsg.newBuilder(fault_).mergeFrom(value)
                        .buildPartial();
      } else {
        fault_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearFault() {  fault_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static SetStreamAttributesResponse parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetStreamAttributesResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetStreamAttributesResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static SetStreamAttributesResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetStreamAttributesResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static SetStreamAttributesResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetStreamAttributesResponse parseFrom(InputStream input) throws java.io.IOException
             {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static SetStreamAttributesResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SetStreamAttributesResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
             {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SetStreamAttributesResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SetStreamAttributesResponse parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static SetStreamAttributesResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SetStreamAttributesResponseBuilder newBuilder() {
      return (SetStreamAttributesResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static SetStreamAttributesResponseBuilder newBuilder(SetStreamAttributesResponse prototype) {
      return (SetStreamAttributesResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SetStreamAttributesResponse();
        }
        case NEW_BUILDER: {
          return new SetStreamAttributesResponseBuilder();
        }
        case BUILD_MESSAGE_INFO: {
          // Field names and encoded layout read by the protobuf runtime
          Object[] objects = new Object[] {
                  "bitField0_",
                  "streamId_",
                  "fault_",
          };
          String info =
                  "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u1009"
                          + "\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SetStreamAttributesResponse> parser = PARSER;
          if (parser == null) {
            synchronized (SetStreamAttributesResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<SetStreamAttributesResponse>(
                                DEFAULT_INSTANCE);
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
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final SetStreamAttributesResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SetStreamAttributesResponse();
      GeneratedMessageLite.registerDefaultInstance(
              SetStreamAttributesResponse.class, DEFAULT_INSTANCE);
    }

    public static SetStreamAttributesResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SetStreamAttributesResponse> PARSER;

    public static Parser<SetStreamAttributesResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class SetStreamAttributesResponseBuilder extends
            GeneratedMessageLite.Builder<
            SetStreamAttributesResponse, SetStreamAttributesResponseBuilder> implements
            SetStreamAttributesResponseOrBuilder {
      private SetStreamAttributesResponseBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }

  }

  public  static final class SetStreamAttributes extends
          GeneratedMessageLite<
          SetStreamAttributes, SetStreamAttributes.SetStreamAttributesBuilder> implements
          SetStreamAttributesOrBuilder {
    private SetStreamAttributes() {
      streamId_ = "";
    }
    private int bitField0_;
    public static final int STREAMID_FIELD_NUMBER = 1;
    private String streamId_;
    public final String getStreamId() {
      return streamId_;
    }
    public final ByteString
    getStreamIdBytes() {
      return ByteString.copyFromUtf8(streamId_);
    }
    private void setStreamId(
            String value) {

      streamId_ = value;
    }
    private void clearStreamId() {

      streamId_ = getDefaultInstance().getStreamId();
    }
    private void setStreamIdBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      streamId_ = value.toStringUtf8();
    }

    public static final int ATTRIBUTES_FIELD_NUMBER = 2;
    private StreamAttributes attributes_;
    public final boolean hasAttributes() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final StreamAttributes getAttributes() {
      return attributes_ == null ? StreamAttributes.getDefaultInstance() : attributes_;
    }
    private void setAttributes(StreamAttributes value) {
      attributes_ = value;
      bitField0_ |= 0x00000001;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeAttributes(StreamAttributes value) {
      if (attributes_ != null &&
              attributes_ != StreamAttributes.getDefaultInstance()) {
        attributes_ =
                StreamAttributes.newBuilder(attributes_).mergeFrom(value)
                        .buildPartial();
      } else {
        attributes_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearAttributes() {  attributes_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static SetStreamAttributes parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SetStreamAttributes parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetStreamAttributes parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static SetStreamAttributes parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetStreamAttributes parseFrom(byte[] data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static SetStreamAttributes parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SetStreamAttributes parseFrom(InputStream input) throws java.io.IOException
             {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static SetStreamAttributes parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SetStreamAttributes parseDelimitedFrom(InputStream input) throws java.io.IOException
             {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SetStreamAttributes parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SetStreamAttributes parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static SetStreamAttributes parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SetStreamAttributesBuilder newBuilder() {
      return (SetStreamAttributesBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static SetStreamAttributesBuilder newBuilder(SetStreamAttributes prototype) {
      return (SetStreamAttributesBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SetStreamAttributes();
        }
        case NEW_BUILDER: {
          return new SetStreamAttributesBuilder();
        }
        case BUILD_MESSAGE_INFO: {
          // Field names and encoded layout read by the protobuf runtime
          Object[] objects = new Object[] {
                  "bitField0_",
                  "streamId_",
                  "attributes_",
          };
          String info =
                  "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u1009"
                          + "\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SetStreamAttributes> parser = PARSER;
          if (parser == null) {
            synchronized (SetStreamAttributes.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<SetStreamAttributes>(
                                DEFAULT_INSTANCE);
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
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final SetStreamAttributes DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SetStreamAttributes();
      GeneratedMessageLite.registerDefaultInstance(
              SetStreamAttributes.class, DEFAULT_INSTANCE);
    }

    public static SetStreamAttributes getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SetStreamAttributes> PARSER;

    public static Parser<SetStreamAttributes> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class SetStreamAttributesBuilder extends
            GeneratedMessageLite.Builder<
            SetStreamAttributes, SetStreamAttributesBuilder> implements
            SetStreamAttributesOrBuilder {
      private SetStreamAttributesBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }

  }

  public  static final class GetStreamAttributesResponse extends
          GeneratedMessageLite<
          GetStreamAttributesResponse, GetStreamAttributesResponse.GetStreamAttributesResponseBuilder> implements
          GetStreamAttributesResponseOrBuilder {
    private GetStreamAttributesResponse() {
      streamId_ = "";
    }
    private int bitField0_;
    public static final int STREAMID_FIELD_NUMBER = 1;
    private String streamId_;
    public final String getStreamId() {
      return streamId_;
    }
    public final ByteString
    getStreamIdBytes() {
      return ByteString.copyFromUtf8(streamId_);
    }
    private void setStreamId(
            String value) {

      streamId_ = value;
    }
    private void clearStreamId() {

      streamId_ = getDefaultInstance().getStreamId();
    }
    private void setStreamIdBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      streamId_ = value.toStringUtf8();
    }

    public static final int ATTRIBUTES_FIELD_NUMBER = 2;
    private StreamAttributes attributes_;
    public final boolean hasAttributes() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final StreamAttributes getAttributes() {
      return attributes_ == null ? StreamAttributes.getDefaultInstance() : attributes_;
    }
    private void setAttributes(StreamAttributes value) {
      attributes_ = value;
      bitField0_ |= 0x00000001;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeAttributes(StreamAttributes value) {
      if (attributes_ != null &&
              attributes_ != StreamAttributes.getDefaultInstance()) {
        attributes_ =
                StreamAttributes.newBuilder(attributes_).mergeFrom(value)
                        .buildPartial();
      } else {
        attributes_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearAttributes() {  attributes_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int FAULT_FIELD_NUMBER = 3;
    private Faults.FaultMsg fault_;
    public final boolean hasFault() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public final Faults.FaultMsg getFault() {
      return fault_ == null ? Faults.FaultMsg.getDefaultInstance() : fault_;
    }
    private void setFault(
            Faults.FaultMsg value) {
      fault_ = value;
      bitField0_ |= 0x00000002;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeFault(Faults.FaultMsg value) {
      if (fault_ != null &&
              fault_ != Faults.FaultMsg.getDefaultInstance()) {
        fault_ =
                Faults.FaultMsg.newBuilder(fault_).mergeFrom(value)
                        .buildPartial();
      } else {
        fault_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    private void clearFault() {  fault_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static GetStreamAttributesResponse parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetStreamAttributesResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetStreamAttributesResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static GetStreamAttributesResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetStreamAttributesResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static GetStreamAttributesResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetStreamAttributesResponse parseFrom(InputStream input) throws java.io.IOException
             {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static GetStreamAttributesResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetStreamAttributesResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
             {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetStreamAttributesResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetStreamAttributesResponse parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static GetStreamAttributesResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetStreamAttributesResponseBuilder newBuilder() {
      return (GetStreamAttributesResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static GetStreamAttributesResponseBuilder newBuilder(GetStreamAttributesResponse prototype) {
      return (GetStreamAttributesResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetStreamAttributesResponse();
        }
        case NEW_BUILDER: {
          return new GetStreamAttributesResponseBuilder();
        }
        case BUILD_MESSAGE_INFO: {
          // Field names and encoded layout read by the protobuf runtime
          Object[] objects = new Object[] {
                  "bitField0_",
                  "streamId_",
                  "attributes_",
                  "fault_",
          };
          String info =
                  "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u1009"
                          + "\0\u0003\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GetStreamAttributesResponse> parser = PARSER;
          if (parser == null) {
            synchronized (GetStreamAttributesResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<GetStreamAttributesResponse>(
                                DEFAULT_INSTANCE);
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
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final GetStreamAttributesResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetStreamAttributesResponse();
      GeneratedMessageLite.registerDefaultInstance(
              GetStreamAttributesResponse.class, DEFAULT_INSTANCE);
    }

    public static GetStreamAttributesResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetStreamAttributesResponse> PARSER;

    public static Parser<GetStreamAttributesResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class GetStreamAttributesResponseBuilder extends
            GeneratedMessageLite.Builder<
            GetStreamAttributesResponse, GetStreamAttributesResponseBuilder> implements
            GetStreamAttributesResponseOrBuilder {
      private GetStreamAttributesResponseBuilder() {
        super(DEFAULT_INSTANCE);
      }


    }

  }

  public  static final class GetStreamAttributes extends
          GeneratedMessageLite<
          GetStreamAttributes, GetStreamAttributes.GetStreamAttributesBuilder> implements
          GetStreamAttributesOrBuilder {
    private GetStreamAttributes() {
      streamId_ = "";
    }
    public static final int STREAMID_FIELD_NUMBER = 1;
    private String streamId_;
    public final String getStreamId() {
      return streamId_;
    }
    public final ByteString
    getStreamIdBytes() {
      return ByteString.copyFromUtf8(streamId_);
    }
    private void setStreamId(
            String value) {

      streamId_ = value;
    }
    private void clearStreamId() {

      streamId_ = getDefaultInstance().getStreamId();
    }
    private void setStreamIdBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      streamId_ = value.toStringUtf8();
    }

    public static GetStreamAttributes parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GetStreamAttributes parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetStreamAttributes parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static GetStreamAttributes parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetStreamAttributes parseFrom(byte[] data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static GetStreamAttributes parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GetStreamAttributes parseFrom(InputStream input) throws java.io.IOException
             {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static GetStreamAttributes parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GetStreamAttributes parseDelimitedFrom(InputStream input) throws java.io.IOException
             {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GetStreamAttributes parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetStreamAttributes parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static GetStreamAttributes parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetStreamAttributesBuilder newBuilder() {
      return (GetStreamAttributesBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static GetStreamAttributesBuilder newBuilder(GetStreamAttributes prototype) {
      return (GetStreamAttributesBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GetStreamAttributes();
        }
        case NEW_BUILDER: {
          return new GetStreamAttributesBuilder();
        }
        case BUILD_MESSAGE_INFO: {
          // Field names and encoded layout read by the protobuf runtime
          Object[] objects = new Object[] {
                  "streamId_",
          };
          String info =
                  "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<GetStreamAttributes> parser = PARSER;
          if (parser == null) {
            synchronized (GetStreamAttributes.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<GetStreamAttributes>(
                                DEFAULT_INSTANCE);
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
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final GetStreamAttributes DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new GetStreamAttributes();
      GeneratedMessageLite.registerDefaultInstance(
              GetStreamAttributes.class, DEFAULT_INSTANCE);
    }

    public static GetStreamAttributes getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GetStreamAttributes> PARSER;

    public static Parser<GetStreamAttributes> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class GetStreamAttributesBuilder extends
            GeneratedMessageLite.Builder<
            GetStreamAttributes, GetStreamAttributesBuilder> implements
            GetStreamAttributesOrBuilder {
      private GetStreamAttributesBuilder() {
        super(DEFAULT_INSTANCE);
      }

      public final GetStreamAttributesBuilder setStreamId(
              String value) {
        copyOnWrite();
        instance.setStreamId(value);
        return this;
      }
    }
  }

  public  static final class DeleteStreamResponse extends
          GeneratedMessageLite<
          DeleteStreamResponse, DeleteStreamResponse.DeleteStreamResponseBuilder> implements
          DeleteStreamResponseOrBuilder {
    private DeleteStreamResponse() {
      streamId_ = "";
    }
    private int bitField0_;
    public static final int STREAMID_FIELD_NUMBER = 1;
    private String streamId_;
    public final String getStreamId() {
      return streamId_;
    }
    public final ByteString
    getStreamIdBytes() {
      return ByteString.copyFromUtf8(streamId_);
    }
    private void setStreamId(
            String value) {

      streamId_ = value;
    }
    private void clearStreamId() {

      streamId_ = getDefaultInstance().getStreamId();
    }
    private void setStreamIdBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      streamId_ = value.toStringUtf8();
    }

    public static final int FAULT_FIELD_NUMBER = 2;
    private Faults.FaultMsg fault_;
    public final boolean hasFault() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final Faults.FaultMsg getFault() {
      return fault_ == null ? Faults.FaultMsg.getDefaultInstance() : fault_;
    }
    private void setFault(
            Faults.FaultMsg value) {
      fault_ = value;
      bitField0_ |= 0x00000001;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeFault(Faults.FaultMsg value) {
      if (fault_ != null &&
              fault_ != Faults.FaultMsg.getDefaultInstance()) {
        fault_ =
                Faults.FaultMsg.newBuilder(fault_).mergeFrom(value)
                        .buildPartial();
      } else {
        fault_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearFault() {  fault_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static DeleteStreamResponse parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeleteStreamResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteStreamResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static DeleteStreamResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteStreamResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static DeleteStreamResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteStreamResponse parseFrom(InputStream input) throws java.io.IOException
             {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static DeleteStreamResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeleteStreamResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
             {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeleteStreamResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeleteStreamResponse parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static DeleteStreamResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeleteStreamResponseBuilder newBuilder() {
      return (DeleteStreamResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static DeleteStreamResponseBuilder newBuilder(DeleteStreamResponse prototype) {
      return (DeleteStreamResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DeleteStreamResponse();
        }
        case NEW_BUILDER: {
          return new DeleteStreamResponseBuilder();
        }
        case BUILD_MESSAGE_INFO: {
          // Field names and encoded layout read by the protobuf runtime
          Object[] objects = new Object[] {
                  "bitField0_",
                  "streamId_",
                  "fault_",
          };
          String info =
                  "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u1009"
                          + "\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DeleteStreamResponse> parser = PARSER;
          if (parser == null) {
            synchronized (DeleteStreamResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<DeleteStreamResponse>(
                                DEFAULT_INSTANCE);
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
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final DeleteStreamResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DeleteStreamResponse();
      GeneratedMessageLite.registerDefaultInstance(
              DeleteStreamResponse.class, DEFAULT_INSTANCE);
    }

    public static DeleteStreamResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DeleteStreamResponse> PARSER;

    public static Parser<DeleteStreamResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class DeleteStreamResponseBuilder extends
            GeneratedMessageLite.Builder<
            DeleteStreamResponse, DeleteStreamResponseBuilder> implements
            DeleteStreamResponseOrBuilder {
      private DeleteStreamResponseBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }

  }

  public  static final class DeleteStream extends
          GeneratedMessageLite<
          DeleteStream, DeleteStream.DeleteStreamBuilder> implements
          DeleteStreamOrBuilder {
    private DeleteStream() {
      streamId_ = "";
    }
    public static final int STREAMID_FIELD_NUMBER = 1;
    private String streamId_;
    public final String getStreamId() {
      return streamId_;
    }
    public final ByteString
    getStreamIdBytes() {
      return ByteString.copyFromUtf8(streamId_);
    }
    private void setStreamId(
            String value) {

      streamId_ = value;
    }
    private void clearStreamId() {

      streamId_ = getDefaultInstance().getStreamId();
    }
    private void setStreamIdBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      streamId_ = value.toStringUtf8();
    }

    public static DeleteStream parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeleteStream parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteStream parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static DeleteStream parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteStream parseFrom(byte[] data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static DeleteStream parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteStream parseFrom(InputStream input) throws java.io.IOException
             {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static DeleteStream parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeleteStream parseDelimitedFrom(InputStream input) throws java.io.IOException
             {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeleteStream parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeleteStream parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static DeleteStream parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DeleteStreamBuilder newBuilder() {
      return (DeleteStreamBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static DeleteStreamBuilder newBuilder(DeleteStream prototype) {
      return (DeleteStreamBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DeleteStream();
        }
        case NEW_BUILDER: {
          return new DeleteStreamBuilder();
        }
        case BUILD_MESSAGE_INFO: {
          // Field names and encoded layout read by the protobuf runtime
          Object[] objects = new Object[] {
                  "streamId_",
          };
          String info =
                  "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DeleteStream> parser = PARSER;
          if (parser == null) {
            synchronized (DeleteStream.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<DeleteStream>(
                                DEFAULT_INSTANCE);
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
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final DeleteStream DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DeleteStream();
      GeneratedMessageLite.registerDefaultInstance(
              DeleteStream.class, DEFAULT_INSTANCE);
    }

    public static DeleteStream getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DeleteStream> PARSER;

    public static Parser<DeleteStream> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class DeleteStreamBuilder extends
            GeneratedMessageLite.Builder<
            DeleteStream, DeleteStreamBuilder> implements
            DeleteStreamOrBuilder {
      private DeleteStreamBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }

  }

  public  static final class CreateStreamResponse extends
          GeneratedMessageLite<
          Stream.CreateStreamResponse, Stream.CreateStreamResponse.CreateStreamResponseBuilder> implements
          CreateStreamResponseOrBuilder {
    private CreateStreamResponse() {
      streamId_ = "";
    }
    private int bitField0_;
    public static final int STREAMID_FIELD_NUMBER = 1;
    private String streamId_;
    public final String getStreamId() {
      return streamId_;
    }
    public final ByteString
    getStreamIdBytes() {
      return ByteString.copyFromUtf8(streamId_);
    }
    private void setStreamId(
            String value) {

      streamId_ = value;
    }
    private void clearStreamId() {

      streamId_ = getDefaultInstance().getStreamId();
    }
    private void setStreamIdBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      streamId_ = value.toStringUtf8();
    }

    public static final int FAULT_FIELD_NUMBER = 2;
    private Faults.FaultMsg fault_;
    public final boolean hasFault() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final Faults.FaultMsg getFault() {
      return fault_ == null ? Faults.FaultMsg.getDefaultInstance() : fault_;
    }
    private void setFault(
            Faults.FaultMsg value) {
      fault_ = value;
      bitField0_ |= 0x00000001;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeFault(Faults.FaultMsg value) {
      if (fault_ != null &&
              fault_ != Faults.FaultMsg.getDefaultInstance()) {
        fault_ =
                Faults.FaultMsg.newBuilder(fault_).mergeFrom(value)
                        .buildPartial();
      } else {
        fault_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearFault() {  fault_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static Stream.CreateStreamResponse parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Stream.CreateStreamResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Stream.CreateStreamResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static Stream.CreateStreamResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Stream.CreateStreamResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static Stream.CreateStreamResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Stream.CreateStreamResponse parseFrom(InputStream input) throws java.io.IOException
             {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static Stream.CreateStreamResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Stream.CreateStreamResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
             {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Stream.CreateStreamResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Stream.CreateStreamResponse parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static Stream.CreateStreamResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Stream.CreateStreamResponse.CreateStreamResponseBuilder newBuilder() {
      return (Stream.CreateStreamResponse.CreateStreamResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Stream.CreateStreamResponse.CreateStreamResponseBuilder newBuilder(Stream.CreateStreamResponse prototype) {
      return (Stream.CreateStreamResponse.CreateStreamResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Stream.CreateStreamResponse();
        }
        case NEW_BUILDER: {
          return new Stream.CreateStreamResponse.CreateStreamResponseBuilder();
        }
        case BUILD_MESSAGE_INFO: {
          // Field names and encoded layout read by the protobuf runtime
          Object[] objects = new Object[] {
                  "bitField0_",
                  "streamId_",
                  "fault_",
          };
          String info =
                  "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u1009"
                          + "\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Stream.CreateStreamResponse> parser = PARSER;
          if (parser == null) {
            synchronized (Stream.CreateStreamResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<Stream.CreateStreamResponse>(
                                DEFAULT_INSTANCE);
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
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final Stream.CreateStreamResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Stream.CreateStreamResponse();
      GeneratedMessageLite.registerDefaultInstance(
              Stream.CreateStreamResponse.class, DEFAULT_INSTANCE);
    }

    public static Stream.CreateStreamResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Stream.CreateStreamResponse> PARSER;

    public static Parser<Stream.CreateStreamResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class CreateStreamResponseBuilder extends
            GeneratedMessageLite.Builder<
            Stream.CreateStreamResponse, Stream.CreateStreamResponse.CreateStreamResponseBuilder> implements
            CreateStreamResponseOrBuilder {
      private CreateStreamResponseBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }

  }

  public  static final class CreateStream extends
          GeneratedMessageLite<
          CreateStream, CreateStream.CreateStreamBuilder> implements
          CreateStreamOrBuilder {
    private CreateStream() {
      streamId_ = "";
    }
    private int bitField0_;
    public static final int STREAMID_FIELD_NUMBER = 1;
    private String streamId_;
    public final String getStreamId() {
      return streamId_;
    }
    public final ByteString
    getStreamIdBytes() {
      return ByteString.copyFromUtf8(streamId_);
    }
    private void setStreamId(
            String value) {

      streamId_ = value;
    }
    private void clearStreamId() {

      streamId_ = getDefaultInstance().getStreamId();
    }
    private void setStreamIdBytes(
            ByteString value) {
      checkByteStringIsUtf8(value);
      streamId_ = value.toStringUtf8();
    }

    public static final int ATTRIBUTES_FIELD_NUMBER = 2;
    private StreamAttributes attributes_;
    public final boolean hasAttributes() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final StreamAttributes getAttributes() {
      return attributes_ == null ? StreamAttributes.getDefaultInstance() : attributes_;
    }
    private void setAttributes(StreamAttributes value) {
      attributes_ = value;
      bitField0_ |= 0x00000001;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeAttributes(StreamAttributes value) {
      if (attributes_ != null &&
              attributes_ != StreamAttributes.getDefaultInstance()) {
        attributes_ =
                StreamAttributes.newBuilder(attributes_).mergeFrom(value)
                        .buildPartial();
      } else {
        attributes_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearAttributes() {  attributes_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static CreateStream parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CreateStream parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateStream parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static CreateStream parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateStream parseFrom(byte[] data) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static CreateStream parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateStream parseFrom(InputStream input) throws java.io.IOException
             {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static CreateStream parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CreateStream parseDelimitedFrom(InputStream input) throws java.io.IOException
             {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CreateStream parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreateStream parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static CreateStream parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreateStreamBuilder newBuilder() {
      return (CreateStreamBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    public static CreateStreamBuilder newBuilder(CreateStream prototype) {
      return (CreateStreamBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CreateStream();
        }
        case NEW_BUILDER: {
          return new CreateStreamBuilder();
        }
        case BUILD_MESSAGE_INFO: {
          // Field names and encoded layout read by the protobuf runtime
          Object[] objects = new Object[] {
                  "bitField0_",
                  "streamId_",
                  "attributes_",
          };
          String info =
                  "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u1009"
                          + "\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<CreateStream> parser = PARSER;
          if (parser == null) {
            synchronized (CreateStream.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new GeneratedMessageLite.DefaultInstanceBasedParser<CreateStream>(
                                DEFAULT_INSTANCE);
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
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }

    private static final CreateStream DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CreateStream();
      GeneratedMessageLite.registerDefaultInstance(
              CreateStream.class, DEFAULT_INSTANCE);
    }

    public static CreateStream getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CreateStream> PARSER;

    public static Parser<CreateStream> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class CreateStreamBuilder extends
            GeneratedMessageLite.Builder<
            CreateStream, CreateStreamBuilder> implements
            CreateStreamOrBuilder {
      private CreateStreamBuilder() {
        super(DEFAULT_INSTANCE);
      }

      public final CreateStreamBuilder setStreamId(
              String value) {
        copyOnWrite();
        instance.setStreamId(value);
        return this;
      }

      public final CreateStreamBuilder setAttributes(StreamAttributes value) {
        copyOnWrite();
        instance.setAttributes(value);
        return this;
      }
    }

  }

}
