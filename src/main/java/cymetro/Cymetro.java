package cymetro;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Cymetro {
  private Cymetro() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface AgentInfoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string serviceId = 2;</code>
     * @return The serviceId.
     */
    String getServiceId();
    /**
     * <code>string serviceId = 2;</code>
     * @return The bytes for serviceId.
     */
    ByteString
        getServiceIdBytes();

    /**
     * <code>string instanceId = 3;</code>
     * @return The instanceId.
     */
    String getInstanceId();
    /**
     * <code>string instanceId = 3;</code>
     * @return The bytes for instanceId.
     */
    ByteString
        getInstanceIdBytes();

    /**
     * <code>string signalStream = 4;</code>
     * @return The signalStream.
     */
    String getSignalStream();
    /**
     * <code>string signalStream = 4;</code>
     * @return The bytes for signalStream.
     */
    ByteString
        getSignalStreamBytes();

    /**
     * <code>int64 ttl = 5;</code>
     * @return The ttl.
     */
    long getTtl();

    /**
     * <code>bytes appData = 6;</code>
     * @return The appData.
     */
    ByteString getAppData();
  }
  public static final class AgentInfo extends
      GeneratedMessageLite<
          AgentInfo, AgentInfo.Builder> implements
      AgentInfoOrBuilder {
    private AgentInfo() {
      serviceId_ = "";
      instanceId_ = "";
      signalStream_ = "";
      appData_ = ByteString.EMPTY;
    }
    public static final int SERVICEID_FIELD_NUMBER = 2;
    private String serviceId_;
    /**
     * <code>string serviceId = 2;</code>
     * @return The serviceId.
     */
    @Override
    public final String getServiceId() {
      return serviceId_;
    }
    /**
     * <code>string serviceId = 2;</code>
     * @return The bytes for serviceId.
     */
    @Override
    public final ByteString
        getServiceIdBytes() {
      return ByteString.copyFromUtf8(serviceId_);
    }
    /**
     * <code>string serviceId = 2;</code>
     * @param value The serviceId to set.
     */
    private void setServiceId(
        String value) {

      serviceId_ = value;
    }
    /**
     * <code>string serviceId = 2;</code>
     */
    private void clearServiceId() {

      serviceId_ = getDefaultInstance().getServiceId();
    }
    /**
     * <code>string serviceId = 2;</code>
     * @param value The bytes for serviceId to set.
     */
    private void setServiceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      serviceId_ = value.toStringUtf8();
    }

    public static final int INSTANCEID_FIELD_NUMBER = 3;
    private String instanceId_;
    /**
     * <code>string instanceId = 3;</code>
     * @return The instanceId.
     */
    @Override
    public final String getInstanceId() {
      return instanceId_;
    }
    /**
     * <code>string instanceId = 3;</code>
     * @return The bytes for instanceId.
     */
    @Override
    public final ByteString
        getInstanceIdBytes() {
      return ByteString.copyFromUtf8(instanceId_);
    }
    /**
     * <code>string instanceId = 3;</code>
     * @param value The instanceId to set.
     */
    private void setInstanceId(
        String value) {

      instanceId_ = value;
    }
    /**
     * <code>string instanceId = 3;</code>
     */
    private void clearInstanceId() {

      instanceId_ = getDefaultInstance().getInstanceId();
    }
    /**
     * <code>string instanceId = 3;</code>
     * @param value The bytes for instanceId to set.
     */
    private void setInstanceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      instanceId_ = value.toStringUtf8();
    }

    public static final int SIGNALSTREAM_FIELD_NUMBER = 4;
    private String signalStream_;
    /**
     * <code>string signalStream = 4;</code>
     * @return The signalStream.
     */
    @Override
    public final String getSignalStream() {
      return signalStream_;
    }
    /**
     * <code>string signalStream = 4;</code>
     * @return The bytes for signalStream.
     */
    @Override
    public final ByteString
        getSignalStreamBytes() {
      return ByteString.copyFromUtf8(signalStream_);
    }
    /**
     * <code>string signalStream = 4;</code>
     * @param value The signalStream to set.
     */
    private void setSignalStream(
        String value) {

      signalStream_ = value;
    }
    /**
     * <code>string signalStream = 4;</code>
     */
    private void clearSignalStream() {

      signalStream_ = getDefaultInstance().getSignalStream();
    }
    /**
     * <code>string signalStream = 4;</code>
     * @param value The bytes for signalStream to set.
     */
    private void setSignalStreamBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      signalStream_ = value.toStringUtf8();
    }

    public static final int TTL_FIELD_NUMBER = 5;
    private long ttl_;
    /**
     * <code>int64 ttl = 5;</code>
     * @return The ttl.
     */
    @Override
    public final long getTtl() {
      return ttl_;
    }
    /**
     * <code>int64 ttl = 5;</code>
     * @param value The ttl to set.
     */
    private void setTtl(long value) {

      ttl_ = value;
    }
    /**
     * <code>int64 ttl = 5;</code>
     */
    private void clearTtl() {

      ttl_ = 0L;
    }

    public static final int APPDATA_FIELD_NUMBER = 6;
    private ByteString appData_;
    /**
     * <code>bytes appData = 6;</code>
     * @return The appData.
     */
    @Override
    public final ByteString getAppData() {
      return appData_;
    }
    /**
     * <code>bytes appData = 6;</code>
     * @param value The appData to set.
     */
    private void setAppData(ByteString value) {
      appData_ = value;
    }
    /**
     * <code>bytes appData = 6;</code>
     */
    private void clearAppData() {

      appData_ = getDefaultInstance().getAppData();
    }

    public static AgentInfo parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AgentInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AgentInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AgentInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AgentInfo parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AgentInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AgentInfo parseFrom(InputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AgentInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AgentInfo parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AgentInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AgentInfo parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AgentInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AgentInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AgentInfo, Builder> implements
        AgentInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string serviceId = 2;</code>
       * @return The serviceId.
       */
      @Override
      public final String getServiceId() {
        return instance.getServiceId();
      }
      /**
       * <code>string serviceId = 2;</code>
       * @return The bytes for serviceId.
       */
      @Override
      public final ByteString
          getServiceIdBytes() {
        return instance.getServiceIdBytes();
      }
      /**
       * <code>string serviceId = 2;</code>
       * @param value The serviceId to set.
       * @return This builder for chaining.
       */
      public final Builder setServiceId(
          String value) {
        copyOnWrite();
        instance.setServiceId(value);
        return this;
      }
      /**
       * <code>string serviceId = 2;</code>
       * @return This builder for chaining.
       */
      public final Builder clearServiceId() {
        copyOnWrite();
        instance.clearServiceId();
        return this;
      }
      /**
       * <code>string serviceId = 2;</code>
       * @param value The bytes for serviceId to set.
       * @return This builder for chaining.
       */
      public final Builder setServiceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setServiceIdBytes(value);
        return this;
      }

      /**
       * <code>string instanceId = 3;</code>
       * @return The instanceId.
       */
      @Override
      public final String getInstanceId() {
        return instance.getInstanceId();
      }
      /**
       * <code>string instanceId = 3;</code>
       * @return The bytes for instanceId.
       */
      @Override
      public final ByteString
          getInstanceIdBytes() {
        return instance.getInstanceIdBytes();
      }
      /**
       * <code>string instanceId = 3;</code>
       * @param value The instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceId(
          String value) {
        copyOnWrite();
        instance.setInstanceId(value);
        return this;
      }
      /**
       * <code>string instanceId = 3;</code>
       * @return This builder for chaining.
       */
      public final Builder clearInstanceId() {
        copyOnWrite();
        instance.clearInstanceId();
        return this;
      }
      /**
       * <code>string instanceId = 3;</code>
       * @param value The bytes for instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setInstanceIdBytes(value);
        return this;
      }

      /**
       * <code>string signalStream = 4;</code>
       * @return The signalStream.
       */
      @Override
      public final String getSignalStream() {
        return instance.getSignalStream();
      }
      /**
       * <code>string signalStream = 4;</code>
       * @return The bytes for signalStream.
       */
      @Override
      public final ByteString
          getSignalStreamBytes() {
        return instance.getSignalStreamBytes();
      }
      /**
       * <code>string signalStream = 4;</code>
       * @param value The signalStream to set.
       * @return This builder for chaining.
       */
      public final Builder setSignalStream(
          String value) {
        copyOnWrite();
        instance.setSignalStream(value);
        return this;
      }
      /**
       * <code>string signalStream = 4;</code>
       * @return This builder for chaining.
       */
      public final Builder clearSignalStream() {
        copyOnWrite();
        instance.clearSignalStream();
        return this;
      }
      /**
       * <code>string signalStream = 4;</code>
       * @param value The bytes for signalStream to set.
       * @return This builder for chaining.
       */
      public final Builder setSignalStreamBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSignalStreamBytes(value);
        return this;
      }

      /**
       * <code>int64 ttl = 5;</code>
       * @return The ttl.
       */
      @Override
      public final long getTtl() {
        return instance.getTtl();
      }
      /**
       * <code>int64 ttl = 5;</code>
       * @param value The ttl to set.
       * @return This builder for chaining.
       */
      public final Builder setTtl(long value) {
        copyOnWrite();
        instance.setTtl(value);
        return this;
      }
      /**
       * <code>int64 ttl = 5;</code>
       * @return This builder for chaining.
       */
      public final Builder clearTtl() {
        copyOnWrite();
        instance.clearTtl();
        return this;
      }

      /**
       * <code>bytes appData = 6;</code>
       * @return The appData.
       */
      @Override
      public final ByteString getAppData() {
        return instance.getAppData();
      }
      /**
       * <code>bytes appData = 6;</code>
       * @param value The appData to set.
       * @return This builder for chaining.
       */
      public final Builder setAppData(ByteString value) {
        copyOnWrite();
        instance.setAppData(value);
        return this;
      }
      /**
       * <code>bytes appData = 6;</code>
       * @return This builder for chaining.
       */
      public final Builder clearAppData() {
        copyOnWrite();
        instance.clearAppData();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AgentInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "serviceId_",
              "instanceId_",
              "signalStream_",
              "ttl_",
              "appData_",
            };
            String info =
                "\u0000\u0005\u0000\u0000\u0002\u0006\u0005\u0000\u0000\u0000\u0002\u0208\u0003" +
                "\u0208\u0004\u0208\u0005\u0002\u0006\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AgentInfo> parser = PARSER;
          if (parser == null) {
            synchronized (AgentInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final AgentInfo DEFAULT_INSTANCE;
    static {
      AgentInfo defaultInstance = new AgentInfo();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        AgentInfo.class, defaultInstance);
    }

    public static AgentInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AgentInfo> PARSER;

    public static Parser<AgentInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ListAgentsRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    String getMwtype();
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    ByteString
        getMwtypeBytes();

    /**
     * <code>string serviceId = 2;</code>
     * @return The serviceId.
     */
    String getServiceId();
    /**
     * <code>string serviceId = 2;</code>
     * @return The bytes for serviceId.
     */
    ByteString
        getServiceIdBytes();
  }
  public static final class ListAgentsRequest extends
      GeneratedMessageLite<
          ListAgentsRequest, ListAgentsRequest.Builder> implements
      ListAgentsRequestOrBuilder {
    private ListAgentsRequest() {
      mwtype_ = "";
      serviceId_ = "";
    }
    public static final int MWTYPE_FIELD_NUMBER = 1;
    private String mwtype_;
    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    @Override
    public final String getMwtype() {
      return mwtype_;
    }
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    @Override
    public final ByteString
        getMwtypeBytes() {
      return ByteString.copyFromUtf8(mwtype_);
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The mwtype to set.
     */
    private void setMwtype(
        String value) {

      mwtype_ = value;
    }
    /**
     * <code>string mwtype = 1;</code>
     */
    private void clearMwtype() {

      mwtype_ = getDefaultInstance().getMwtype();
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The bytes for mwtype to set.
     */
    private void setMwtypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      mwtype_ = value.toStringUtf8();
    }

    public static final int SERVICEID_FIELD_NUMBER = 2;
    private String serviceId_;
    /**
     * <code>string serviceId = 2;</code>
     * @return The serviceId.
     */
    @Override
    public final String getServiceId() {
      return serviceId_;
    }
    /**
     * <code>string serviceId = 2;</code>
     * @return The bytes for serviceId.
     */
    @Override
    public final ByteString
        getServiceIdBytes() {
      return ByteString.copyFromUtf8(serviceId_);
    }
    /**
     * <code>string serviceId = 2;</code>
     * @param value The serviceId to set.
     */
    private void setServiceId(
        String value) {

      serviceId_ = value;
    }
    /**
     * <code>string serviceId = 2;</code>
     */
    private void clearServiceId() {

      serviceId_ = getDefaultInstance().getServiceId();
    }
    /**
     * <code>string serviceId = 2;</code>
     * @param value The bytes for serviceId to set.
     */
    private void setServiceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      serviceId_ = value.toStringUtf8();
    }

    public static ListAgentsRequest parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ListAgentsRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListAgentsRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ListAgentsRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListAgentsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ListAgentsRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListAgentsRequest parseFrom(InputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ListAgentsRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ListAgentsRequest parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ListAgentsRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ListAgentsRequest parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ListAgentsRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ListAgentsRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ListAgentsRequest, Builder> implements
        ListAgentsRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string mwtype = 1;</code>
       * @return The mwtype.
       */
      @Override
      public final String getMwtype() {
        return instance.getMwtype();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return The bytes for mwtype.
       */
      @Override
      public final ByteString
          getMwtypeBytes() {
        return instance.getMwtypeBytes();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtype(
          String value) {
        copyOnWrite();
        instance.setMwtype(value);
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMwtype() {
        copyOnWrite();
        instance.clearMwtype();
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The bytes for mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMwtypeBytes(value);
        return this;
      }

      /**
       * <code>string serviceId = 2;</code>
       * @return The serviceId.
       */
      @Override
      public final String getServiceId() {
        return instance.getServiceId();
      }
      /**
       * <code>string serviceId = 2;</code>
       * @return The bytes for serviceId.
       */
      @Override
      public final ByteString
          getServiceIdBytes() {
        return instance.getServiceIdBytes();
      }
      /**
       * <code>string serviceId = 2;</code>
       * @param value The serviceId to set.
       * @return This builder for chaining.
       */
      public final Builder setServiceId(
          String value) {
        copyOnWrite();
        instance.setServiceId(value);
        return this;
      }
      /**
       * <code>string serviceId = 2;</code>
       * @return This builder for chaining.
       */
      public final Builder clearServiceId() {
        copyOnWrite();
        instance.clearServiceId();
        return this;
      }
      /**
       * <code>string serviceId = 2;</code>
       * @param value The bytes for serviceId to set.
       * @return This builder for chaining.
       */
      public final Builder setServiceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setServiceIdBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ListAgentsRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mwtype_",
              "serviceId_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ListAgentsRequest> parser = PARSER;
          if (parser == null) {
            synchronized (ListAgentsRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final ListAgentsRequest DEFAULT_INSTANCE;
    static {
      ListAgentsRequest defaultInstance = new ListAgentsRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ListAgentsRequest.class, defaultInstance);
    }

    public static ListAgentsRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ListAgentsRequest> PARSER;

    public static Parser<ListAgentsRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ListAgentsResponseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    String getMwtype();
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    ByteString
        getMwtypeBytes();

    /**
     * <code>string serviceId = 2;</code>
     * @return The serviceId.
     */
    String getServiceId();
    /**
     * <code>string serviceId = 2;</code>
     * @return The bytes for serviceId.
     */
    ByteString
        getServiceIdBytes();

    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    List<AgentInfo> 
        getAgentsList();
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    AgentInfo getAgents(int index);
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    int getAgentsCount();
  }
  public static final class ListAgentsResponse extends
      GeneratedMessageLite<
          ListAgentsResponse, ListAgentsResponse.Builder> implements
      ListAgentsResponseOrBuilder {
    private ListAgentsResponse() {
      mwtype_ = "";
      serviceId_ = "";
      agents_ = emptyProtobufList();
    }
    public static final int MWTYPE_FIELD_NUMBER = 1;
    private String mwtype_;
    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    @Override
    public final String getMwtype() {
      return mwtype_;
    }
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    @Override
    public final ByteString
        getMwtypeBytes() {
      return ByteString.copyFromUtf8(mwtype_);
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The mwtype to set.
     */
    private void setMwtype(
        String value) {

      mwtype_ = value;
    }
    /**
     * <code>string mwtype = 1;</code>
     */
    private void clearMwtype() {

      mwtype_ = getDefaultInstance().getMwtype();
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The bytes for mwtype to set.
     */
    private void setMwtypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      mwtype_ = value.toStringUtf8();
    }

    public static final int SERVICEID_FIELD_NUMBER = 2;
    private String serviceId_;
    /**
     * <code>string serviceId = 2;</code>
     * @return The serviceId.
     */
    @Override
    public final String getServiceId() {
      return serviceId_;
    }
    /**
     * <code>string serviceId = 2;</code>
     * @return The bytes for serviceId.
     */
    @Override
    public final ByteString
        getServiceIdBytes() {
      return ByteString.copyFromUtf8(serviceId_);
    }
    /**
     * <code>string serviceId = 2;</code>
     * @param value The serviceId to set.
     */
    private void setServiceId(
        String value) {

      serviceId_ = value;
    }
    /**
     * <code>string serviceId = 2;</code>
     */
    private void clearServiceId() {

      serviceId_ = getDefaultInstance().getServiceId();
    }
    /**
     * <code>string serviceId = 2;</code>
     * @param value The bytes for serviceId to set.
     */
    private void setServiceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      serviceId_ = value.toStringUtf8();
    }

    public static final int AGENTS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<
        AgentInfo> agents_;
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    @Override
    public final List<AgentInfo> getAgentsList() {
      return agents_;
    }
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    public final List<? extends AgentInfoOrBuilder> 
        getAgentsOrBuilderList() {
      return agents_;
    }
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    @Override
    public final int getAgentsCount() {
      return agents_.size();
    }
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    @Override
    public final AgentInfo getAgents(int index) {
      return agents_.get(index);
    }
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    public final AgentInfoOrBuilder getAgentsOrBuilder(
        int index) {
      return agents_.get(index);
    }
    private void ensureAgentsIsMutable() {
      Internal.ProtobufList<AgentInfo> tmp = agents_;
      if (!tmp.isModifiable()) {
        agents_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    private void setAgents(
        int index, AgentInfo value) {

      ensureAgentsIsMutable();
      agents_.set(index, value);
    }
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    private void addAgents(AgentInfo value) {

      ensureAgentsIsMutable();
      agents_.add(value);
    }
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    private void addAgents(
        int index, AgentInfo value) {

      ensureAgentsIsMutable();
      agents_.add(index, value);
    }
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    private void addAllAgents(
        Iterable<? extends AgentInfo> values) {
      ensureAgentsIsMutable();
      AbstractMessageLite.addAll(
          values, agents_);
    }
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    private void clearAgents() {
      agents_ = emptyProtobufList();
    }
    /**
     * <code>repeated AgentInfo agents = 3;</code>
     */
    private void removeAgents(
        int index) {
      ensureAgentsIsMutable();
      agents_.remove(index);
    }

    public static ListAgentsResponse parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ListAgentsResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListAgentsResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ListAgentsResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListAgentsResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ListAgentsResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListAgentsResponse parseFrom(InputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ListAgentsResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ListAgentsResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ListAgentsResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ListAgentsResponse parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ListAgentsResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ListAgentsResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ListAgentsResponse, Builder> implements
        ListAgentsResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string mwtype = 1;</code>
       * @return The mwtype.
       */
      @Override
      public final String getMwtype() {
        return instance.getMwtype();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return The bytes for mwtype.
       */
      @Override
      public final ByteString
          getMwtypeBytes() {
        return instance.getMwtypeBytes();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtype(
          String value) {
        copyOnWrite();
        instance.setMwtype(value);
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMwtype() {
        copyOnWrite();
        instance.clearMwtype();
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The bytes for mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMwtypeBytes(value);
        return this;
      }

      /**
       * <code>string serviceId = 2;</code>
       * @return The serviceId.
       */
      @Override
      public final String getServiceId() {
        return instance.getServiceId();
      }
      /**
       * <code>string serviceId = 2;</code>
       * @return The bytes for serviceId.
       */
      @Override
      public final ByteString
          getServiceIdBytes() {
        return instance.getServiceIdBytes();
      }
      /**
       * <code>string serviceId = 2;</code>
       * @param value The serviceId to set.
       * @return This builder for chaining.
       */
      public final Builder setServiceId(
          String value) {
        copyOnWrite();
        instance.setServiceId(value);
        return this;
      }
      /**
       * <code>string serviceId = 2;</code>
       * @return This builder for chaining.
       */
      public final Builder clearServiceId() {
        copyOnWrite();
        instance.clearServiceId();
        return this;
      }
      /**
       * <code>string serviceId = 2;</code>
       * @param value The bytes for serviceId to set.
       * @return This builder for chaining.
       */
      public final Builder setServiceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setServiceIdBytes(value);
        return this;
      }

      /**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      @Override
      public final List<AgentInfo> getAgentsList() {
        return Collections.unmodifiableList(
            instance.getAgentsList());
      }
      /**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      @Override
      public final int getAgentsCount() {
        return instance.getAgentsCount();
      }/**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      @Override
      public final AgentInfo getAgents(int index) {
        return instance.getAgents(index);
      }
      /**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      public final Builder setAgents(
          int index, AgentInfo value) {
        copyOnWrite();
        instance.setAgents(index, value);
        return this;
      }
      /**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      public final Builder setAgents(
          int index, AgentInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setAgents(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      public final Builder addAgents(AgentInfo value) {
        copyOnWrite();
        instance.addAgents(value);
        return this;
      }
      /**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      public final Builder addAgents(
          int index, AgentInfo value) {
        copyOnWrite();
        instance.addAgents(index, value);
        return this;
      }
      /**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      public final Builder addAgents(
          AgentInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addAgents(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      public final Builder addAgents(
          int index, AgentInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addAgents(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      public final Builder addAllAgents(
          Iterable<? extends AgentInfo> values) {
        copyOnWrite();
        instance.addAllAgents(values);
        return this;
      }
      /**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      public final Builder clearAgents() {
        copyOnWrite();
        instance.clearAgents();
        return this;
      }
      /**
       * <code>repeated AgentInfo agents = 3;</code>
       */
      public final Builder removeAgents(
          int index) {
        copyOnWrite();
        instance.removeAgents(index);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ListAgentsResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mwtype_",
              "serviceId_",
              "agents_",
              AgentInfo.class,
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ListAgentsResponse> parser = PARSER;
          if (parser == null) {
            synchronized (ListAgentsResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final ListAgentsResponse DEFAULT_INSTANCE;
    static {
      ListAgentsResponse defaultInstance = new ListAgentsResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ListAgentsResponse.class, defaultInstance);
    }

    public static ListAgentsResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ListAgentsResponse> PARSER;

    public static Parser<ListAgentsResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface RegisterAgentRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    String getMwtype();
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    ByteString
        getMwtypeBytes();

    /**
     * <code>string serviceId = 2;</code>
     * @return The serviceId.
     */
    String getServiceId();
    /**
     * <code>string serviceId = 2;</code>
     * @return The bytes for serviceId.
     */
    ByteString
        getServiceIdBytes();

    /**
     * <code>string instanceId = 3;</code>
     * @return The instanceId.
     */
    String getInstanceId();
    /**
     * <code>string instanceId = 3;</code>
     * @return The bytes for instanceId.
     */
    ByteString
        getInstanceIdBytes();

    /**
     * <code>string signalStream = 4;</code>
     * @return The signalStream.
     */
    String getSignalStream();
    /**
     * <code>string signalStream = 4;</code>
     * @return The bytes for signalStream.
     */
    ByteString
        getSignalStreamBytes();

    /**
     * <code>int64 ttl = 5;</code>
     * @return The ttl.
     */
    long getTtl();

    /**
     * <code>bytes appData = 6;</code>
     * @return The appData.
     */
    ByteString getAppData();
  }
  public static final class RegisterAgentRequest extends
      GeneratedMessageLite<
          RegisterAgentRequest, RegisterAgentRequest.Builder> implements
      RegisterAgentRequestOrBuilder {
    private RegisterAgentRequest() {
      mwtype_ = "";
      serviceId_ = "";
      instanceId_ = "";
      signalStream_ = "";
      appData_ = ByteString.EMPTY;
    }
    public static final int MWTYPE_FIELD_NUMBER = 1;
    private String mwtype_;
    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    @Override
    public final String getMwtype() {
      return mwtype_;
    }
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    @Override
    public final ByteString
        getMwtypeBytes() {
      return ByteString.copyFromUtf8(mwtype_);
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The mwtype to set.
     */
    private void setMwtype(
        String value) {

      mwtype_ = value;
    }
    /**
     * <code>string mwtype = 1;</code>
     */
    private void clearMwtype() {

      mwtype_ = getDefaultInstance().getMwtype();
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The bytes for mwtype to set.
     */
    private void setMwtypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      mwtype_ = value.toStringUtf8();
    }

    public static final int SERVICEID_FIELD_NUMBER = 2;
    private String serviceId_;
    /**
     * <code>string serviceId = 2;</code>
     * @return The serviceId.
     */
    @Override
    public final String getServiceId() {
      return serviceId_;
    }
    /**
     * <code>string serviceId = 2;</code>
     * @return The bytes for serviceId.
     */
    @Override
    public final ByteString
        getServiceIdBytes() {
      return ByteString.copyFromUtf8(serviceId_);
    }
    /**
     * <code>string serviceId = 2;</code>
     * @param value The serviceId to set.
     */
    private void setServiceId(
        String value) {

      serviceId_ = value;
    }
    /**
     * <code>string serviceId = 2;</code>
     */
    private void clearServiceId() {

      serviceId_ = getDefaultInstance().getServiceId();
    }
    /**
     * <code>string serviceId = 2;</code>
     * @param value The bytes for serviceId to set.
     */
    private void setServiceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      serviceId_ = value.toStringUtf8();
    }

    public static final int INSTANCEID_FIELD_NUMBER = 3;
    private String instanceId_;
    /**
     * <code>string instanceId = 3;</code>
     * @return The instanceId.
     */
    @Override
    public final String getInstanceId() {
      return instanceId_;
    }
    /**
     * <code>string instanceId = 3;</code>
     * @return The bytes for instanceId.
     */
    @Override
    public final ByteString
        getInstanceIdBytes() {
      return ByteString.copyFromUtf8(instanceId_);
    }
    /**
     * <code>string instanceId = 3;</code>
     * @param value The instanceId to set.
     */
    private void setInstanceId(
        String value) {

      instanceId_ = value;
    }
    /**
     * <code>string instanceId = 3;</code>
     */
    private void clearInstanceId() {

      instanceId_ = getDefaultInstance().getInstanceId();
    }
    /**
     * <code>string instanceId = 3;</code>
     * @param value The bytes for instanceId to set.
     */
    private void setInstanceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      instanceId_ = value.toStringUtf8();
    }

    public static final int SIGNALSTREAM_FIELD_NUMBER = 4;
    private String signalStream_;
    /**
     * <code>string signalStream = 4;</code>
     * @return The signalStream.
     */
    @Override
    public final String getSignalStream() {
      return signalStream_;
    }
    /**
     * <code>string signalStream = 4;</code>
     * @return The bytes for signalStream.
     */
    @Override
    public final ByteString
        getSignalStreamBytes() {
      return ByteString.copyFromUtf8(signalStream_);
    }
    /**
     * <code>string signalStream = 4;</code>
     * @param value The signalStream to set.
     */
    private void setSignalStream(
        String value) {

      signalStream_ = value;
    }
    /**
     * <code>string signalStream = 4;</code>
     */
    private void clearSignalStream() {

      signalStream_ = getDefaultInstance().getSignalStream();
    }
    /**
     * <code>string signalStream = 4;</code>
     * @param value The bytes for signalStream to set.
     */
    private void setSignalStreamBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      signalStream_ = value.toStringUtf8();
    }

    public static final int TTL_FIELD_NUMBER = 5;
    private long ttl_;
    /**
     * <code>int64 ttl = 5;</code>
     * @return The ttl.
     */
    @Override
    public final long getTtl() {
      return ttl_;
    }
    /**
     * <code>int64 ttl = 5;</code>
     * @param value The ttl to set.
     */
    private void setTtl(long value) {

      ttl_ = value;
    }
    /**
     * <code>int64 ttl = 5;</code>
     */
    private void clearTtl() {

      ttl_ = 0L;
    }

    public static final int APPDATA_FIELD_NUMBER = 6;
    private ByteString appData_;
    /**
     * <code>bytes appData = 6;</code>
     * @return The appData.
     */
    @Override
    public final ByteString getAppData() {
      return appData_;
    }
    /**
     * <code>bytes appData = 6;</code>
     * @param value The appData to set.
     */
    private void setAppData(ByteString value) {
      appData_ = value;
    }
    /**
     * <code>bytes appData = 6;</code>
     */
    private void clearAppData() {

      appData_ = getDefaultInstance().getAppData();
    }

    public static RegisterAgentRequest parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RegisterAgentRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RegisterAgentRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RegisterAgentRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RegisterAgentRequest parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RegisterAgentRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RegisterAgentRequest parseFrom(InputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RegisterAgentRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RegisterAgentRequest parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RegisterAgentRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RegisterAgentRequest parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RegisterAgentRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(RegisterAgentRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RegisterAgentRequest, Builder> implements
        RegisterAgentRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string mwtype = 1;</code>
       * @return The mwtype.
       */
      @Override
      public final String getMwtype() {
        return instance.getMwtype();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return The bytes for mwtype.
       */
      @Override
      public final ByteString
          getMwtypeBytes() {
        return instance.getMwtypeBytes();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtype(
          String value) {
        copyOnWrite();
        instance.setMwtype(value);
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMwtype() {
        copyOnWrite();
        instance.clearMwtype();
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The bytes for mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMwtypeBytes(value);
        return this;
      }

      /**
       * <code>string serviceId = 2;</code>
       * @return The serviceId.
       */
      @Override
      public final String getServiceId() {
        return instance.getServiceId();
      }
      /**
       * <code>string serviceId = 2;</code>
       * @return The bytes for serviceId.
       */
      @Override
      public final ByteString
          getServiceIdBytes() {
        return instance.getServiceIdBytes();
      }
      /**
       * <code>string serviceId = 2;</code>
       * @param value The serviceId to set.
       * @return This builder for chaining.
       */
      public final Builder setServiceId(
          String value) {
        copyOnWrite();
        instance.setServiceId(value);
        return this;
      }
      /**
       * <code>string serviceId = 2;</code>
       * @return This builder for chaining.
       */
      public final Builder clearServiceId() {
        copyOnWrite();
        instance.clearServiceId();
        return this;
      }
      /**
       * <code>string serviceId = 2;</code>
       * @param value The bytes for serviceId to set.
       * @return This builder for chaining.
       */
      public final Builder setServiceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setServiceIdBytes(value);
        return this;
      }

      /**
       * <code>string instanceId = 3;</code>
       * @return The instanceId.
       */
      @Override
      public final String getInstanceId() {
        return instance.getInstanceId();
      }
      /**
       * <code>string instanceId = 3;</code>
       * @return The bytes for instanceId.
       */
      @Override
      public final ByteString
          getInstanceIdBytes() {
        return instance.getInstanceIdBytes();
      }
      /**
       * <code>string instanceId = 3;</code>
       * @param value The instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceId(
          String value) {
        copyOnWrite();
        instance.setInstanceId(value);
        return this;
      }
      /**
       * <code>string instanceId = 3;</code>
       * @return This builder for chaining.
       */
      public final Builder clearInstanceId() {
        copyOnWrite();
        instance.clearInstanceId();
        return this;
      }
      /**
       * <code>string instanceId = 3;</code>
       * @param value The bytes for instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setInstanceIdBytes(value);
        return this;
      }

      /**
       * <code>string signalStream = 4;</code>
       * @return The signalStream.
       */
      @Override
      public final String getSignalStream() {
        return instance.getSignalStream();
      }
      /**
       * <code>string signalStream = 4;</code>
       * @return The bytes for signalStream.
       */
      @Override
      public final ByteString
          getSignalStreamBytes() {
        return instance.getSignalStreamBytes();
      }
      /**
       * <code>string signalStream = 4;</code>
       * @param value The signalStream to set.
       * @return This builder for chaining.
       */
      public final Builder setSignalStream(
          String value) {
        copyOnWrite();
        instance.setSignalStream(value);
        return this;
      }
      /**
       * <code>string signalStream = 4;</code>
       * @return This builder for chaining.
       */
      public final Builder clearSignalStream() {
        copyOnWrite();
        instance.clearSignalStream();
        return this;
      }
      /**
       * <code>string signalStream = 4;</code>
       * @param value The bytes for signalStream to set.
       * @return This builder for chaining.
       */
      public final Builder setSignalStreamBytes(
          ByteString value) {
        copyOnWrite();
        instance.setSignalStreamBytes(value);
        return this;
      }

      /**
       * <code>int64 ttl = 5;</code>
       * @return The ttl.
       */
      @Override
      public final long getTtl() {
        return instance.getTtl();
      }
      /**
       * <code>int64 ttl = 5;</code>
       * @param value The ttl to set.
       * @return This builder for chaining.
       */
      public final Builder setTtl(long value) {
        copyOnWrite();
        instance.setTtl(value);
        return this;
      }
      /**
       * <code>int64 ttl = 5;</code>
       * @return This builder for chaining.
       */
      public final Builder clearTtl() {
        copyOnWrite();
        instance.clearTtl();
        return this;
      }

      /**
       * <code>bytes appData = 6;</code>
       * @return The appData.
       */
      @Override
      public final ByteString getAppData() {
        return instance.getAppData();
      }
      /**
       * <code>bytes appData = 6;</code>
       * @param value The appData to set.
       * @return This builder for chaining.
       */
      public final Builder setAppData(ByteString value) {
        copyOnWrite();
        instance.setAppData(value);
        return this;
      }
      /**
       * <code>bytes appData = 6;</code>
       * @return This builder for chaining.
       */
      public final Builder clearAppData() {
        copyOnWrite();
        instance.clearAppData();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RegisterAgentRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mwtype_",
              "serviceId_",
              "instanceId_",
              "signalStream_",
              "ttl_",
              "appData_",
            };
            String info =
                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u0208\u0004\u0208\u0005\u0002\u0006\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<RegisterAgentRequest> parser = PARSER;
          if (parser == null) {
            synchronized (RegisterAgentRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final RegisterAgentRequest DEFAULT_INSTANCE;
    static {
      RegisterAgentRequest defaultInstance = new RegisterAgentRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        RegisterAgentRequest.class, defaultInstance);
    }

    public static RegisterAgentRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RegisterAgentRequest> PARSER;

    public static Parser<RegisterAgentRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface RegisterAgentResponseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    String getMwtype();
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    ByteString
        getMwtypeBytes();

    /**
     * <code>string instanceId = 2;</code>
     * @return The instanceId.
     */
    String getInstanceId();
    /**
     * <code>string instanceId = 2;</code>
     * @return The bytes for instanceId.
     */
    ByteString
        getInstanceIdBytes();

    /**
     * <code>int64 ttl = 3;</code>
     * @return The ttl.
     */
    long getTtl();
  }
  public static final class RegisterAgentResponse extends
      GeneratedMessageLite<
          RegisterAgentResponse, RegisterAgentResponse.Builder> implements
      RegisterAgentResponseOrBuilder {
    private RegisterAgentResponse() {
      mwtype_ = "";
      instanceId_ = "";
    }
    public static final int MWTYPE_FIELD_NUMBER = 1;
    private String mwtype_;
    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    @Override
    public final String getMwtype() {
      return mwtype_;
    }
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    @Override
    public final ByteString
        getMwtypeBytes() {
      return ByteString.copyFromUtf8(mwtype_);
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The mwtype to set.
     */
    private void setMwtype(
        String value) {

      mwtype_ = value;
    }
    /**
     * <code>string mwtype = 1;</code>
     */
    private void clearMwtype() {

      mwtype_ = getDefaultInstance().getMwtype();
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The bytes for mwtype to set.
     */
    private void setMwtypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      mwtype_ = value.toStringUtf8();
    }

    public static final int INSTANCEID_FIELD_NUMBER = 2;
    private String instanceId_;
    /**
     * <code>string instanceId = 2;</code>
     * @return The instanceId.
     */
    @Override
    public final String getInstanceId() {
      return instanceId_;
    }
    /**
     * <code>string instanceId = 2;</code>
     * @return The bytes for instanceId.
     */
    @Override
    public final ByteString
        getInstanceIdBytes() {
      return ByteString.copyFromUtf8(instanceId_);
    }
    /**
     * <code>string instanceId = 2;</code>
     * @param value The instanceId to set.
     */
    private void setInstanceId(
        String value) {

      instanceId_ = value;
    }
    /**
     * <code>string instanceId = 2;</code>
     */
    private void clearInstanceId() {

      instanceId_ = getDefaultInstance().getInstanceId();
    }
    /**
     * <code>string instanceId = 2;</code>
     * @param value The bytes for instanceId to set.
     */
    private void setInstanceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      instanceId_ = value.toStringUtf8();
    }

    public static final int TTL_FIELD_NUMBER = 3;
    private long ttl_;
    /**
     * <code>int64 ttl = 3;</code>
     * @return The ttl.
     */
    @Override
    public final long getTtl() {
      return ttl_;
    }
    /**
     * <code>int64 ttl = 3;</code>
     * @param value The ttl to set.
     */
    private void setTtl(long value) {

      ttl_ = value;
    }
    /**
     * <code>int64 ttl = 3;</code>
     */
    private void clearTtl() {

      ttl_ = 0L;
    }

    public static RegisterAgentResponse parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RegisterAgentResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RegisterAgentResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RegisterAgentResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RegisterAgentResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RegisterAgentResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RegisterAgentResponse parseFrom(InputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RegisterAgentResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RegisterAgentResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RegisterAgentResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RegisterAgentResponse parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RegisterAgentResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(RegisterAgentResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RegisterAgentResponse, Builder> implements
        RegisterAgentResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string mwtype = 1;</code>
       * @return The mwtype.
       */
      @Override
      public final String getMwtype() {
        return instance.getMwtype();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return The bytes for mwtype.
       */
      @Override
      public final ByteString
          getMwtypeBytes() {
        return instance.getMwtypeBytes();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtype(
          String value) {
        copyOnWrite();
        instance.setMwtype(value);
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMwtype() {
        copyOnWrite();
        instance.clearMwtype();
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The bytes for mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMwtypeBytes(value);
        return this;
      }

      /**
       * <code>string instanceId = 2;</code>
       * @return The instanceId.
       */
      @Override
      public final String getInstanceId() {
        return instance.getInstanceId();
      }
      /**
       * <code>string instanceId = 2;</code>
       * @return The bytes for instanceId.
       */
      @Override
      public final ByteString
          getInstanceIdBytes() {
        return instance.getInstanceIdBytes();
      }
      /**
       * <code>string instanceId = 2;</code>
       * @param value The instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceId(
          String value) {
        copyOnWrite();
        instance.setInstanceId(value);
        return this;
      }
      /**
       * <code>string instanceId = 2;</code>
       * @return This builder for chaining.
       */
      public final Builder clearInstanceId() {
        copyOnWrite();
        instance.clearInstanceId();
        return this;
      }
      /**
       * <code>string instanceId = 2;</code>
       * @param value The bytes for instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setInstanceIdBytes(value);
        return this;
      }

      /**
       * <code>int64 ttl = 3;</code>
       * @return The ttl.
       */
      @Override
      public final long getTtl() {
        return instance.getTtl();
      }
      /**
       * <code>int64 ttl = 3;</code>
       * @param value The ttl to set.
       * @return This builder for chaining.
       */
      public final Builder setTtl(long value) {
        copyOnWrite();
        instance.setTtl(value);
        return this;
      }
      /**
       * <code>int64 ttl = 3;</code>
       * @return This builder for chaining.
       */
      public final Builder clearTtl() {
        copyOnWrite();
        instance.clearTtl();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RegisterAgentResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mwtype_",
              "instanceId_",
              "ttl_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<RegisterAgentResponse> parser = PARSER;
          if (parser == null) {
            synchronized (RegisterAgentResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final RegisterAgentResponse DEFAULT_INSTANCE;
    static {
      RegisterAgentResponse defaultInstance = new RegisterAgentResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        RegisterAgentResponse.class, defaultInstance);
    }

    public static RegisterAgentResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RegisterAgentResponse> PARSER;

    public static Parser<RegisterAgentResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface UnregisterAgentRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    String getMwtype();
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    ByteString
        getMwtypeBytes();

    /**
     * <code>string instanceId = 2;</code>
     * @return The instanceId.
     */
    String getInstanceId();
    /**
     * <code>string instanceId = 2;</code>
     * @return The bytes for instanceId.
     */
    ByteString
        getInstanceIdBytes();

    /**
     * <code>string serviceId = 3;</code>
     * @return The serviceId.
     */
    String getServiceId();
    /**
     * <code>string serviceId = 3;</code>
     * @return The bytes for serviceId.
     */
    ByteString
        getServiceIdBytes();
  }
  public static final class UnregisterAgentRequest extends
      GeneratedMessageLite<
          UnregisterAgentRequest, UnregisterAgentRequest.Builder> implements
      UnregisterAgentRequestOrBuilder {
    private UnregisterAgentRequest() {
      mwtype_ = "";
      instanceId_ = "";
      serviceId_ = "";
    }
    public static final int MWTYPE_FIELD_NUMBER = 1;
    private String mwtype_;
    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    @Override
    public final String getMwtype() {
      return mwtype_;
    }
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    @Override
    public final ByteString
        getMwtypeBytes() {
      return ByteString.copyFromUtf8(mwtype_);
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The mwtype to set.
     */
    private void setMwtype(
        String value) {

      mwtype_ = value;
    }
    /**
     * <code>string mwtype = 1;</code>
     */
    private void clearMwtype() {

      mwtype_ = getDefaultInstance().getMwtype();
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The bytes for mwtype to set.
     */
    private void setMwtypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      mwtype_ = value.toStringUtf8();
    }

    public static final int INSTANCEID_FIELD_NUMBER = 2;
    private String instanceId_;
    /**
     * <code>string instanceId = 2;</code>
     * @return The instanceId.
     */
    @Override
    public final String getInstanceId() {
      return instanceId_;
    }
    /**
     * <code>string instanceId = 2;</code>
     * @return The bytes for instanceId.
     */
    @Override
    public final ByteString
        getInstanceIdBytes() {
      return ByteString.copyFromUtf8(instanceId_);
    }
    /**
     * <code>string instanceId = 2;</code>
     * @param value The instanceId to set.
     */
    private void setInstanceId(
        String value) {

      instanceId_ = value;
    }
    /**
     * <code>string instanceId = 2;</code>
     */
    private void clearInstanceId() {

      instanceId_ = getDefaultInstance().getInstanceId();
    }
    /**
     * <code>string instanceId = 2;</code>
     * @param value The bytes for instanceId to set.
     */
    private void setInstanceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      instanceId_ = value.toStringUtf8();
    }

    public static final int SERVICEID_FIELD_NUMBER = 3;
    private String serviceId_;
    /**
     * <code>string serviceId = 3;</code>
     * @return The serviceId.
     */
    @Override
    public final String getServiceId() {
      return serviceId_;
    }
    /**
     * <code>string serviceId = 3;</code>
     * @return The bytes for serviceId.
     */
    @Override
    public final ByteString
        getServiceIdBytes() {
      return ByteString.copyFromUtf8(serviceId_);
    }
    /**
     * <code>string serviceId = 3;</code>
     * @param value The serviceId to set.
     */
    private void setServiceId(
        String value) {

      serviceId_ = value;
    }
    /**
     * <code>string serviceId = 3;</code>
     */
    private void clearServiceId() {

      serviceId_ = getDefaultInstance().getServiceId();
    }
    /**
     * <code>string serviceId = 3;</code>
     * @param value The bytes for serviceId to set.
     */
    private void setServiceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      serviceId_ = value.toStringUtf8();
    }

    public static UnregisterAgentRequest parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UnregisterAgentRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnregisterAgentRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UnregisterAgentRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnregisterAgentRequest parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UnregisterAgentRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnregisterAgentRequest parseFrom(InputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UnregisterAgentRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnregisterAgentRequest parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UnregisterAgentRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnregisterAgentRequest parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UnregisterAgentRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UnregisterAgentRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UnregisterAgentRequest, Builder> implements
        UnregisterAgentRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string mwtype = 1;</code>
       * @return The mwtype.
       */
      @Override
      public final String getMwtype() {
        return instance.getMwtype();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return The bytes for mwtype.
       */
      @Override
      public final ByteString
          getMwtypeBytes() {
        return instance.getMwtypeBytes();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtype(
          String value) {
        copyOnWrite();
        instance.setMwtype(value);
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMwtype() {
        copyOnWrite();
        instance.clearMwtype();
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The bytes for mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMwtypeBytes(value);
        return this;
      }

      /**
       * <code>string instanceId = 2;</code>
       * @return The instanceId.
       */
      @Override
      public final String getInstanceId() {
        return instance.getInstanceId();
      }
      /**
       * <code>string instanceId = 2;</code>
       * @return The bytes for instanceId.
       */
      @Override
      public final ByteString
          getInstanceIdBytes() {
        return instance.getInstanceIdBytes();
      }
      /**
       * <code>string instanceId = 2;</code>
       * @param value The instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceId(
          String value) {
        copyOnWrite();
        instance.setInstanceId(value);
        return this;
      }
      /**
       * <code>string instanceId = 2;</code>
       * @return This builder for chaining.
       */
      public final Builder clearInstanceId() {
        copyOnWrite();
        instance.clearInstanceId();
        return this;
      }
      /**
       * <code>string instanceId = 2;</code>
       * @param value The bytes for instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setInstanceIdBytes(value);
        return this;
      }

      /**
       * <code>string serviceId = 3;</code>
       * @return The serviceId.
       */
      @Override
      public final String getServiceId() {
        return instance.getServiceId();
      }
      /**
       * <code>string serviceId = 3;</code>
       * @return The bytes for serviceId.
       */
      @Override
      public final ByteString
          getServiceIdBytes() {
        return instance.getServiceIdBytes();
      }
      /**
       * <code>string serviceId = 3;</code>
       * @param value The serviceId to set.
       * @return This builder for chaining.
       */
      public final Builder setServiceId(
          String value) {
        copyOnWrite();
        instance.setServiceId(value);
        return this;
      }
      /**
       * <code>string serviceId = 3;</code>
       * @return This builder for chaining.
       */
      public final Builder clearServiceId() {
        copyOnWrite();
        instance.clearServiceId();
        return this;
      }
      /**
       * <code>string serviceId = 3;</code>
       * @param value The bytes for serviceId to set.
       * @return This builder for chaining.
       */
      public final Builder setServiceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setServiceIdBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UnregisterAgentRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mwtype_",
              "instanceId_",
              "serviceId_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<UnregisterAgentRequest> parser = PARSER;
          if (parser == null) {
            synchronized (UnregisterAgentRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final UnregisterAgentRequest DEFAULT_INSTANCE;
    static {
      UnregisterAgentRequest defaultInstance = new UnregisterAgentRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        UnregisterAgentRequest.class, defaultInstance);
    }

    public static UnregisterAgentRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UnregisterAgentRequest> PARSER;

    public static Parser<UnregisterAgentRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface UnregisterAgentResponseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    String getMwtype();
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    ByteString
        getMwtypeBytes();

    /**
     * <code>string unregisteredInstanceId = 2;</code>
     * @return The unregisteredInstanceId.
     */
    String getUnregisteredInstanceId();
    /**
     * <code>string unregisteredInstanceId = 2;</code>
     * @return The bytes for unregisteredInstanceId.
     */
    ByteString
        getUnregisteredInstanceIdBytes();
  }
  public static final class UnregisterAgentResponse extends
      GeneratedMessageLite<
          UnregisterAgentResponse, UnregisterAgentResponse.Builder> implements
      UnregisterAgentResponseOrBuilder {
    private UnregisterAgentResponse() {
      mwtype_ = "";
      unregisteredInstanceId_ = "";
    }
    public static final int MWTYPE_FIELD_NUMBER = 1;
    private String mwtype_;
    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    @Override
    public final String getMwtype() {
      return mwtype_;
    }
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    @Override
    public final ByteString
        getMwtypeBytes() {
      return ByteString.copyFromUtf8(mwtype_);
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The mwtype to set.
     */
    private void setMwtype(
        String value) {

      mwtype_ = value;
    }
    /**
     * <code>string mwtype = 1;</code>
     */
    private void clearMwtype() {

      mwtype_ = getDefaultInstance().getMwtype();
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The bytes for mwtype to set.
     */
    private void setMwtypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      mwtype_ = value.toStringUtf8();
    }

    public static final int UNREGISTEREDINSTANCEID_FIELD_NUMBER = 2;
    private String unregisteredInstanceId_;
    /**
     * <code>string unregisteredInstanceId = 2;</code>
     * @return The unregisteredInstanceId.
     */
    @Override
    public final String getUnregisteredInstanceId() {
      return unregisteredInstanceId_;
    }
    /**
     * <code>string unregisteredInstanceId = 2;</code>
     * @return The bytes for unregisteredInstanceId.
     */
    @Override
    public final ByteString
        getUnregisteredInstanceIdBytes() {
      return ByteString.copyFromUtf8(unregisteredInstanceId_);
    }
    /**
     * <code>string unregisteredInstanceId = 2;</code>
     * @param value The unregisteredInstanceId to set.
     */
    private void setUnregisteredInstanceId(
        String value) {

      unregisteredInstanceId_ = value;
    }
    /**
     * <code>string unregisteredInstanceId = 2;</code>
     */
    private void clearUnregisteredInstanceId() {

      unregisteredInstanceId_ = getDefaultInstance().getUnregisteredInstanceId();
    }
    /**
     * <code>string unregisteredInstanceId = 2;</code>
     * @param value The bytes for unregisteredInstanceId to set.
     */
    private void setUnregisteredInstanceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      unregisteredInstanceId_ = value.toStringUtf8();
    }

    public static UnregisterAgentResponse parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UnregisterAgentResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnregisterAgentResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UnregisterAgentResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnregisterAgentResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UnregisterAgentResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnregisterAgentResponse parseFrom(InputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UnregisterAgentResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnregisterAgentResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UnregisterAgentResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnregisterAgentResponse parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UnregisterAgentResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UnregisterAgentResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UnregisterAgentResponse, Builder> implements
        UnregisterAgentResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string mwtype = 1;</code>
       * @return The mwtype.
       */
      @Override
      public final String getMwtype() {
        return instance.getMwtype();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return The bytes for mwtype.
       */
      @Override
      public final ByteString
          getMwtypeBytes() {
        return instance.getMwtypeBytes();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtype(
          String value) {
        copyOnWrite();
        instance.setMwtype(value);
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMwtype() {
        copyOnWrite();
        instance.clearMwtype();
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The bytes for mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMwtypeBytes(value);
        return this;
      }

      /**
       * <code>string unregisteredInstanceId = 2;</code>
       * @return The unregisteredInstanceId.
       */
      @Override
      public final String getUnregisteredInstanceId() {
        return instance.getUnregisteredInstanceId();
      }
      /**
       * <code>string unregisteredInstanceId = 2;</code>
       * @return The bytes for unregisteredInstanceId.
       */
      @Override
      public final ByteString
          getUnregisteredInstanceIdBytes() {
        return instance.getUnregisteredInstanceIdBytes();
      }
      /**
       * <code>string unregisteredInstanceId = 2;</code>
       * @param value The unregisteredInstanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setUnregisteredInstanceId(
          String value) {
        copyOnWrite();
        instance.setUnregisteredInstanceId(value);
        return this;
      }
      /**
       * <code>string unregisteredInstanceId = 2;</code>
       * @return This builder for chaining.
       */
      public final Builder clearUnregisteredInstanceId() {
        copyOnWrite();
        instance.clearUnregisteredInstanceId();
        return this;
      }
      /**
       * <code>string unregisteredInstanceId = 2;</code>
       * @param value The bytes for unregisteredInstanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setUnregisteredInstanceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUnregisteredInstanceIdBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UnregisterAgentResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mwtype_",
              "unregisteredInstanceId_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<UnregisterAgentResponse> parser = PARSER;
          if (parser == null) {
            synchronized (UnregisterAgentResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final UnregisterAgentResponse DEFAULT_INSTANCE;
    static {
      UnregisterAgentResponse defaultInstance = new UnregisterAgentResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        UnregisterAgentResponse.class, defaultInstance);
    }

    public static UnregisterAgentResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UnregisterAgentResponse> PARSER;

    public static Parser<UnregisterAgentResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MOSErrorResponseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    String getMwtype();
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    ByteString
        getMwtypeBytes();

    /**
     * <code>string faultCode = 2;</code>
     * @return The faultCode.
     */
    String getFaultCode();
    /**
     * <code>string faultCode = 2;</code>
     * @return The bytes for faultCode.
     */
    ByteString
        getFaultCodeBytes();

    /**
     * <code>string message = 3;</code>
     * @return The message.
     */
    String getMessage();
    /**
     * <code>string message = 3;</code>
     * @return The bytes for message.
     */
    ByteString
        getMessageBytes();

    /**
     * <code>string devMessage = 4;</code>
     * @return The devMessage.
     */
    String getDevMessage();
    /**
     * <code>string devMessage = 4;</code>
     * @return The bytes for devMessage.
     */
    ByteString
        getDevMessageBytes();
  }
  public static final class MOSErrorResponse extends
      GeneratedMessageLite<
          MOSErrorResponse, MOSErrorResponse.Builder> implements
      MOSErrorResponseOrBuilder {
    private MOSErrorResponse() {
      mwtype_ = "";
      faultCode_ = "";
      message_ = "";
      devMessage_ = "";
    }
    public static final int MWTYPE_FIELD_NUMBER = 1;
    private String mwtype_;
    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    @Override
    public final String getMwtype() {
      return mwtype_;
    }
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    @Override
    public final ByteString
        getMwtypeBytes() {
      return ByteString.copyFromUtf8(mwtype_);
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The mwtype to set.
     */
    private void setMwtype(
        String value) {

      mwtype_ = value;
    }
    /**
     * <code>string mwtype = 1;</code>
     */
    private void clearMwtype() {

      mwtype_ = getDefaultInstance().getMwtype();
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The bytes for mwtype to set.
     */
    private void setMwtypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      mwtype_ = value.toStringUtf8();
    }

    public static final int FAULTCODE_FIELD_NUMBER = 2;
    private String faultCode_;
    /**
     * <code>string faultCode = 2;</code>
     * @return The faultCode.
     */
    @Override
    public final String getFaultCode() {
      return faultCode_;
    }
    /**
     * <code>string faultCode = 2;</code>
     * @return The bytes for faultCode.
     */
    @Override
    public final ByteString
        getFaultCodeBytes() {
      return ByteString.copyFromUtf8(faultCode_);
    }
    /**
     * <code>string faultCode = 2;</code>
     * @param value The faultCode to set.
     */
    private void setFaultCode(
        String value) {

      faultCode_ = value;
    }
    /**
     * <code>string faultCode = 2;</code>
     */
    private void clearFaultCode() {

      faultCode_ = getDefaultInstance().getFaultCode();
    }
    /**
     * <code>string faultCode = 2;</code>
     * @param value The bytes for faultCode to set.
     */
    private void setFaultCodeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      faultCode_ = value.toStringUtf8();
    }

    public static final int MESSAGE_FIELD_NUMBER = 3;
    private String message_;
    /**
     * <code>string message = 3;</code>
     * @return The message.
     */
    @Override
    public final String getMessage() {
      return message_;
    }
    /**
     * <code>string message = 3;</code>
     * @return The bytes for message.
     */
    @Override
    public final ByteString
        getMessageBytes() {
      return ByteString.copyFromUtf8(message_);
    }
    /**
     * <code>string message = 3;</code>
     * @param value The message to set.
     */
    private void setMessage(
        String value) {

      message_ = value;
    }
    /**
     * <code>string message = 3;</code>
     */
    private void clearMessage() {

      message_ = getDefaultInstance().getMessage();
    }
    /**
     * <code>string message = 3;</code>
     * @param value The bytes for message to set.
     */
    private void setMessageBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      message_ = value.toStringUtf8();
    }

    public static final int DEVMESSAGE_FIELD_NUMBER = 4;
    private String devMessage_;
    /**
     * <code>string devMessage = 4;</code>
     * @return The devMessage.
     */
    @Override
    public final String getDevMessage() {
      return devMessage_;
    }
    /**
     * <code>string devMessage = 4;</code>
     * @return The bytes for devMessage.
     */
    @Override
    public final ByteString
        getDevMessageBytes() {
      return ByteString.copyFromUtf8(devMessage_);
    }
    /**
     * <code>string devMessage = 4;</code>
     * @param value The devMessage to set.
     */
    private void setDevMessage(
        String value) {

      devMessage_ = value;
    }
    /**
     * <code>string devMessage = 4;</code>
     */
    private void clearDevMessage() {

      devMessage_ = getDefaultInstance().getDevMessage();
    }
    /**
     * <code>string devMessage = 4;</code>
     * @param value The bytes for devMessage to set.
     */
    private void setDevMessageBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      devMessage_ = value.toStringUtf8();
    }

    public static MOSErrorResponse parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MOSErrorResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MOSErrorResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MOSErrorResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MOSErrorResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MOSErrorResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MOSErrorResponse parseFrom(InputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MOSErrorResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MOSErrorResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MOSErrorResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MOSErrorResponse parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MOSErrorResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MOSErrorResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MOSErrorResponse, Builder> implements
        MOSErrorResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string mwtype = 1;</code>
       * @return The mwtype.
       */
      @Override
      public final String getMwtype() {
        return instance.getMwtype();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return The bytes for mwtype.
       */
      @Override
      public final ByteString
          getMwtypeBytes() {
        return instance.getMwtypeBytes();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtype(
          String value) {
        copyOnWrite();
        instance.setMwtype(value);
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMwtype() {
        copyOnWrite();
        instance.clearMwtype();
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The bytes for mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMwtypeBytes(value);
        return this;
      }

      /**
       * <code>string faultCode = 2;</code>
       * @return The faultCode.
       */
      @Override
      public final String getFaultCode() {
        return instance.getFaultCode();
      }
      /**
       * <code>string faultCode = 2;</code>
       * @return The bytes for faultCode.
       */
      @Override
      public final ByteString
          getFaultCodeBytes() {
        return instance.getFaultCodeBytes();
      }
      /**
       * <code>string faultCode = 2;</code>
       * @param value The faultCode to set.
       * @return This builder for chaining.
       */
      public final Builder setFaultCode(
          String value) {
        copyOnWrite();
        instance.setFaultCode(value);
        return this;
      }
      /**
       * <code>string faultCode = 2;</code>
       * @return This builder for chaining.
       */
      public final Builder clearFaultCode() {
        copyOnWrite();
        instance.clearFaultCode();
        return this;
      }
      /**
       * <code>string faultCode = 2;</code>
       * @param value The bytes for faultCode to set.
       * @return This builder for chaining.
       */
      public final Builder setFaultCodeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFaultCodeBytes(value);
        return this;
      }

      /**
       * <code>string message = 3;</code>
       * @return The message.
       */
      @Override
      public final String getMessage() {
        return instance.getMessage();
      }
      /**
       * <code>string message = 3;</code>
       * @return The bytes for message.
       */
      @Override
      public final ByteString
          getMessageBytes() {
        return instance.getMessageBytes();
      }
      /**
       * <code>string message = 3;</code>
       * @param value The message to set.
       * @return This builder for chaining.
       */
      public final Builder setMessage(
          String value) {
        copyOnWrite();
        instance.setMessage(value);
        return this;
      }
      /**
       * <code>string message = 3;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMessage() {
        copyOnWrite();
        instance.clearMessage();
        return this;
      }
      /**
       * <code>string message = 3;</code>
       * @param value The bytes for message to set.
       * @return This builder for chaining.
       */
      public final Builder setMessageBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMessageBytes(value);
        return this;
      }

      /**
       * <code>string devMessage = 4;</code>
       * @return The devMessage.
       */
      @Override
      public final String getDevMessage() {
        return instance.getDevMessage();
      }
      /**
       * <code>string devMessage = 4;</code>
       * @return The bytes for devMessage.
       */
      @Override
      public final ByteString
          getDevMessageBytes() {
        return instance.getDevMessageBytes();
      }
      /**
       * <code>string devMessage = 4;</code>
       * @param value The devMessage to set.
       * @return This builder for chaining.
       */
      public final Builder setDevMessage(
          String value) {
        copyOnWrite();
        instance.setDevMessage(value);
        return this;
      }
      /**
       * <code>string devMessage = 4;</code>
       * @return This builder for chaining.
       */
      public final Builder clearDevMessage() {
        copyOnWrite();
        instance.clearDevMessage();
        return this;
      }
      /**
       * <code>string devMessage = 4;</code>
       * @param value The bytes for devMessage to set.
       * @return This builder for chaining.
       */
      public final Builder setDevMessageBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDevMessageBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MOSErrorResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mwtype_",
              "faultCode_",
              "message_",
              "devMessage_",
            };
            String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u0208\u0004\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<MOSErrorResponse> parser = PARSER;
          if (parser == null) {
            synchronized (MOSErrorResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final MOSErrorResponse DEFAULT_INSTANCE;
    static {
      MOSErrorResponse defaultInstance = new MOSErrorResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MOSErrorResponse.class, defaultInstance);
    }

    public static MOSErrorResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MOSErrorResponse> PARSER;

    public static Parser<MOSErrorResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MOSMessageOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    String getMwtype();
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    ByteString
        getMwtypeBytes();
  }
  public static final class MOSMessage extends
      GeneratedMessageLite<
          MOSMessage, MOSMessage.Builder> implements
      MOSMessageOrBuilder {
    private MOSMessage() {
      mwtype_ = "";
    }
    public static final int MWTYPE_FIELD_NUMBER = 1;
    private String mwtype_;
    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    @Override
    public final String getMwtype() {
      return mwtype_;
    }
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    @Override
    public final ByteString
        getMwtypeBytes() {
      return ByteString.copyFromUtf8(mwtype_);
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The mwtype to set.
     */
    private void setMwtype(
        String value) {

      mwtype_ = value;
    }
    /**
     * <code>string mwtype = 1;</code>
     */
    private void clearMwtype() {

      mwtype_ = getDefaultInstance().getMwtype();
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The bytes for mwtype to set.
     */
    private void setMwtypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      mwtype_ = value.toStringUtf8();
    }

    public static MOSMessage parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MOSMessage parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MOSMessage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MOSMessage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MOSMessage parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MOSMessage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MOSMessage parseFrom(InputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MOSMessage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MOSMessage parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MOSMessage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MOSMessage parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MOSMessage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MOSMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MOSMessage, Builder> implements
        MOSMessageOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string mwtype = 1;</code>
       * @return The mwtype.
       */
      @Override
      public final String getMwtype() {
        return instance.getMwtype();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return The bytes for mwtype.
       */
      @Override
      public final ByteString
          getMwtypeBytes() {
        return instance.getMwtypeBytes();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtype(
          String value) {
        copyOnWrite();
        instance.setMwtype(value);
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMwtype() {
        copyOnWrite();
        instance.clearMwtype();
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The bytes for mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMwtypeBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MOSMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mwtype_",
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<MOSMessage> parser = PARSER;
          if (parser == null) {
            synchronized (MOSMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final MOSMessage DEFAULT_INSTANCE;
    static {
      MOSMessage defaultInstance = new MOSMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MOSMessage.class, defaultInstance);
    }

    public static MOSMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MOSMessage> PARSER;

    public static Parser<MOSMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface UpdateRegistrationRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    String getMwtype();
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    ByteString
        getMwtypeBytes();

    /**
     * <code>string instanceId = 2;</code>
     * @return The instanceId.
     */
    String getInstanceId();
    /**
     * <code>string instanceId = 2;</code>
     * @return The bytes for instanceId.
     */
    ByteString
        getInstanceIdBytes();

    /**
     * <code>int64 ttl = 3;</code>
     * @return The ttl.
     */
    long getTtl();

    /**
     * <code>bytes appData = 4;</code>
     * @return The appData.
     */
    ByteString getAppData();
  }
  public static final class UpdateRegistrationRequest extends
      GeneratedMessageLite<
          UpdateRegistrationRequest, UpdateRegistrationRequest.Builder> implements
      UpdateRegistrationRequestOrBuilder {
    private UpdateRegistrationRequest() {
      mwtype_ = "";
      instanceId_ = "";
      appData_ = ByteString.EMPTY;
    }
    public static final int MWTYPE_FIELD_NUMBER = 1;
    private String mwtype_;
    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    @Override
    public final String getMwtype() {
      return mwtype_;
    }
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    @Override
    public final ByteString
        getMwtypeBytes() {
      return ByteString.copyFromUtf8(mwtype_);
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The mwtype to set.
     */
    private void setMwtype(
        String value) {

      mwtype_ = value;
    }
    /**
     * <code>string mwtype = 1;</code>
     */
    private void clearMwtype() {

      mwtype_ = getDefaultInstance().getMwtype();
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The bytes for mwtype to set.
     */
    private void setMwtypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      mwtype_ = value.toStringUtf8();
    }

    public static final int INSTANCEID_FIELD_NUMBER = 2;
    private String instanceId_;
    /**
     * <code>string instanceId = 2;</code>
     * @return The instanceId.
     */
    @Override
    public final String getInstanceId() {
      return instanceId_;
    }
    /**
     * <code>string instanceId = 2;</code>
     * @return The bytes for instanceId.
     */
    @Override
    public final ByteString
        getInstanceIdBytes() {
      return ByteString.copyFromUtf8(instanceId_);
    }
    /**
     * <code>string instanceId = 2;</code>
     * @param value The instanceId to set.
     */
    private void setInstanceId(
        String value) {

      instanceId_ = value;
    }
    /**
     * <code>string instanceId = 2;</code>
     */
    private void clearInstanceId() {

      instanceId_ = getDefaultInstance().getInstanceId();
    }
    /**
     * <code>string instanceId = 2;</code>
     * @param value The bytes for instanceId to set.
     */
    private void setInstanceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      instanceId_ = value.toStringUtf8();
    }

    public static final int TTL_FIELD_NUMBER = 3;
    private long ttl_;
    /**
     * <code>int64 ttl = 3;</code>
     * @return The ttl.
     */
    @Override
    public final long getTtl() {
      return ttl_;
    }
    /**
     * <code>int64 ttl = 3;</code>
     * @param value The ttl to set.
     */
    private void setTtl(long value) {

      ttl_ = value;
    }
    /**
     * <code>int64 ttl = 3;</code>
     */
    private void clearTtl() {

      ttl_ = 0L;
    }

    public static final int APPDATA_FIELD_NUMBER = 4;
    private ByteString appData_;
    /**
     * <code>bytes appData = 4;</code>
     * @return The appData.
     */
    @Override
    public final ByteString getAppData() {
      return appData_;
    }
    /**
     * <code>bytes appData = 4;</code>
     * @param value The appData to set.
     */
    private void setAppData(ByteString value) {
      appData_ = value;
    }
    /**
     * <code>bytes appData = 4;</code>
     */
    private void clearAppData() {

      appData_ = getDefaultInstance().getAppData();
    }

    public static UpdateRegistrationRequest parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UpdateRegistrationRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateRegistrationRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UpdateRegistrationRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateRegistrationRequest parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UpdateRegistrationRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateRegistrationRequest parseFrom(InputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UpdateRegistrationRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdateRegistrationRequest parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdateRegistrationRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdateRegistrationRequest parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UpdateRegistrationRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UpdateRegistrationRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UpdateRegistrationRequest, Builder> implements
        UpdateRegistrationRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string mwtype = 1;</code>
       * @return The mwtype.
       */
      @Override
      public final String getMwtype() {
        return instance.getMwtype();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return The bytes for mwtype.
       */
      @Override
      public final ByteString
          getMwtypeBytes() {
        return instance.getMwtypeBytes();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtype(
          String value) {
        copyOnWrite();
        instance.setMwtype(value);
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMwtype() {
        copyOnWrite();
        instance.clearMwtype();
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The bytes for mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMwtypeBytes(value);
        return this;
      }

      /**
       * <code>string instanceId = 2;</code>
       * @return The instanceId.
       */
      @Override
      public final String getInstanceId() {
        return instance.getInstanceId();
      }
      /**
       * <code>string instanceId = 2;</code>
       * @return The bytes for instanceId.
       */
      @Override
      public final ByteString
          getInstanceIdBytes() {
        return instance.getInstanceIdBytes();
      }
      /**
       * <code>string instanceId = 2;</code>
       * @param value The instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceId(
          String value) {
        copyOnWrite();
        instance.setInstanceId(value);
        return this;
      }
      /**
       * <code>string instanceId = 2;</code>
       * @return This builder for chaining.
       */
      public final Builder clearInstanceId() {
        copyOnWrite();
        instance.clearInstanceId();
        return this;
      }
      /**
       * <code>string instanceId = 2;</code>
       * @param value The bytes for instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setInstanceIdBytes(value);
        return this;
      }

      /**
       * <code>int64 ttl = 3;</code>
       * @return The ttl.
       */
      @Override
      public final long getTtl() {
        return instance.getTtl();
      }
      /**
       * <code>int64 ttl = 3;</code>
       * @param value The ttl to set.
       * @return This builder for chaining.
       */
      public final Builder setTtl(long value) {
        copyOnWrite();
        instance.setTtl(value);
        return this;
      }
      /**
       * <code>int64 ttl = 3;</code>
       * @return This builder for chaining.
       */
      public final Builder clearTtl() {
        copyOnWrite();
        instance.clearTtl();
        return this;
      }

      /**
       * <code>bytes appData = 4;</code>
       * @return The appData.
       */
      @Override
      public final ByteString getAppData() {
        return instance.getAppData();
      }
      /**
       * <code>bytes appData = 4;</code>
       * @param value The appData to set.
       * @return This builder for chaining.
       */
      public final Builder setAppData(ByteString value) {
        copyOnWrite();
        instance.setAppData(value);
        return this;
      }
      /**
       * <code>bytes appData = 4;</code>
       * @return This builder for chaining.
       */
      public final Builder clearAppData() {
        copyOnWrite();
        instance.clearAppData();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UpdateRegistrationRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mwtype_",
              "instanceId_",
              "ttl_",
              "appData_",
            };
            String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u0002\u0004\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<UpdateRegistrationRequest> parser = PARSER;
          if (parser == null) {
            synchronized (UpdateRegistrationRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final UpdateRegistrationRequest DEFAULT_INSTANCE;
    static {
      UpdateRegistrationRequest defaultInstance = new UpdateRegistrationRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        UpdateRegistrationRequest.class, defaultInstance);
    }

    public static UpdateRegistrationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UpdateRegistrationRequest> PARSER;

    public static Parser<UpdateRegistrationRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface UpdateRegistrationResponseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    String getMwtype();
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    ByteString
        getMwtypeBytes();

    /**
     * <code>string instanceId = 2;</code>
     * @return The instanceId.
     */
    String getInstanceId();
    /**
     * <code>string instanceId = 2;</code>
     * @return The bytes for instanceId.
     */
    ByteString
        getInstanceIdBytes();

    /**
     * <code>int64 ttl = 3;</code>
     * @return The ttl.
     */
    long getTtl();
  }
  public static final class UpdateRegistrationResponse extends
      GeneratedMessageLite<
          UpdateRegistrationResponse, UpdateRegistrationResponse.Builder> implements
      UpdateRegistrationResponseOrBuilder {
    private UpdateRegistrationResponse() {
      mwtype_ = "";
      instanceId_ = "";
    }
    public static final int MWTYPE_FIELD_NUMBER = 1;
    private String mwtype_;
    /**
     * <code>string mwtype = 1;</code>
     * @return The mwtype.
     */
    @Override
    public final String getMwtype() {
      return mwtype_;
    }
    /**
     * <code>string mwtype = 1;</code>
     * @return The bytes for mwtype.
     */
    @Override
    public final ByteString
        getMwtypeBytes() {
      return ByteString.copyFromUtf8(mwtype_);
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The mwtype to set.
     */
    private void setMwtype(
        String value) {

      mwtype_ = value;
    }
    /**
     * <code>string mwtype = 1;</code>
     */
    private void clearMwtype() {

      mwtype_ = getDefaultInstance().getMwtype();
    }
    /**
     * <code>string mwtype = 1;</code>
     * @param value The bytes for mwtype to set.
     */
    private void setMwtypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      mwtype_ = value.toStringUtf8();
    }

    public static final int INSTANCEID_FIELD_NUMBER = 2;
    private String instanceId_;
    /**
     * <code>string instanceId = 2;</code>
     * @return The instanceId.
     */
    @Override
    public final String getInstanceId() {
      return instanceId_;
    }
    /**
     * <code>string instanceId = 2;</code>
     * @return The bytes for instanceId.
     */
    @Override
    public final ByteString
        getInstanceIdBytes() {
      return ByteString.copyFromUtf8(instanceId_);
    }
    /**
     * <code>string instanceId = 2;</code>
     * @param value The instanceId to set.
     */
    private void setInstanceId(
        String value) {

      instanceId_ = value;
    }
    /**
     * <code>string instanceId = 2;</code>
     */
    private void clearInstanceId() {

      instanceId_ = getDefaultInstance().getInstanceId();
    }
    /**
     * <code>string instanceId = 2;</code>
     * @param value The bytes for instanceId to set.
     */
    private void setInstanceIdBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);

      instanceId_ = value.toStringUtf8();
    }

    public static final int TTL_FIELD_NUMBER = 3;
    private long ttl_;
    /**
     * <code>int64 ttl = 3;</code>
     * @return The ttl.
     */
    @Override
    public final long getTtl() {
      return ttl_;
    }
    /**
     * <code>int64 ttl = 3;</code>
     * @param value The ttl to set.
     */
    private void setTtl(long value) {

      ttl_ = value;
    }
    /**
     * <code>int64 ttl = 3;</code>
     */
    private void clearTtl() {

      ttl_ = 0L;
    }

    public static UpdateRegistrationResponse parseFrom(
        ByteBuffer data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UpdateRegistrationResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateRegistrationResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UpdateRegistrationResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateRegistrationResponse parseFrom(byte[] data) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UpdateRegistrationResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UpdateRegistrationResponse parseFrom(InputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UpdateRegistrationResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdateRegistrationResponse parseDelimitedFrom(InputStream input) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UpdateRegistrationResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UpdateRegistrationResponse parseFrom(
        CodedInputStream input) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UpdateRegistrationResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws java.io.IOException
        {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UpdateRegistrationResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UpdateRegistrationResponse, Builder> implements
        UpdateRegistrationResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string mwtype = 1;</code>
       * @return The mwtype.
       */
      @Override
      public final String getMwtype() {
        return instance.getMwtype();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return The bytes for mwtype.
       */
      @Override
      public final ByteString
          getMwtypeBytes() {
        return instance.getMwtypeBytes();
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtype(
          String value) {
        copyOnWrite();
        instance.setMwtype(value);
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @return This builder for chaining.
       */
      public final Builder clearMwtype() {
        copyOnWrite();
        instance.clearMwtype();
        return this;
      }
      /**
       * <code>string mwtype = 1;</code>
       * @param value The bytes for mwtype to set.
       * @return This builder for chaining.
       */
      public final Builder setMwtypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMwtypeBytes(value);
        return this;
      }

      /**
       * <code>string instanceId = 2;</code>
       * @return The instanceId.
       */
      @Override
      public final String getInstanceId() {
        return instance.getInstanceId();
      }
      /**
       * <code>string instanceId = 2;</code>
       * @return The bytes for instanceId.
       */
      @Override
      public final ByteString
          getInstanceIdBytes() {
        return instance.getInstanceIdBytes();
      }
      /**
       * <code>string instanceId = 2;</code>
       * @param value The instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceId(
          String value) {
        copyOnWrite();
        instance.setInstanceId(value);
        return this;
      }
      /**
       * <code>string instanceId = 2;</code>
       * @return This builder for chaining.
       */
      public final Builder clearInstanceId() {
        copyOnWrite();
        instance.clearInstanceId();
        return this;
      }
      /**
       * <code>string instanceId = 2;</code>
       * @param value The bytes for instanceId to set.
       * @return This builder for chaining.
       */
      public final Builder setInstanceIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setInstanceIdBytes(value);
        return this;
      }

      /**
       * <code>int64 ttl = 3;</code>
       * @return The ttl.
       */
      @Override
      public final long getTtl() {
        return instance.getTtl();
      }
      /**
       * <code>int64 ttl = 3;</code>
       * @param value The ttl to set.
       * @return This builder for chaining.
       */
      public final Builder setTtl(long value) {
        copyOnWrite();
        instance.setTtl(value);
        return this;
      }
      /**
       * <code>int64 ttl = 3;</code>
       * @return This builder for chaining.
       */
      public final Builder clearTtl() {
        copyOnWrite();
        instance.clearTtl();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UpdateRegistrationResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mwtype_",
              "instanceId_",
              "ttl_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<UpdateRegistrationResponse> parser = PARSER;
          if (parser == null) {
            synchronized (UpdateRegistrationResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final UpdateRegistrationResponse DEFAULT_INSTANCE;
    static {
      UpdateRegistrationResponse defaultInstance = new UpdateRegistrationResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        UpdateRegistrationResponse.class, defaultInstance);
    }

    public static UpdateRegistrationResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UpdateRegistrationResponse> PARSER;

    public static Parser<UpdateRegistrationResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
