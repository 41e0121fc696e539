package valrirex.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Timestamp;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.ui.ActivateConsumerOrBuilder;
import app.ui.ActivateConsumerResponseOrBuilder;
import app.ui.BatchedConsumerMessageOrBuilder;
import app.ui.CreateConsumerOrBuilder;
import app.ui.CreateConsumerResponseOrBuilder;
import app.ui.DeactivateConsumerOrBuilder;
import app.ui.DeactivateConsumerResponseOrBuilder;
import app.ui.DeleteConsumerOrBuilder;
import app.ui.DeleteConsumerResponseOrBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Consumer {

    public interface ConsumerMessageOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class DeleteConsumerResponse extends GeneratedMessageLite<DeleteConsumerResponse, DeleteConsumerResponse.Builder> implements DeleteConsumerResponseOrBuilder {
        public static final int CONSUMER_ID_FIELD_NUMBER = 2;
        public static final int FAULT_FIELD_NUMBER = 3;
        private static volatile Parser<DeleteConsumerResponse> PARSER = null;
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        private static final DeleteConsumerResponse DEFAULT_INSTANCE = new DeleteConsumerResponse();
        private int bitField0_;
        private String consumerId_ = "";
        private Faults.FaultMsg fault_;
        private String requestId_ = "";

        private DeleteConsumerResponse() {
        }

        public final String getRequestId() {
            return this.requestId_;
        }

        public final ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        private void setRequestId(String value) {
            this.requestId_ = value;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.requestId_ = value.toStringUtf8();
        }

        public final String getConsumerId() {
            return this.consumerId_;
        }

        public final ByteString getConsumerIdBytes() {
            return ByteString.copyFromUtf8(this.consumerId_);
        }

        private void setConsumerId(String value) {
            this.consumerId_ = value;
        }

        private void clearConsumerId() {
            this.consumerId_ = getDefaultInstance().getConsumerId();
        }

        private void setConsumerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.consumerId_ = value.toStringUtf8();
        }

        public final boolean hasFault() {
            return (this.bitField0_ & 1) != 0;
        }

        public final Faults.FaultMsg getFault() {
            Faults.FaultMsg faultMsg = this.fault_;
            return faultMsg == null ? Faults.FaultMsg.getDefaultInstance() : faultMsg;
        }

        private void setFault(Faults.FaultMsg value) {
            this.fault_ = value;
            this.bitField0_ |= 1;
        }

        private void mergeFault(Faults.FaultMsg value) {
            Faults.FaultMsg faultMsg = this.fault_;
            if (faultMsg == null || faultMsg == Faults.FaultMsg.getDefaultInstance()) {
                this.fault_ = value;
            } else {
                this.fault_ = (Faults.FaultMsg) ((Faults.FaultMsg.Builder) Faults.FaultMsg.newBuilder(this.fault_).mergeFrom(value)).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearFault() {
            this.fault_ = null;
            this.bitField0_ &= -2;
        }

        public static DeleteConsumerResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    data);
        }

        public static DeleteConsumerResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteConsumerResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DeleteConsumerResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteConsumerResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DeleteConsumerResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteConsumerResponse parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DeleteConsumerResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeleteConsumerResponse parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteConsumerResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeleteConsumerResponse parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DeleteConsumerResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeleteConsumerResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeleteConsumerResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] obj = new Object[]{"bitField0_", "requestId_", "consumerId_", "fault_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u1009\0", obj);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DeleteConsumerResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeleteConsumerResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static DeleteConsumerResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(DeleteConsumerResponse.class, DEFAULT_INSTANCE);
        }

        public static Parser<DeleteConsumerResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DeleteConsumerResponse, Builder> implements DeleteConsumerResponseOrBuilder {
            private Builder() {
                super(DeleteConsumerResponse.DEFAULT_INSTANCE);
            }
        }
    }

    public static final class DeleteConsumer extends GeneratedMessageLite<DeleteConsumer, DeleteConsumer.Builder> implements DeleteConsumerOrBuilder {
        public static final int CONSUMER_ID_FIELD_NUMBER = 2;
        private static volatile Parser<DeleteConsumer> PARSER = null;
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        private static final DeleteConsumer DEFAULT_INSTANCE = new DeleteConsumer();
        private String consumerId_ = "";
        private String requestId_ = "";

        private DeleteConsumer() {
        }

        public final String getRequestId() {
            return this.requestId_;
        }

        public final ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        private void setRequestId(String value) {
            this.requestId_ = value;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.requestId_ = value.toStringUtf8();
        }

        public final String getConsumerId() {
            return this.consumerId_;
        }

        public final ByteString getConsumerIdBytes() {
            return ByteString.copyFromUtf8(this.consumerId_);
        }

        private void setConsumerId(String value) {
            this.consumerId_ = value;
        }

        private void clearConsumerId() {
            this.consumerId_ = getDefaultInstance().getConsumerId();
        }

        private void setConsumerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.consumerId_ = value.toStringUtf8();
        }

        public static DeleteConsumer parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteConsumer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteConsumer parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteConsumer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteConsumer parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeleteConsumer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeleteConsumer parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteConsumer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeleteConsumer parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteConsumer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeleteConsumer parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeleteConsumer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeleteConsumer prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeleteConsumer();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] obj = new Object[]{"requestId_", "consumerId_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", obj);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DeleteConsumer> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeleteConsumer.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static DeleteConsumer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(DeleteConsumer.class, DEFAULT_INSTANCE);
        }

        public static Parser<DeleteConsumer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DeleteConsumer, Builder> implements DeleteConsumerOrBuilder {
            private Builder() {
                super(DeleteConsumer.DEFAULT_INSTANCE);
            }
        }
    }

    public static final class DeactivateConsumerResponse extends GeneratedMessageLite<DeactivateConsumerResponse, DeactivateConsumerResponse.Builder> implements DeactivateConsumerResponseOrBuilder {
        public static final int CONSUMER_ID_FIELD_NUMBER = 2;
        public static final int FAULT_FIELD_NUMBER = 3;
        private static volatile Parser<DeactivateConsumerResponse> PARSER = null;
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        private static final DeactivateConsumerResponse DEFAULT_INSTANCE = new DeactivateConsumerResponse();
        private int bitField0_;
        private String consumerId_ = "";
        private Faults.FaultMsg fault_;
        private String requestId_ = "";

        private DeactivateConsumerResponse() {
        }

        public final String getRequestId() {
            return this.requestId_;
        }

        public final ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        private void setRequestId(String value) {
            this.requestId_ = value;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.requestId_ = value.toStringUtf8();
        }

        public final String getConsumerId() {
            return this.consumerId_;
        }

        public final ByteString getConsumerIdBytes() {
            return ByteString.copyFromUtf8(this.consumerId_);
        }

        private void setConsumerId(String value) {
            this.consumerId_ = value;
        }

        private void clearConsumerId() {
            this.consumerId_ = getDefaultInstance().getConsumerId();
        }

        private void setConsumerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.consumerId_ = value.toStringUtf8();
        }

        public final boolean hasFault() {
            return (this.bitField0_ & 1) != 0;
        }

        public final Faults.FaultMsg getFault() {
            Faults.FaultMsg faultMsg = this.fault_;
            return faultMsg == null ? Faults.FaultMsg.getDefaultInstance() : faultMsg;
        }

        private void setFault(Faults.FaultMsg value) {
            this.fault_ = value;
            this.bitField0_ |= 1;
        }

        private void mergeFault(Faults.FaultMsg value) {
            Faults.FaultMsg faultMsg = this.fault_;
            if (faultMsg == null || faultMsg == Faults.FaultMsg.getDefaultInstance()) {
                this.fault_ = value;
            } else {
                this.fault_ = (Faults.FaultMsg) ((Faults.FaultMsg.Builder) Faults.FaultMsg.newBuilder(this.fault_).mergeFrom(value)).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearFault() {
            this.fault_ = null;
            this.bitField0_ &= -2;
        }

        public static DeactivateConsumerResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    data);
        }

        public static DeactivateConsumerResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeactivateConsumerResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DeactivateConsumerResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeactivateConsumerResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DeactivateConsumerResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeactivateConsumerResponse parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DeactivateConsumerResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeactivateConsumerResponse parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeactivateConsumerResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeactivateConsumerResponse parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DeactivateConsumerResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeactivateConsumerResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeactivateConsumerResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] obj = new Object[]{"bitField0_", "requestId_", "consumerId_", "fault_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u1009\0", obj);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DeactivateConsumerResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeactivateConsumerResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static DeactivateConsumerResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(DeactivateConsumerResponse.class, DEFAULT_INSTANCE);
        }

        public static Parser<DeactivateConsumerResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DeactivateConsumerResponse, Builder> implements DeactivateConsumerResponseOrBuilder {
            private Builder() {
                super(DeactivateConsumerResponse.DEFAULT_INSTANCE);
            }
        }
    }

    public static final class DeactivateConsumer extends GeneratedMessageLite<DeactivateConsumer, DeactivateConsumer.Builder> implements DeactivateConsumerOrBuilder {
        public static final int CONSUMER_ID_FIELD_NUMBER = 2;
        private static volatile Parser<DeactivateConsumer> PARSER = null;
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        private static final DeactivateConsumer DEFAULT_INSTANCE = new DeactivateConsumer();
        private String consumerId_ = "";
        private String requestId_ = "";

        private DeactivateConsumer() {
        }

        public final String getRequestId() {
            return this.requestId_;
        }

        public final ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        private void setRequestId(String value) {
            this.requestId_ = value;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.requestId_ = value.toStringUtf8();
        }

        public final String getConsumerId() {
            return this.consumerId_;
        }

        public final ByteString getConsumerIdBytes() {
            return ByteString.copyFromUtf8(this.consumerId_);
        }

        private void setConsumerId(String value) {
            this.consumerId_ = value;
        }

        private void clearConsumerId() {
            this.consumerId_ = getDefaultInstance().getConsumerId();
        }

        private void setConsumerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.consumerId_ = value.toStringUtf8();
        }

        public static DeactivateConsumer parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeactivateConsumer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeactivateConsumer parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeactivateConsumer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeactivateConsumer parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeactivateConsumer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeactivateConsumer parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeactivateConsumer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeactivateConsumer parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeactivateConsumer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeactivateConsumer parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeactivateConsumer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(DeactivateConsumer prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeactivateConsumer();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] obj = new Object[]{"requestId_", "consumerId_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", obj);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<DeactivateConsumer> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeactivateConsumer.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static DeactivateConsumer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(DeactivateConsumer.class, DEFAULT_INSTANCE);
        }

        public static Parser<DeactivateConsumer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<DeactivateConsumer, Builder> implements DeactivateConsumerOrBuilder {
            private Builder() {
                super(DeactivateConsumer.DEFAULT_INSTANCE);
            }
        }
    }

    public static final class BatchedConsumerMessage extends GeneratedMessageLite<BatchedConsumerMessage, BatchedConsumerMessage.Builder> implements BatchedConsumerMessageOrBuilder {
        public static final int MESSAGES_FIELD_NUMBER = 1;
        private static volatile Parser<BatchedConsumerMessage> PARSER = null;
        private static final BatchedConsumerMessage DEFAULT_INSTANCE = new BatchedConsumerMessage();
        private Internal.ProtobufList<ConsumerMessage> messages_ = emptyProtobufList();

        private BatchedConsumerMessage() {
        }

        public final List<ConsumerMessage> getMessagesList() {
            return this.messages_;
        }

        public final List<? extends ConsumerMessageOrBuilder> getMessagesOrBuilderList() {
            return this.messages_;
        }

        public final int getMessagesCount() {
            return this.messages_.size();
        }

        public final ConsumerMessage getMessages(int index) {
            return this.messages_.get(index);
        }

        public final ConsumerMessageOrBuilder getMessagesOrBuilder(int index) {
            return this.messages_.get(index);
        }

        private void ensureMessagesIsMutable() {
            Internal.ProtobufList<ConsumerMessage> tmp = this.messages_;
            if (!tmp.isModifiable()) {
                this.messages_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setMessages(int index, ConsumerMessage value) {
            ensureMessagesIsMutable();
            this.messages_.set(index, value);
        }

        private void addMessages(ConsumerMessage value) {
            ensureMessagesIsMutable();
            this.messages_.add(value);
        }

        private void addMessages(int index, ConsumerMessage value) {
            ensureMessagesIsMutable();
            this.messages_.add(index, value);
        }

        private void addAllMessages(Iterable<? extends ConsumerMessage> values) {
            ensureMessagesIsMutable();
            AbstractMessageLite.addAll(values, this.messages_);
        }

        private void clearMessages() {
            this.messages_ = emptyProtobufList();
        }

        private void removeMessages(int index) {
            ensureMessagesIsMutable();
            this.messages_.remove(index);
        }

        public static BatchedConsumerMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BatchedConsumerMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BatchedConsumerMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BatchedConsumerMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BatchedConsumerMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BatchedConsumerMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BatchedConsumerMessage parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BatchedConsumerMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BatchedConsumerMessage parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BatchedConsumerMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BatchedConsumerMessage parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BatchedConsumerMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(BatchedConsumerMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BatchedConsumerMessage();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] obj = new Object[]{"messages_", ConsumerMessage.class};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", obj);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<BatchedConsumerMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (BatchedConsumerMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static BatchedConsumerMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(BatchedConsumerMessage.class, DEFAULT_INSTANCE);
        }

        public static Parser<BatchedConsumerMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<BatchedConsumerMessage, Builder> implements BatchedConsumerMessageOrBuilder {
            private Builder() {
                super(BatchedConsumerMessage.DEFAULT_INSTANCE);
            }
        }
    }

    public static final class ActivateConsumerResponse extends GeneratedMessageLite<ActivateConsumerResponse, ActivateConsumerResponse.Builder> implements ActivateConsumerResponseOrBuilder {
        public static final int CONSUMER_ID_FIELD_NUMBER = 2;
        public static final int FAULT_FIELD_NUMBER = 3;
        private static volatile Parser<ActivateConsumerResponse> PARSER = null;
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        private static final ActivateConsumerResponse DEFAULT_INSTANCE = new ActivateConsumerResponse();
        private int bitField0_;
        private String consumerId_ = "";
        private Faults.FaultMsg fault_;
        private String requestId_ = "";

        private ActivateConsumerResponse() {
        }

        public final String getRequestId() {
            return this.requestId_;
        }

        public final ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        private void setRequestId(String value) {
            this.requestId_ = value;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.requestId_ = value.toStringUtf8();
        }

        public final String getConsumerId() {
            return this.consumerId_;
        }

        public final ByteString getConsumerIdBytes() {
            return ByteString.copyFromUtf8(this.consumerId_);
        }

        private void setConsumerId(String value) {
            this.consumerId_ = value;
        }

        private void clearConsumerId() {
            this.consumerId_ = getDefaultInstance().getConsumerId();
        }

        private void setConsumerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.consumerId_ = value.toStringUtf8();
        }

        public final boolean hasFault() {
            return (this.bitField0_ & 1) != 0;
        }

        public final Faults.FaultMsg getFault() {
            Faults.FaultMsg faultMsg = this.fault_;
            return faultMsg == null ? Faults.FaultMsg.getDefaultInstance() : faultMsg;
        }

        private void setFault(Faults.FaultMsg value) {
            this.fault_ = value;
            this.bitField0_ |= 1;
        }

        private void mergeFault(Faults.FaultMsg value) {
            Faults.FaultMsg faultMsg = this.fault_;
            if (faultMsg == null || faultMsg == Faults.FaultMsg.getDefaultInstance()) {
                this.fault_ = value;
            } else {
                this.fault_ = (Faults.FaultMsg) ((Faults.FaultMsg.Builder) Faults.FaultMsg.newBuilder(this.fault_).mergeFrom(value)).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearFault() {
            this.fault_ = null;
            this.bitField0_ &= -2;
        }

        public static ActivateConsumerResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    data);
        }

        public static ActivateConsumerResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivateConsumerResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ActivateConsumerResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivateConsumerResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ActivateConsumerResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivateConsumerResponse parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ActivateConsumerResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActivateConsumerResponse parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ActivateConsumerResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActivateConsumerResponse parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ActivateConsumerResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ActivateConsumerResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ActivateConsumerResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] obj = new Object[]{"bitField0_", "requestId_", "consumerId_", "fault_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u1009\0", obj);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ActivateConsumerResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (ActivateConsumerResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ActivateConsumerResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ActivateConsumerResponse.class, DEFAULT_INSTANCE);
        }

        public static Parser<ActivateConsumerResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ActivateConsumerResponse, Builder> implements ActivateConsumerResponseOrBuilder {
            private Builder() {
                super(ActivateConsumerResponse.DEFAULT_INSTANCE);
            }
        }
    }

    public static final class ActivateConsumer extends GeneratedMessageLite<ActivateConsumer, ActivateConsumer.Builder> implements ActivateConsumerOrBuilder {
        public static final int CONSUMER_ID_FIELD_NUMBER = 2;
        public static final int OFFSET_FIELD_NUMBER = 3;
        private static volatile Parser<ActivateConsumer> PARSER = null;
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        private static final ActivateConsumer DEFAULT_INSTANCE = new ActivateConsumer();
        private String consumerId_ = "";
        private String offset_ = "";
        private String requestId_ = "";

        private ActivateConsumer() {
        }

        public final String getRequestId() {
            return this.requestId_;
        }

        public final ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        private void setRequestId(String value) {
            this.requestId_ = value;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.requestId_ = value.toStringUtf8();
        }

        public final String getConsumerId() {
            return this.consumerId_;
        }

        public final ByteString getConsumerIdBytes() {
            return ByteString.copyFromUtf8(this.consumerId_);
        }

        private void setConsumerId(String value) {
            this.consumerId_ = value;
        }

        private void clearConsumerId() {
            this.consumerId_ = getDefaultInstance().getConsumerId();
        }

        private void setConsumerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.consumerId_ = value.toStringUtf8();
        }

        public final String getOffset() {
            return this.offset_;
        }

        public final ByteString getOffsetBytes() {
            return ByteString.copyFromUtf8(this.offset_);
        }

        private void setOffset(String value) {
            this.offset_ = value;
        }

        private void clearOffset() {
            this.offset_ = getDefaultInstance().getOffset();
        }

        private void setOffsetBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.offset_ = value.toStringUtf8();
        }

        public static ActivateConsumer parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActivateConsumer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivateConsumer parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActivateConsumer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivateConsumer parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ActivateConsumer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ActivateConsumer parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActivateConsumer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActivateConsumer parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ActivateConsumer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ActivateConsumer parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ActivateConsumer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ActivateConsumer prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ActivateConsumer();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] obj = new Object[]{"requestId_", "consumerId_", "offset_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208", obj);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ActivateConsumer> parser = PARSER;
                    if (parser == null) {
                        synchronized (ActivateConsumer.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ActivateConsumer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ActivateConsumer.class, DEFAULT_INSTANCE);
        }

        public static Parser<ActivateConsumer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ActivateConsumer, Builder> implements ActivateConsumerOrBuilder {
            private Builder() {
                super(ActivateConsumer.DEFAULT_INSTANCE);
            }

            public final Builder setConsumerIdToNull() {
                copyOnWrite();
                ((ActivateConsumer) instance).clearConsumerId();
                return this;
            }
        }
    }

    public static final class ConsumerMessage extends GeneratedMessageLite<ConsumerMessage, ConsumerMessage.Builder> implements ConsumerMessageOrBuilder {
        public static final int COMPRESSIONTYPE_FIELD_NUMBER = 6;
        public static final int CONSUMER_ID_FIELD_NUMBER = 1;
        public static final int CREATIONTS_FIELD_NUMBER = 4;
        public static final int DATA_FIELD_NUMBER = 3;
        public static final int MESSAGE_ID_FIELD_NUMBER = 2;
        private static volatile Parser<ConsumerMessage> PARSER = null;
        public static final int UNCOMPRESSEDSIZE_FIELD_NUMBER = 7;
        private static final ConsumerMessage DEFAULT_INSTANCE = new ConsumerMessage();
        private int bitField0_;
        private String compressionType_ = "";
        private ByteString data_ = ByteString.EMPTY;
        private Timestamp creationTS_;
        private long uncompressedSize_;
        private String consumerId_ = "";
        private String messageId_ = "";

        private ConsumerMessage() {
        }

        public final String getConsumerId() {
            return this.consumerId_;
        }

        public final ByteString getConsumerIdBytes() {
            return ByteString.copyFromUtf8(this.consumerId_);
        }

        private void setConsumerId(String value) {
            this.consumerId_ = value;
        }

        private void clearConsumerId() {
            this.consumerId_ = getDefaultInstance().getConsumerId();
        }

        private void setConsumerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.consumerId_ = value.toStringUtf8();
        }

        public final String getMessageId() {
            return this.messageId_;
        }

        public final ByteString getMessageIdBytes() {
            return ByteString.copyFromUtf8(this.messageId_);
        }

        private void setMessageId(String value) {
            this.messageId_ = value;
        }

        private void clearMessageId() {
            this.messageId_ = getDefaultInstance().getMessageId();
        }

        private void setMessageIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.messageId_ = value.toStringUtf8();
        }

        public final ByteString getData() {
            return this.data_;
        }

        private void setData(ByteString value) {
            this.data_ = value;
        }

        private void clearData() {
            this.data_ = getDefaultInstance().getData();
        }

        public final boolean hasCreationTS() {
            return (this.bitField0_ & 1) != 0;
        }

        public final Timestamp getCreationTS() {
            Timestamp timestamp = this.creationTS_;
            return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
        }

        private void setCreationTS(Timestamp value) {
            this.creationTS_ = value;
            this.bitField0_ |= 1;
        }

        private void mergeCreationTS(Timestamp value) {
            Timestamp timestamp = this.creationTS_;
            if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
                this.creationTS_ = value;
            } else {
                this.creationTS_ = (Timestamp) ((Timestamp.Builder) Timestamp.newBuilder(this.creationTS_).mergeFrom(value)).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearCreationTS() {
            this.creationTS_ = null;
            this.bitField0_ &= -2;
        }

        public final String getCompressionType() {
            return this.compressionType_;
        }

        public final ByteString getCompressionTypeBytes() {
            return ByteString.copyFromUtf8(this.compressionType_);
        }

        private void setCompressionType(String value) {
            this.compressionType_ = value;
        }

        private void clearCompressionType() {
            this.compressionType_ = getDefaultInstance().getCompressionType();
        }

        private void setCompressionTypeBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.compressionType_ = value.toStringUtf8();
        }

        public final long getUncompressedSize() {
            return this.uncompressedSize_;
        }

        private void setUncompressedSize(long value) {
            this.uncompressedSize_ = value;
        }

        private void clearUncompressedSize() {
            this.uncompressedSize_ = 0;
        }

        public static ConsumerMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerMessage parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConsumerMessage parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConsumerMessage parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ConsumerMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ConsumerMessage();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] obj = new Object[]{"bitField0_", "consumerId_", "messageId_", "data_", "creationTS_", "compressionType_", "uncompressedSize_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\u0001\u0001\u0007\u0006\0\0\0\u0001\u0208\u0002\u0208\u0003\n\u0004\u1009\0\u0006\u0208\u0007\u0002", obj);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ConsumerMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (ConsumerMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ConsumerMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ConsumerMessage.class, DEFAULT_INSTANCE);
        }

        public static Parser<ConsumerMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ConsumerMessage, Builder> implements ConsumerMessageOrBuilder {
            private Builder() {
                super(ConsumerMessage.DEFAULT_INSTANCE);
            }

        }
    }

    public static final class CreateConsumerResponse extends GeneratedMessageLite<CreateConsumerResponse, CreateConsumerResponse.Builder> implements CreateConsumerResponseOrBuilder {
        public static final int CONSUMERID_FIELD_NUMBER = 2;
        public static final int FAULT_FIELD_NUMBER = 3;
        private static volatile Parser<CreateConsumerResponse> PARSER = null;
        public static final int REQUESTID_FIELD_NUMBER = 1;
        private static final CreateConsumerResponse DEFAULT_INSTANCE = new CreateConsumerResponse();
        private int bitField0_;
        private Faults.FaultMsg fault_;
        private String requestId_ = "";
        private String consumerId_ = "";

        private CreateConsumerResponse() {
        }

        public final String getRequestId() {
            return this.requestId_;
        }

        public final ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        private void setRequestId(String value) {
            this.requestId_ = value;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.requestId_ = value.toStringUtf8();
        }

        public final String getConsumerId() {
            return this.consumerId_;
        }

        public final ByteString getConsumerIdBytes() {
            return ByteString.copyFromUtf8(this.consumerId_);
        }

        private void setConsumerId(String value) {
            this.consumerId_ = value;
        }

        private void clearConsumerId() {
            this.consumerId_ = getDefaultInstance().getConsumerId();
        }

        private void setConsumerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.consumerId_ = value.toStringUtf8();
        }

        public final boolean hasFault() {
            return (this.bitField0_ & 1) != 0;
        }

        public final Faults.FaultMsg getFault() {
            Faults.FaultMsg faultMsg = this.fault_;
            return faultMsg == null ? Faults.FaultMsg.getDefaultInstance() : faultMsg;
        }

        private void setFault(Faults.FaultMsg value) {
            this.fault_ = value;
            this.bitField0_ |= 1;
        }

        private void mergeFault(Faults.FaultMsg value) {
            Faults.FaultMsg faultMsg = this.fault_;
            if (faultMsg == null || faultMsg == Faults.FaultMsg.getDefaultInstance()) {
                this.fault_ = value;
            } else {
                this.fault_ = (Faults.FaultMsg) ((Faults.FaultMsg.Builder) Faults.FaultMsg.newBuilder(this.fault_).mergeFrom(value)).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearFault() {
            this.fault_ = null;
            this.bitField0_ &= -2;
        }

        public static CreateConsumerResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE,
                    data);
        }

        public static CreateConsumerResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CreateConsumerResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static CreateConsumerResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CreateConsumerResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static CreateConsumerResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CreateConsumerResponse parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static CreateConsumerResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CreateConsumerResponse parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CreateConsumerResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CreateConsumerResponse parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static CreateConsumerResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CreateConsumerResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CreateConsumerResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] obj = new Object[]{"bitField0_", "requestId_", "consumerId_", "fault_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u1009\0", obj);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CreateConsumerResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (CreateConsumerResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static CreateConsumerResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(CreateConsumerResponse.class, DEFAULT_INSTANCE);
        }

        public static Parser<CreateConsumerResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CreateConsumerResponse, Builder> implements CreateConsumerResponseOrBuilder {
            private Builder() {
                super(CreateConsumerResponse.DEFAULT_INSTANCE);
            }
        }
    }

    public static final class CreateConsumer extends GeneratedMessageLite<CreateConsumer, CreateConsumer.Builder> implements CreateConsumerOrBuilder {
        public static final int OFFSET_FIELD_NUMBER = 4;
        private static volatile Parser<CreateConsumer> PARSER = null;
        public static final int REQUESTID_FIELD_NUMBER = 1;
        public static final int STREAMID_FIELD_NUMBER = 3;
        private static final CreateConsumer DEFAULT_INSTANCE = new CreateConsumer();
        private String offset_ = "";
        private String requestId_ = "";
        private String streamId_ = "";

        private CreateConsumer() {
        }

        public final String getRequestId() {
            return this.requestId_;
        }

        public final ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        private void setRequestId(String value) {
            this.requestId_ = value;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.requestId_ = value.toStringUtf8();
        }

        public final String getStreamId() {
            return this.streamId_;
        }

        public final ByteString getStreamIdBytes() {
            return ByteString.copyFromUtf8(this.streamId_);
        }

        private void setStreamId(String value) {
            this.streamId_ = value;
        }

        private void clearStreamId() {
            this.streamId_ = getDefaultInstance().getStreamId();
        }

        private void setStreamIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.streamId_ = value.toStringUtf8();
        }

        public final String getOffset() {
            return this.offset_;
        }

        public final ByteString getOffsetBytes() {
            return ByteString.copyFromUtf8(this.offset_);
        }

        private void setOffset(String value) {
            this.offset_ = value;
        }

        private void clearOffset() {
            this.offset_ = getDefaultInstance().getOffset();
        }

        private void setOffsetBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.offset_ = value.toStringUtf8();
        }

        public static CreateConsumer parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CreateConsumer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CreateConsumer parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CreateConsumer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CreateConsumer parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CreateConsumer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CreateConsumer parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CreateConsumer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CreateConsumer parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CreateConsumer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CreateConsumer parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CreateConsumer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CreateConsumer prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CreateConsumer();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] obj = new Object[]{"requestId_", "streamId_", "offset_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0004\u0003\0\0\0\u0001\u0208\u0003\u0208\u0004\u0208", obj);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CreateConsumer> parser = PARSER;
                    if (parser == null) {
                        synchronized (CreateConsumer.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static CreateConsumer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(CreateConsumer.class, DEFAULT_INSTANCE);
        }

        public static Parser<CreateConsumer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CreateConsumer, Builder> implements CreateConsumerOrBuilder {
            private Builder() {
                super(CreateConsumer.DEFAULT_INSTANCE);
            }
        }
    }
}
