package valrirex.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The fault that the stream service puts into its responses (message FaultMsg: faultCode = 1,
 * message = 2, both strings).
 */
public final class Faults {
  private Faults() {
  }

  public interface FaultMsgOrBuilder extends MessageLiteOrBuilder {
    String getFaultCode();

    String getMessage();
  }

  public static final class FaultMsg extends
          GeneratedMessageLite<FaultMsg, FaultMsg.Builder> implements FaultMsgOrBuilder {
    private FaultMsg() {
      faultCode_ = "";
      message_ = "";
    }

    public static final int FAULTCODE_FIELD_NUMBER = 1;
    private String faultCode_;

    @Override
    public String getFaultCode() {
      return faultCode_;
    }

    public ByteString getFaultCodeBytes() {
      return ByteString.copyFromUtf8(faultCode_);
    }

    private void setFaultCode(String value) {
      faultCode_ = value;
    }

    public static final int MESSAGE_FIELD_NUMBER = 2;
    private String message_;

    @Override
    public String getMessage() {
      return message_;
    }

    public ByteString getMessageBytes() {
      return ByteString.copyFromUtf8(message_);
    }

    private void setMessage(String value) {
      message_ = value;
    }

    public static FaultMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FaultMsg prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FaultMsg, Builder>
            implements FaultMsgOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getFaultCode() {
        return instance.getFaultCode();
      }

      public Builder setFaultCode(String value) {
        copyOnWrite();
        instance.setFaultCode(value);
        return this;
      }

      @Override
      public String getMessage() {
        return instance.getMessage();
      }

      public Builder setMessage(String value) {
        copyOnWrite();
        instance.setMessage(value);
        return this;
      }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new FaultMsg();
        case NEW_BUILDER:
          return new Builder();
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {"faultCode_", "message_"};
          String info = "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE:
          return DEFAULT_INSTANCE;
        case GET_PARSER: {
          Parser<FaultMsg> parser = PARSER;
          if (parser == null) {
            synchronized (FaultMsg.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<FaultMsg>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
          return null;
        default:
          throw new UnsupportedOperationException();
      }
    }

    private static final FaultMsg DEFAULT_INSTANCE;

    static {
      FaultMsg defaultInstance = new FaultMsg();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(FaultMsg.class, defaultInstance);
    }

    public static FaultMsg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FaultMsg> PARSER;

    public static Parser<FaultMsg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
