package valrirex.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Timestamp;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.protobuf.AbstractMessageLite;
import app.ui.ActivateProducerOrBuilder;
import app.ui.ActivateProducerResponseOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import app.ui.CreateProducerOrBuilder;
import app.ui.CreateProducerResponseOrBuilder;
import app.ui.DeactivateProducerOrBuilder;
import app.ui.DeactivateProducerResponseOrBuilder;
import app.ui.DeleteProducerOrBuilder;
import app.ui.DeleteProducerResponseOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import app.ui.SendOrBuilder;
import app.ui.SendResponseOrBuilder;
import app.ui.SuccessMsgOrBuilder;
import com.google.protobuf.WireFormat;

public final class Producer {
  public interface MessageOrBuilder extends MessageLiteOrBuilder {
  }
  public static final class Message extends
      GeneratedMessageLite<
          Message, Message.Builder> implements
      MessageOrBuilder {
    private Message() {
      data_ = ByteString.EMPTY;
      producerId_ = "";
      compressionType_ = "";
    }
    private int bitField0_;
    public static final int DATA_FIELD_NUMBER = 1;
    private ByteString data_;
    public final ByteString getData() {
      return data_;
    }
    private void setData(ByteString value) {

      data_ = value;
    }
    private void clearData() {

      data_ = getDefaultInstance().getData();
    }

    public static final int PRODUCERID_FIELD_NUMBER = 2;
    private String producerId_;
    public final String getProducerId() {
      return producerId_;
    }
    public final ByteString
        getProducerIdBytes() {
      return ByteString.copyFromUtf8(producerId_);
    }
    private void setProducerId(
        String value) {

      producerId_ = value;
    }
    private void clearProducerId() {

      producerId_ = getDefaultInstance().getProducerId();
    }
    private void setProducerIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      producerId_ = value.toStringUtf8();
    }

    public static final int SEQUENCENUM_FIELD_NUMBER = 4;
    private long sequenceNum_;
    public final long getSequenceNum() {
      return sequenceNum_;
    }
    private void setSequenceNum(long value) {

      sequenceNum_ = value;
    }
    private void clearSequenceNum() {

      sequenceNum_ = 0L;
    }

