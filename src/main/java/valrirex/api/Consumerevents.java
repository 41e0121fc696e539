package valrirex.api;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import app.ui.ConsumerEventOrBuilder;
import app.ui.ConsumerEventReplyOrBuilder;
import app.ui.ConsumerMessageReplyOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class Consumerevents {

    public static final class ConsumerEvent extends GeneratedMessageLite<ConsumerEvent, ConsumerEvent.ConsumerEventBuilder>
            implements ConsumerEventOrBuilder {
        public static final int CONSUMERID_FIELD_NUMBER = 1;
        public static final int STREAMID_FIELD_NUMBER = 2;
        public static final int ACTIVE_FIELD_NUMBER = 3;
        private static final ConsumerEvent DEFAULT_INSTANCE;
        private static volatile Parser<ConsumerEvent> PARSER;

        static {
            DEFAULT_INSTANCE = new ConsumerEvent();
            GeneratedMessageLite.registerDefaultInstance(ConsumerEvent.class, DEFAULT_INSTANCE);
        }

        private String consumerId_;
        private String streamId_;
        private boolean active_;

        private ConsumerEvent() {
            this.consumerId_ = "";
            this.streamId_ = "";
        }

        public static ConsumerEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerEvent parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConsumerEvent parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConsumerEvent parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConsumerEventBuilder newBuilder() {
            return (ConsumerEventBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ConsumerEventBuilder newBuilder(ConsumerEvent prototype) {
            return (ConsumerEventBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ConsumerEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConsumerEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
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

        public final boolean getActive() {
            return this.active_;
        }

        private void setActive(boolean value) {

            this.active_ = value;
        }

        private void clearActive() {

            this.active_ = false;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {

            switch (method) {
                case NEW_MUTABLE_INSTANCE:

                    return new ConsumerEvent();

                case NEW_BUILDER:

                    return new ConsumerEventBuilder((byte) 0);

                case BUILD_MESSAGE_INFO:
                    secondArg = new Object[]{"consumerId_", "streamId_", "active_"};
                    firstArg = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\u0007";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, (String) firstArg, (Object[]) secondArg);

                case GET_DEFAULT_INSTANCE:

                    return DEFAULT_INSTANCE;

                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ConsumerEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ConsumerEvent>
                                        (DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:

                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:

                    return null;
            }

            throw new UnsupportedOperationException();
        }

        public static final class ConsumerEventBuilder extends GeneratedMessageLite.Builder<ConsumerEvent, ConsumerEventBuilder>
                implements ConsumerEventOrBuilder {
            private ConsumerEventBuilder() {
                super(ConsumerEvent.DEFAULT_INSTANCE);
            }

            // Used by dynamicMethod to create builders from the outer class.
            ConsumerEventBuilder(byte unused) {
                this();
            }
        }
    }

    public static final class ConsumerEventReply extends GeneratedMessageLite<ConsumerEventReply, ConsumerEventReply.ConsumerEventReplyBuilder>
            implements ConsumerEventReplyOrBuilder {
        public static final int CONSUMERID_FIELD_NUMBER = 1;
        public static final int PRODUCERID_FIELD_NUMBER = 2;
        private static final ConsumerEventReply DEFAULT_INSTANCE;
        private static volatile Parser<ConsumerEventReply> PARSER;

        static {
            DEFAULT_INSTANCE = new ConsumerEventReply();
            GeneratedMessageLite.registerDefaultInstance(ConsumerEventReply.class, DEFAULT_INSTANCE);
        }

        private String consumerId_;
        private String producerId_;

        private ConsumerEventReply() {
            this.consumerId_ = "";
            this.producerId_ = "";
        }

        public static ConsumerEventReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerEventReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerEventReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerEventReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerEventReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerEventReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerEventReply parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerEventReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConsumerEventReply parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerEventReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConsumerEventReply parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerEventReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConsumerEventReply.ConsumerEventReplyBuilder newBuilder() {
            return (ConsumerEventReply.ConsumerEventReplyBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ConsumerEventReply.ConsumerEventReplyBuilder newBuilder(ConsumerEventReply prototype) {
            return (ConsumerEventReply.ConsumerEventReplyBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ConsumerEventReply getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConsumerEventReply> parser() {
            return DEFAULT_INSTANCE.getParserForType();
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

        public final String getProducerId() {
            return this.producerId_;
        }

        public final ByteString getProducerIdBytes() {
            return ByteString.copyFromUtf8(this.producerId_);
        }

        private void setProducerId(String value) {
            this.producerId_ = value;
        }

        private void clearProducerId() {
            this.producerId_ = getDefaultInstance().getProducerId();
        }

        private void setProducerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.producerId_ = value.toStringUtf8();
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ConsumerEventReply();
                case NEW_BUILDER:
                    return new ConsumerEventReply.ConsumerEventReplyBuilder((byte) 0);
                case BUILD_MESSAGE_INFO:
                    firstArg = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ";
                    Object[] fieldNames = new Object[]{"consumerId_", "producerId_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, (String) firstArg, fieldNames);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ConsumerEventReply.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ConsumerEventReply>
                                        (DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class ConsumerEventReplyBuilder extends GeneratedMessageLite.Builder<ConsumerEventReply, ConsumerEventReply.ConsumerEventReplyBuilder>
                implements ConsumerEventReplyOrBuilder {
            private ConsumerEventReplyBuilder() {
                super(ConsumerEventReply.DEFAULT_INSTANCE);
            }

            // Used by dynamicMethod to create builders from the outer class.
            ConsumerEventReplyBuilder(byte unused) {
                this();
            }
        }
    }

    public static final class ConsumerMessageReply extends GeneratedMessageLite<ConsumerMessageReply, ConsumerMessageReply.ConsumerMessageReplyBuilder>
            implements ConsumerMessageReplyOrBuilder {
        public static final int COUNT_FIELD_NUMBER = 1;
        private static final ConsumerMessageReply DEFAULT_INSTANCE;
        private static volatile Parser<ConsumerMessageReply> PARSER;

        static {
            DEFAULT_INSTANCE = new ConsumerMessageReply();
            GeneratedMessageLite.registerDefaultInstance(ConsumerMessageReply.class, DEFAULT_INSTANCE);
        }

        private long count_;

        private ConsumerMessageReply() {
        }

        public static ConsumerMessageReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerMessageReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerMessageReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerMessageReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerMessageReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConsumerMessageReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConsumerMessageReply parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerMessageReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConsumerMessageReply parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerMessageReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConsumerMessageReply parseFrom(CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConsumerMessageReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConsumerMessageReply.ConsumerMessageReplyBuilder newBuilder() {
            return (ConsumerMessageReply.ConsumerMessageReplyBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ConsumerMessageReply.ConsumerMessageReplyBuilder newBuilder(ConsumerMessageReply prototype) {
            return (ConsumerMessageReply.ConsumerMessageReplyBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ConsumerMessageReply getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConsumerMessageReply> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final long getCount() {
            return this.count_;
        }

        private void setCount(long value) {
            this.count_ = value;

        }

        private void clearCount() {
            this.count_ = 0L;

        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ConsumerMessageReply();
                case NEW_BUILDER:
                    return new ConsumerMessageReply.ConsumerMessageReplyBuilder((byte) 0);
                case BUILD_MESSAGE_INFO:
                    firstArg = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
                    Object[] fieldNames = new Object[]{"count_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, (String) firstArg, fieldNames);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ConsumerMessageReply.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ConsumerMessageReply>
                                        (DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class ConsumerMessageReplyBuilder extends GeneratedMessageLite.Builder<ConsumerMessageReply, ConsumerMessageReply.ConsumerMessageReplyBuilder>
                implements ConsumerMessageReplyOrBuilder {
            private ConsumerMessageReplyBuilder() {
                super(ConsumerMessageReply.DEFAULT_INSTANCE);
            }

            // Used by dynamicMethod to create builders from the outer class.
            ConsumerMessageReplyBuilder(byte unused) {
                this();
            }
        }
    }
}