    public static final int CREATIONTS_FIELD_NUMBER = 3;
    private Timestamp creationTS_;
    public final boolean hasCreationTS() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final Timestamp getCreationTS() {
      return creationTS_ == null ? Timestamp.getDefaultInstance() : creationTS_;
    }
    private void setCreationTS(
        Timestamp value) {

      creationTS_ = value;
      bitField0_ |= 0x00000001;
    }
    private void mergeCreationTS(Timestamp value) {

      if (creationTS_ != null &&
          creationTS_ != Timestamp.getDefaultInstance()) {
        creationTS_ =
          Timestamp.newBuilder(creationTS_).mergeFrom(value).buildPartial();
      } else {
        creationTS_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearCreationTS() {  creationTS_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int COMPRESSIONTYPE_FIELD_NUMBER = 6;
    private String compressionType_;
    public final String getCompressionType() {
      return compressionType_;
    }
    public final ByteString
        getCompressionTypeBytes() {
      return ByteString.copyFromUtf8(compressionType_);
    }
    private void setCompressionType(
        String value) {

      compressionType_ = value;
    }
    private void clearCompressionType() {

      compressionType_ = getDefaultInstance().getCompressionType();
    }
    private void setCompressionTypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      compressionType_ = value.toStringUtf8();
    }

    public static final int UNCOMPRESSEDSIZE_FIELD_NUMBER = 7;
    private long uncompressedSize_;
    public final long getUncompressedSize() {
      return uncompressedSize_;
    }
    private void setUncompressedSize(long value) {

      uncompressedSize_ = value;
    }
    private void clearUncompressedSize() {

      uncompressedSize_ = 0L;
    }

    public static Message parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Message parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Message parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Message parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Message parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Message parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Message parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Message parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Message parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Message parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Message parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Message parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Message prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<Message, Builder>
            implements
            MessageOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public final Builder setData(ByteString value) {
        copyOnWrite();
        ((Message) instance).setData(value);
        return this;
      }

      public final Builder setProducerId(
          String value) {
        copyOnWrite();
        ((Message) instance).setProducerId(value);
        return this;
      }

      public final Builder setSequenceNum(long value) {
        copyOnWrite();
        ((Message) instance).setSequenceNum(value);
        return this;
      }

      public final Builder setCreationTS(Timestamp value) {
        copyOnWrite();
        ((Message) instance).setCreationTS(value);
        return this;
      }

      public final Builder setCompressionType(
          String value) {
        copyOnWrite();
        ((Message) instance).setCompressionType(value);
        return this;
      }

      public final Builder setUncompressedSize(long value) {
        copyOnWrite();
        ((Message) instance).setUncompressedSize(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Message();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "data_",
            "producerId_",
            "creationTS_",
            "sequenceNum_",
            "compressionType_",
            "uncompressedSize_",
          };
          String info =
            "\0\u0006\0\u0001\u0001\u0007\u0006\0\0\0\u0001\n\u0002\u0208\u0003\u1009\0\u0004\u0003\u0006\u0208\u0007\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Message> parser = PARSER;
          if (parser == null) {
            synchronized (Message.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Message>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final Message DEFAULT_INSTANCE = new Message();
    static {
      GeneratedMessageLite.registerDefaultInstance(Message.class, DEFAULT_INSTANCE);
    }

    public static Message getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Message> PARSER;

    public static Parser<Message> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class DeleteProducer extends
      GeneratedMessageLite<
          DeleteProducer, DeleteProducer.Builder> implements
      DeleteProducerOrBuilder {
    private DeleteProducer() {
      requestId_ = "";
      producerId_ = "";
    }
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_;
    public final String getRequestId() {
      return requestId_;
    }
    public final ByteString
        getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    private void setRequestId(
        String value) {

      requestId_ = value;
    }
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    private void setRequestIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      requestId_ = value.toStringUtf8();
    }

    public static final int PRODUCER_ID_FIELD_NUMBER = 2;
    private String producerId_;
    public final String getProducerId() {
      return producerId_;
    }
    public final ByteString
        getProducerIdBytes() {
      return ByteString.copyFromUtf8(producerId_);
    }
    private void setProducerId(
        String value) {

      producerId_ = value;
    }
    private void clearProducerId() {

      producerId_ = getDefaultInstance().getProducerId();
    }
    private void setProducerIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      producerId_ = value.toStringUtf8();
    }

    public static DeleteProducer parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeleteProducer parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteProducer parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeleteProducer parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteProducer parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeleteProducer parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteProducer parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DeleteProducer parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeleteProducer parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeleteProducer parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeleteProducer parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DeleteProducer parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DeleteProducer prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<DeleteProducer, Builder>
            implements
            DeleteProducerOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DeleteProducer();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "requestId_",
            "producerId_",
          };
          String info =
            "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DeleteProducer> parser = PARSER;
          if (parser == null) {
            synchronized (DeleteProducer.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DeleteProducer>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final DeleteProducer DEFAULT_INSTANCE = new DeleteProducer();
    static {
      GeneratedMessageLite.registerDefaultInstance(DeleteProducer.class, DEFAULT_INSTANCE);
    }

    public static DeleteProducer getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DeleteProducer> PARSER;

    public static Parser<DeleteProducer> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class DeactivateProducer extends
      GeneratedMessageLite<
          DeactivateProducer, DeactivateProducer.Builder> implements
      DeactivateProducerOrBuilder {
    private DeactivateProducer() {
      requestId_ = "";
      producerId_ = "";
    }
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_;
    public final String getRequestId() {
      return requestId_;
    }
    public final ByteString
        getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    private void setRequestId(
        String value) {

      requestId_ = value;
    }
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    private void setRequestIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      requestId_ = value.toStringUtf8();
    }

    public static final int PRODUCER_ID_FIELD_NUMBER = 2;
    private String producerId_;
    public final String getProducerId() {
      return producerId_;
    }
    public final ByteString
        getProducerIdBytes() {
      return ByteString.copyFromUtf8(producerId_);
    }
    private void setProducerId(
        String value) {

      producerId_ = value;
    }
    private void clearProducerId() {

      producerId_ = getDefaultInstance().getProducerId();
    }
    private void setProducerIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      producerId_ = value.toStringUtf8();
    }

    public static DeactivateProducer parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeactivateProducer parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeactivateProducer parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeactivateProducer parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeactivateProducer parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeactivateProducer parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeactivateProducer parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DeactivateProducer parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeactivateProducer parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeactivateProducer parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeactivateProducer parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DeactivateProducer parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DeactivateProducer prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<DeactivateProducer, Builder>
            implements
            DeactivateProducerOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DeactivateProducer();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "requestId_",
            "producerId_",
          };
          String info =
            "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DeactivateProducer> parser = PARSER;
          if (parser == null) {
            synchronized (DeactivateProducer.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DeactivateProducer>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final DeactivateProducer DEFAULT_INSTANCE = new DeactivateProducer();
    static {
      GeneratedMessageLite.registerDefaultInstance(DeactivateProducer.class, DEFAULT_INSTANCE);
    }

    public static DeactivateProducer getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DeactivateProducer> PARSER;

    public static Parser<DeactivateProducer> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class ActivateProducerResponse extends
      GeneratedMessageLite<
          ActivateProducerResponse, ActivateProducerResponse.Builder> implements
      ActivateProducerResponseOrBuilder {
    private ActivateProducerResponse() {
      requestId_ = "";
      producerId_ = "";
    }
    private int bitField0_;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_;
    public final String getRequestId() {
      return requestId_;
    }
    public final ByteString
        getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    private void setRequestId(
        String value) {

      requestId_ = value;
    }
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    private void setRequestIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      requestId_ = value.toStringUtf8();
    }

    public static final int PRODUCER_ID_FIELD_NUMBER = 2;
    private String producerId_;
    public final String getProducerId() {
      return producerId_;
    }
    public final ByteString
        getProducerIdBytes() {
      return ByteString.copyFromUtf8(producerId_);
    }
    private void setProducerId(
        String value) {

      producerId_ = value;
    }
    private void clearProducerId() {

      producerId_ = getDefaultInstance().getProducerId();
    }
    private void setProducerIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      producerId_ = value.toStringUtf8();
    }

    public static final int FAULT_FIELD_NUMBER = 3;
    private Faults.FaultMsg fault_;
    public final boolean hasFault() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final Faults.FaultMsg getFault() {
      return fault_ == null ? Faults.FaultMsg.getDefaultInstance() : fault_;
    }
    private void setFault(Faults.FaultMsg value) {

      fault_ = value;
      bitField0_ |= 0x00000001;
    }
    private void mergeFault(Faults.FaultMsg value) {

      if (fault_ != null &&
          fault_ != Faults.FaultMsg.getDefaultInstance()) {
        fault_ =
          Faults.FaultMsg.newBuilder(fault_).mergeFrom(value).buildPartial();
      } else {
        fault_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearFault() {  fault_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static ActivateProducerResponse parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ActivateProducerResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ActivateProducerResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ActivateProducerResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ActivateProducerResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ActivateProducerResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ActivateProducerResponse parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ActivateProducerResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ActivateProducerResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ActivateProducerResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ActivateProducerResponse parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ActivateProducerResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ActivateProducerResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<ActivateProducerResponse, Builder>
            implements
            ActivateProducerResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ActivateProducerResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "requestId_",
            "producerId_",
            "fault_",
          };
          String info =
            "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u1009\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ActivateProducerResponse> parser = PARSER;
          if (parser == null) {
            synchronized (ActivateProducerResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ActivateProducerResponse>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final ActivateProducerResponse DEFAULT_INSTANCE = new ActivateProducerResponse();
    static {
      GeneratedMessageLite.registerDefaultInstance(ActivateProducerResponse.class, DEFAULT_INSTANCE);
    }

    public static ActivateProducerResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ActivateProducerResponse> PARSER;

    public static Parser<ActivateProducerResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class DeactivateProducerResponse extends
      GeneratedMessageLite<
          DeactivateProducerResponse, DeactivateProducerResponse.Builder> implements
      DeactivateProducerResponseOrBuilder {
    private DeactivateProducerResponse() {
      requestId_ = "";
      producerId_ = "";
    }
    private int bitField0_;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_;
    public final String getRequestId() {
      return requestId_;
    }
    public final ByteString
        getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    private void setRequestId(
        String value) {

      requestId_ = value;
    }
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    private void setRequestIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      requestId_ = value.toStringUtf8();
    }

    public static final int PRODUCER_ID_FIELD_NUMBER = 2;
    private String producerId_;
    public final String getProducerId() {
      return producerId_;
    }
    public final ByteString
        getProducerIdBytes() {
      return ByteString.copyFromUtf8(producerId_);
    }
    private void setProducerId(
        String value) {

      producerId_ = value;
    }
    private void clearProducerId() {

      producerId_ = getDefaultInstance().getProducerId();
    }
    private void setProducerIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      producerId_ = value.toStringUtf8();
    }

    public static final int FAULT_FIELD_NUMBER = 3;
    private Faults.FaultMsg fault_;
    public final boolean hasFault() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final Faults.FaultMsg getFault() {
      return fault_ == null ? Faults.FaultMsg.getDefaultInstance() : fault_;
    }
    private void setFault(Faults.FaultMsg value) {

      fault_ = value;
      bitField0_ |= 0x00000001;
    }
    private void mergeFault(Faults.FaultMsg value) {

      if (fault_ != null &&
          fault_ != Faults.FaultMsg.getDefaultInstance()) {
        fault_ =
          Faults.FaultMsg.newBuilder(fault_).mergeFrom(value).buildPartial();
      } else {
        fault_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearFault() {  fault_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static DeactivateProducerResponse parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeactivateProducerResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeactivateProducerResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeactivateProducerResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeactivateProducerResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeactivateProducerResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeactivateProducerResponse parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DeactivateProducerResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeactivateProducerResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeactivateProducerResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeactivateProducerResponse parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DeactivateProducerResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DeactivateProducerResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<DeactivateProducerResponse, Builder>
            implements
            DeactivateProducerResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DeactivateProducerResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "requestId_",
            "producerId_",
            "fault_",
          };
          String info =
            "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u1009\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DeactivateProducerResponse> parser = PARSER;
          if (parser == null) {
            synchronized (DeactivateProducerResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DeactivateProducerResponse>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final DeactivateProducerResponse DEFAULT_INSTANCE = new DeactivateProducerResponse();
    static {
      GeneratedMessageLite.registerDefaultInstance(DeactivateProducerResponse.class, DEFAULT_INSTANCE);
    }

    public static DeactivateProducerResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DeactivateProducerResponse> PARSER;

    public static Parser<DeactivateProducerResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MessageResponseOrBuilder extends MessageLiteOrBuilder {
  }
  public static final class MessageResponse extends
      GeneratedMessageLite<
          MessageResponse, MessageResponse.Builder> implements
      MessageResponseOrBuilder {
    private MessageResponse() {
      producerId_ = "";
    }
    private int bitField0_;
    public static final int SEQUENCENUM_FIELD_NUMBER = 1;
    private long sequenceNum_;
    public final long getSequenceNum() {
      return sequenceNum_;
    }
    private void setSequenceNum(long value) {

      sequenceNum_ = value;
    }
    private void clearSequenceNum() {

      sequenceNum_ = 0L;
    }

    public static final int SUCCESSMSG_FIELD_NUMBER = 2;
    private SuccessMsg successMsg_;
    public final boolean hasSuccessMsg() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final SuccessMsg getSuccessMsg() {
      return successMsg_ == null ? SuccessMsg.getDefaultInstance() : successMsg_;
    }
    private void setSuccessMsg(SuccessMsg value) {

      successMsg_ = value;
      bitField0_ |= 0x00000001;
    }
    private void mergeSuccessMsg(SuccessMsg value) {

      if (successMsg_ != null &&
          successMsg_ != SuccessMsg.getDefaultInstance()) {
        successMsg_ =
          SuccessMsg.newBuilder(successMsg_).mergeFrom(value).buildPartial();
      } else {
        successMsg_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearSuccessMsg() {  successMsg_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int FAILEDMSG_FIELD_NUMBER = 3;
    private Faults.FaultMsg failedMsg_;
    public final boolean hasFailedMsg() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public final Faults.FaultMsg getFailedMsg() {
      return failedMsg_ == null ? Faults.FaultMsg.getDefaultInstance() : failedMsg_;
    }
    private void setFailedMsg(Faults.FaultMsg value) {

      failedMsg_ = value;
      bitField0_ |= 0x00000002;
    }
    private void mergeFailedMsg(Faults.FaultMsg value) {

      if (failedMsg_ != null &&
          failedMsg_ != Faults.FaultMsg.getDefaultInstance()) {
        failedMsg_ =
          Faults.FaultMsg.newBuilder(failedMsg_).mergeFrom(value).buildPartial();
      } else {
        failedMsg_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    private void clearFailedMsg() {  failedMsg_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int PRODUCERID_FIELD_NUMBER = 4;
    private String producerId_;
    public final String getProducerId() {
      return producerId_;
    }
    public final ByteString
        getProducerIdBytes() {
      return ByteString.copyFromUtf8(producerId_);
    }
    private void setProducerId(
        String value) {

      producerId_ = value;
    }
    private void clearProducerId() {

      producerId_ = getDefaultInstance().getProducerId();
    }
    private void setProducerIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      producerId_ = value.toStringUtf8();
    }

    public static MessageResponse parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageResponse parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageResponse parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MessageResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<MessageResponse, Builder>
            implements
            MessageResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessageResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "sequenceNum_",
            "successMsg_",
            "failedMsg_",
            "producerId_",
          };
          String info =
            "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u0003\u0002\u1009\0\u0003\u1009\u0001\u0004\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<MessageResponse> parser = PARSER;
          if (parser == null) {
            synchronized (MessageResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MessageResponse>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final MessageResponse DEFAULT_INSTANCE = new MessageResponse();
    static {
      GeneratedMessageLite.registerDefaultInstance(MessageResponse.class, DEFAULT_INSTANCE);
    }

    public static MessageResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MessageResponse> PARSER;

    public static Parser<MessageResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class SuccessMsg extends
      GeneratedMessageLite<
          SuccessMsg, SuccessMsg.Builder> implements
      SuccessMsgOrBuilder {
    private SuccessMsg() {
      messageId_ = "";
    }
    private int bitField0_;
    public static final int MESSAGEID_FIELD_NUMBER = 2;
    private String messageId_;
    public final String getMessageId() {
      return messageId_;
    }
    public final ByteString
        getMessageIdBytes() {
      return ByteString.copyFromUtf8(messageId_);
    }
    private void setMessageId(
        String value) {

      messageId_ = value;
    }
    private void clearMessageId() {

      messageId_ = getDefaultInstance().getMessageId();
    }
    private void setMessageIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      messageId_ = value.toStringUtf8();
    }

    public static final int PUBLISHEDTS_FIELD_NUMBER = 4;
    private Timestamp publishedTS_;
    public final boolean hasPublishedTS() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final Timestamp getPublishedTS() {
      return publishedTS_ == null ? Timestamp.getDefaultInstance() : publishedTS_;
    }
    private void setPublishedTS(Timestamp value) {

      publishedTS_ = value;
      bitField0_ |= 0x00000001;
    }
    private void mergePublishedTS(Timestamp value) {

      if (publishedTS_ != null &&
          publishedTS_ != Timestamp.getDefaultInstance()) {
        publishedTS_ =
          Timestamp.newBuilder(publishedTS_).mergeFrom(value).buildPartial();
      } else {
        publishedTS_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearPublishedTS() {  publishedTS_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static SuccessMsg parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SuccessMsg parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SuccessMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SuccessMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SuccessMsg parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SuccessMsg parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SuccessMsg parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SuccessMsg parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SuccessMsg parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SuccessMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SuccessMsg parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SuccessMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SuccessMsg prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<SuccessMsg, Builder>
            implements
            SuccessMsgOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SuccessMsg();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "messageId_",
            "publishedTS_",
          };
          String info =
            "\0\u0002\0\u0001\u0002\u0004\u0002\0\0\0\u0002\u0208\u0004\u1009\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SuccessMsg> parser = PARSER;
          if (parser == null) {
            synchronized (SuccessMsg.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SuccessMsg>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final SuccessMsg DEFAULT_INSTANCE = new SuccessMsg();
    static {
      GeneratedMessageLite.registerDefaultInstance(SuccessMsg.class, DEFAULT_INSTANCE);
    }

    public static SuccessMsg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SuccessMsg> PARSER;

    public static Parser<SuccessMsg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class CreateProducer extends
      GeneratedMessageLite<
          CreateProducer, CreateProducer.Builder> implements
      CreateProducerOrBuilder {
    private CreateProducer() {
      requestId_ = "";
      streamId_ = "";
    }
    public static final int REQUESTID_FIELD_NUMBER = 1;
    private String requestId_;
    public final String getRequestId() {
      return requestId_;
    }
    public final ByteString
        getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    private void setRequestId(
        String value) {

      requestId_ = value;
    }
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    private void setRequestIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      requestId_ = value.toStringUtf8();
    }

    public static final int STREAMID_FIELD_NUMBER = 2;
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

    public static final int PRODCONFIG_FIELD_NUMBER = 3;
    static final class DefaultEntryHolder {
      static final MapEntryLite<
          String, String> defaultEntry =
              MapEntryLite
              .<String, String>newDefaultInstance(
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.STRING,
                  "");
    }
    private MapFieldLite<
        String, String> prodConfig_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, String>
    internalGetProdConfig() {
      return prodConfig_;
    }
    // Replaces a shared immutable map with a mutable copy before writing.
    private MapFieldLite<String, String>
    internalGetMutableProdConfig() {
      if (!prodConfig_.isMutable()) {
        prodConfig_ = prodConfig_.mutableCopy();
      }
      return prodConfig_;
    }
    public final int getProdConfigCount() {
      return internalGetProdConfig().size();
    }
    public final boolean containsProdConfig(
        String key) {
      return internalGetProdConfig().containsKey(key);
    }
    /**
     * Use {@link #getProdConfigMap()} instead.
     */
    @Deprecated
    public final Map<String, String> getProdConfig() {
      return getProdConfigMap();
    }
    public final Map<String, String> getProdConfigMap() {
      return Collections.unmodifiableMap(
          internalGetProdConfig());
    }

    public final String getProdConfigOrDefault(
        String key,
        String defaultValue) {
      Map<String, String> map =
          internalGetProdConfig();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public final String getProdConfigOrThrow(
        String key) {
      Map<String, String> map =
          internalGetProdConfig();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    private Map<String, String>
    getMutableProdConfigMap() {
      return internalGetMutableProdConfig();
    }

    public static CreateProducer parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CreateProducer parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateProducer parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CreateProducer parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateProducer parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CreateProducer parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateProducer parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CreateProducer parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CreateProducer parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CreateProducer parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CreateProducer parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CreateProducer parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CreateProducer prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<CreateProducer, Builder>
            implements
            CreateProducerOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public final Builder setStreamId(
          String value) {
        copyOnWrite();
        ((CreateProducer) instance).setStreamId(value);
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CreateProducer();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "requestId_",
            "streamId_",
            "prodConfig_",
            DefaultEntryHolder.defaultEntry,
          };
          String info =
            "\0\u0003\0\0\u0001\u0003\u0003\u0001\0\0\u0001\u0208\u0002\u0208\u00032";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<CreateProducer> parser = PARSER;
          if (parser == null) {
            synchronized (CreateProducer.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CreateProducer>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final CreateProducer DEFAULT_INSTANCE = new CreateProducer();
    static {
      GeneratedMessageLite.registerDefaultInstance(CreateProducer.class, DEFAULT_INSTANCE);
    }

    public static CreateProducer getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CreateProducer> PARSER;

    public static Parser<CreateProducer> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class ActivateProducer extends
      GeneratedMessageLite<
          ActivateProducer, ActivateProducer.Builder> implements
      ActivateProducerOrBuilder {
    private ActivateProducer() {
      requestId_ = "";
      producerId_ = "";
      ack_ = "";
    }
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_;
    public final String getRequestId() {
      return requestId_;
    }
    public final ByteString
        getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    private void setRequestId(
        String value) {

      requestId_ = value;
    }
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    private void setRequestIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      requestId_ = value.toStringUtf8();
    }

    public static final int PRODUCER_ID_FIELD_NUMBER = 2;
    private String producerId_;
    public final String getProducerId() {
      return producerId_;
    }
    public final ByteString
        getProducerIdBytes() {
      return ByteString.copyFromUtf8(producerId_);
    }
    private void setProducerId(
        String value) {

      producerId_ = value;
    }
    private void clearProducerId() {

      producerId_ = getDefaultInstance().getProducerId();
    }
    private void setProducerIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      producerId_ = value.toStringUtf8();
    }

    public static final int ACK_FIELD_NUMBER = 3;
    private String ack_;
    public final String getAck() {
      return ack_;
    }
    public final ByteString
        getAckBytes() {
      return ByteString.copyFromUtf8(ack_);
    }
    private void setAck(
        String value) {

      ack_ = value;
    }
    private void clearAck() {

      ack_ = getDefaultInstance().getAck();
    }
    private void setAckBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      ack_ = value.toStringUtf8();
    }

    public static ActivateProducer parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ActivateProducer parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ActivateProducer parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ActivateProducer parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ActivateProducer parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ActivateProducer parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ActivateProducer parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ActivateProducer parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ActivateProducer parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ActivateProducer parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ActivateProducer parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ActivateProducer parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ActivateProducer prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<ActivateProducer, Builder>
            implements
            ActivateProducerOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public final Builder setProducerId(
          String value) {
        copyOnWrite();
        ((ActivateProducer) instance).setProducerId(value);
        return this;
      }

      public final Builder setAck(
          String value) {
        copyOnWrite();
        ((ActivateProducer) instance).setAck(value);
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ActivateProducer();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "requestId_",
            "producerId_",
            "ack_",
          };
          String info =
            "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ActivateProducer> parser = PARSER;
          if (parser == null) {
            synchronized (ActivateProducer.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ActivateProducer>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final ActivateProducer DEFAULT_INSTANCE = new ActivateProducer();
    static {
      GeneratedMessageLite.registerDefaultInstance(ActivateProducer.class, DEFAULT_INSTANCE);
    }

    public static ActivateProducer getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ActivateProducer> PARSER;

    public static Parser<ActivateProducer> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class DeleteProducerResponse extends
      GeneratedMessageLite<
          DeleteProducerResponse, DeleteProducerResponse.Builder> implements
      DeleteProducerResponseOrBuilder {
    private DeleteProducerResponse() {
      requestId_ = "";
      producerId_ = "";
    }
    private int bitField0_;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_;
    public final String getRequestId() {
      return requestId_;
    }
    public final ByteString
        getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    private void setRequestId(
        String value) {

      requestId_ = value;
    }
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    private void setRequestIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      requestId_ = value.toStringUtf8();
    }

    public static final int PRODUCER_ID_FIELD_NUMBER = 2;
    private String producerId_;
    public final String getProducerId() {
      return producerId_;
    }
    public final ByteString
        getProducerIdBytes() {
      return ByteString.copyFromUtf8(producerId_);
    }
    private void setProducerId(
        String value) {

      producerId_ = value;
    }
    private void clearProducerId() {

      producerId_ = getDefaultInstance().getProducerId();
    }
    private void setProducerIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      producerId_ = value.toStringUtf8();
    }

    public static final int FAULT_FIELD_NUMBER = 3;
    private Faults.FaultMsg fault_;
    public final boolean hasFault() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final Faults.FaultMsg getFault() {
      return fault_ == null ? Faults.FaultMsg.getDefaultInstance() : fault_;
    }
    private void setFault(Faults.FaultMsg value) {

      fault_ = value;
      bitField0_ |= 0x00000001;
    }
    private void mergeFault(Faults.FaultMsg value) {

      if (fault_ != null &&
          fault_ != Faults.FaultMsg.getDefaultInstance()) {
        fault_ =
          Faults.FaultMsg.newBuilder(fault_).mergeFrom(value).buildPartial();
      } else {
        fault_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearFault() {  fault_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static DeleteProducerResponse parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeleteProducerResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteProducerResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeleteProducerResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteProducerResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DeleteProducerResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeleteProducerResponse parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DeleteProducerResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeleteProducerResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeleteProducerResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeleteProducerResponse parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DeleteProducerResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DeleteProducerResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<DeleteProducerResponse, Builder>
            implements
            DeleteProducerResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DeleteProducerResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "requestId_",
            "producerId_",
            "fault_",
          };
          String info =
            "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u1009\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DeleteProducerResponse> parser = PARSER;
          if (parser == null) {
            synchronized (DeleteProducerResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DeleteProducerResponse>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final DeleteProducerResponse DEFAULT_INSTANCE = new DeleteProducerResponse();
    static {
      GeneratedMessageLite.registerDefaultInstance(DeleteProducerResponse.class, DEFAULT_INSTANCE);
    }

    public static DeleteProducerResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DeleteProducerResponse> PARSER;

    public static Parser<DeleteProducerResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class CreateProducerResponse extends
      GeneratedMessageLite<
          CreateProducerResponse, CreateProducerResponse.Builder> implements
      CreateProducerResponseOrBuilder {
    private CreateProducerResponse() {
      requestId_ = "";
      producerId_ = "";
      streamId_ = "";
    }
    private int bitField0_;
    public static final int REQUESTID_FIELD_NUMBER = 1;
    private String requestId_;
    public final String getRequestId() {
      return requestId_;
    }
    public final ByteString
        getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    private void setRequestId(
        String value) {

      requestId_ = value;
    }
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    private void setRequestIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      requestId_ = value.toStringUtf8();
    }

    public static final int PRODUCERID_FIELD_NUMBER = 2;
    private String producerId_;
    public final String getProducerId() {
      return producerId_;
    }
    public final ByteString
        getProducerIdBytes() {
      return ByteString.copyFromUtf8(producerId_);
    }
    private void setProducerId(
        String value) {

      producerId_ = value;
    }
    private void clearProducerId() {

      producerId_ = getDefaultInstance().getProducerId();
    }
    private void setProducerIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      producerId_ = value.toStringUtf8();
    }

    public static final int FAULT_FIELD_NUMBER = 3;
    private Faults.FaultMsg fault_;
    public final boolean hasFault() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public final Faults.FaultMsg getFault() {
      return fault_ == null ? Faults.FaultMsg.getDefaultInstance() : fault_;
    }
    private void setFault(Faults.FaultMsg value) {

      fault_ = value;
      bitField0_ |= 0x00000001;
    }
    private void mergeFault(Faults.FaultMsg value) {

      if (fault_ != null &&
          fault_ != Faults.FaultMsg.getDefaultInstance()) {
        fault_ =
          Faults.FaultMsg.newBuilder(fault_).mergeFrom(value).buildPartial();
      } else {
        fault_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearFault() {  fault_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int STREAMID_FIELD_NUMBER = 4;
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

    public static CreateProducerResponse parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CreateProducerResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateProducerResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CreateProducerResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateProducerResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CreateProducerResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CreateProducerResponse parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CreateProducerResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CreateProducerResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CreateProducerResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CreateProducerResponse parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CreateProducerResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CreateProducerResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<CreateProducerResponse, Builder>
            implements
            CreateProducerResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CreateProducerResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "requestId_",
            "producerId_",
            "fault_",
            "streamId_",
          };
          String info =
            "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\u1009\0\u0004\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<CreateProducerResponse> parser = PARSER;
          if (parser == null) {
            synchronized (CreateProducerResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CreateProducerResponse>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final CreateProducerResponse DEFAULT_INSTANCE = new CreateProducerResponse();
    static {
      GeneratedMessageLite.registerDefaultInstance(CreateProducerResponse.class, DEFAULT_INSTANCE);
    }

    public static CreateProducerResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CreateProducerResponse> PARSER;

    public static Parser<CreateProducerResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class SendResponse extends
      GeneratedMessageLite<
          SendResponse, SendResponse.Builder> implements
      SendResponseOrBuilder {
    private SendResponse() {
      requestId_ = "";
      messageResponses_ = emptyProtobufList();
    }
    public static final int REQUESTID_FIELD_NUMBER = 1;
    private String requestId_;
    public final String getRequestId() {
      return requestId_;
    }
    public final ByteString
        getRequestIdBytes() {
      return ByteString.copyFromUtf8(requestId_);
    }
    private void setRequestId(
        String value) {

      requestId_ = value;
    }
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    private void setRequestIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      requestId_ = value.toStringUtf8();
    }

    public static final int FAILEDCOUNT_FIELD_NUMBER = 2;
    private long failedCount_;
    public final long getFailedCount() {
      return failedCount_;
    }
    private void setFailedCount(long value) {

      failedCount_ = value;
    }
    private void clearFailedCount() {

      failedCount_ = 0L;
    }

    public static final int MESSAGERESPONSES_FIELD_NUMBER = 3;
    private Internal.ProtobufList<
        MessageResponse> messageResponses_;
    public final java.util.List<MessageResponse> getMessageResponsesList() {
      return messageResponses_;
    }
    public final java.util.List<? extends MessageResponseOrBuilder>
        getMessageResponsesOrBuilderList() {
      return messageResponses_;
    }
    public final int getMessageResponsesCount() {
      return messageResponses_.size();
    }
    public final MessageResponse getMessageResponses(int index) {
      return messageResponses_.get(index);
    }
    public final MessageResponseOrBuilder getMessageResponsesOrBuilder(
        int index) {
      return messageResponses_.get(index);
    }
    private void ensureMessageResponsesIsMutable() {
      Internal.ProtobufList<
          MessageResponse> tmp = messageResponses_;
      if (!tmp.isModifiable()) {
        messageResponses_ = GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setMessageResponses(
        int index, MessageResponse value) {

      ensureMessageResponsesIsMutable();
      messageResponses_.set(index, value);
    }
    private void addMessageResponses(MessageResponse value) {

      ensureMessageResponsesIsMutable();
      messageResponses_.add(value);
    }
    private void addMessageResponses(
        int index, MessageResponse value) {

      ensureMessageResponsesIsMutable();
      messageResponses_.add(index, value);
    }
    private void addAllMessageResponses(
        Iterable<? extends MessageResponse> values) {
      ensureMessageResponsesIsMutable();
      AbstractMessageLite.addAll(
          values, messageResponses_);
    }
    private void clearMessageResponses() {
      messageResponses_ = emptyProtobufList();
    }
    private void removeMessageResponses(int index) {
      ensureMessageResponsesIsMutable();
      messageResponses_.remove(index);
    }

    public static SendResponse parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SendResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SendResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SendResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SendResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SendResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SendResponse parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SendResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SendResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SendResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SendResponse parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SendResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SendResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<SendResponse, Builder>
            implements
            SendResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SendResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "requestId_",
            "failedCount_",
            "messageResponses_",
            MessageResponse.class,
          };
          String info =
            "\0\u0003\0\0\u0001\u0003\u0003\0\u0001\0\u0001\u0208\u0002\u0003\u0003\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SendResponse> parser = PARSER;
          if (parser == null) {
            synchronized (SendResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SendResponse>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final SendResponse DEFAULT_INSTANCE = new SendResponse();
    static {
      GeneratedMessageLite.registerDefaultInstance(SendResponse.class, DEFAULT_INSTANCE);
    }

    public static SendResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SendResponse> PARSER;

    public static Parser<SendResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public static final class Send extends
      GeneratedMessageLite<
          Send, Send.Builder> implements
      SendOrBuilder {
    private Send() {
      requestid_ = "";
      messages_ = emptyProtobufList();
    }
    public static final int REQUESTID_FIELD_NUMBER = 1;
    private String requestid_;
    public final String getRequestid() {
      return requestid_;
    }
    public final ByteString
        getRequestidBytes() {
      return ByteString.copyFromUtf8(requestid_);
    }
    private void setRequestid(
        String value) {

      requestid_ = value;
    }
    private void clearRequestid() {

      requestid_ = getDefaultInstance().getRequestid();
    }
    private void setRequestidBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      requestid_ = value.toStringUtf8();
    }

    public static final int MESSAGES_FIELD_NUMBER = 3;
    private Internal.ProtobufList<
        Message> messages_;
    public final java.util.List<Message> getMessagesList() {
      return messages_;
    }
    public final java.util.List<? extends MessageOrBuilder>
        getMessagesOrBuilderList() {
      return messages_;
    }
    public final int getMessagesCount() {
      return messages_.size();
    }
    public final Message getMessages(int index) {
      return messages_.get(index);
    }
    public final MessageOrBuilder getMessagesOrBuilder(
        int index) {
      return messages_.get(index);
    }
    private void ensureMessagesIsMutable() {
      Internal.ProtobufList<
          Message> tmp = messages_;
      if (!tmp.isModifiable()) {
        messages_ = GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setMessages(
        int index, Message value) {

      ensureMessagesIsMutable();
      messages_.set(index, value);
    }
    private void addMessages(Message value) {

      ensureMessagesIsMutable();
      messages_.add(value);
    }
    private void addMessages(
        int index, Message value) {

      ensureMessagesIsMutable();
      messages_.add(index, value);
    }
    private void addAllMessages(
        Iterable<? extends Message> values) {
      ensureMessagesIsMutable();
      AbstractMessageLite.addAll(
          values, messages_);
    }
    private void clearMessages() {
      messages_ = emptyProtobufList();
    }
    private void removeMessages(int index) {
      ensureMessagesIsMutable();
      messages_.remove(index);
    }

    public static Send parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Send parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Send parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Send parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Send parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Send parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Send parseFrom(InputStream input) throws java.io.IOException
    {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Send parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Send parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Send parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Send parseFrom(
            CodedInputStream input) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Send parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException
            {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Send prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<Send, Builder>
            implements
            SendOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public final Builder setRequestid(
          String value) {
        copyOnWrite();
        ((Send) instance).setRequestid(value);
        return this;
      }

      public final Builder addMessages(
          Message.Builder builderForValue) {
        copyOnWrite();
        ((Send) instance).addMessages(
            builderForValue.build());
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Send();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "requestid_",
            "messages_",
            Message.class,
          };
          String info =
            "\0\u0002\0\0\u0001\u0003\u0002\0\u0001\0\u0001\u0208\u0003\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Send> parser = PARSER;
          if (parser == null) {
            synchronized (Send.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Send>(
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
      }
      throw new UnsupportedOperationException();
    }

    private static final Send DEFAULT_INSTANCE = new Send();
    static {
      GeneratedMessageLite.registerDefaultInstance(Send.class, DEFAULT_INSTANCE);
    }

    public static Send getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Send> PARSER;

    public static Parser<Send> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
