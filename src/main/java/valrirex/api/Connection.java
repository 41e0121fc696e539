package valrirex.api;

import com.google.protobuf.Any;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import app.ui.ConnectOrBuilder;
import app.ui.ConnectResponseOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import app.ui.APSAuthDataOrBuilder;
import app.ui.UserPassOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Connection {

    public interface RegisterServiceWithDirectoryOrBuilder extends
            MessageLiteOrBuilder {

    }

    public static final class RegisterServiceWithDirectory extends
            GeneratedMessageLite<
                    RegisterServiceWithDirectory,
                    RegisterServiceWithDirectory.RegisterServiceWithDirectoryBuilder> implements
            RegisterServiceWithDirectoryOrBuilder {
        private RegisterServiceWithDirectory() {
            serviceId_ = "";
            instanceId_ = "";
            appData_ = ByteString.EMPTY;
            signalStream_ = "";
        }

        public static final int SERVICEID_FIELD_NUMBER = 1;
        private String serviceId_;

        public final String getServiceId() {
            return serviceId_;
        }

        public final ByteString
        getServiceIdBytes() {
            return ByteString.copyFromUtf8(serviceId_);
        }

        private void setServiceId(
                String value) {
            serviceId_ = value;
        }

        private void clearServiceId() {
            serviceId_ = getDefaultInstance().getServiceId();
        }

        private void setServiceIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            serviceId_ = value.toStringUtf8();
        }

        public static final int INSTANCEID_FIELD_NUMBER = 2;
        private String instanceId_;

        public final String getInstanceId() {
            return instanceId_;
        }

        public final ByteString
        getInstanceIdBytes() {
            return ByteString.copyFromUtf8(instanceId_);
        }

        private void setInstanceId(
                String value) {
            instanceId_ = value;
        }

        private void clearInstanceId() {
            instanceId_ = getDefaultInstance().getInstanceId();
        }

        private void setInstanceIdBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            instanceId_ = value.toStringUtf8();
        }

        public static final int APPDATA_FIELD_NUMBER = 3;
        private ByteString appData_;

        public final ByteString getAppData() {
            return appData_;
        }

        private void setAppData(ByteString value) {

            appData_ = value;
        }

        private void clearAppData() {

            appData_ = getDefaultInstance().getAppData();
        }

        public static final int SIGNALSTREAM_FIELD_NUMBER = 4;
        private String signalStream_;

        public final String getSignalStream() {
            return signalStream_;
        }

        public final ByteString
        getSignalStreamBytes() {
            return ByteString.copyFromUtf8(signalStream_);
        }

        private void setSignalStream(
                String value) {
            signalStream_ = value;
        }

        private void clearSignalStream() {
            signalStream_ = getDefaultInstance().getSignalStream();
        }

        private void setSignalStreamBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            signalStream_ = value.toStringUtf8();
        }

        public static RegisterServiceWithDirectory parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterServiceWithDirectory parseFrom(ByteBuffer data,
                                                             ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterServiceWithDirectory parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterServiceWithDirectory parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterServiceWithDirectory parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RegisterServiceWithDirectory parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RegisterServiceWithDirectory parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterServiceWithDirectory parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegisterServiceWithDirectory parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterServiceWithDirectory parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegisterServiceWithDirectory parseFrom(
                CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RegisterServiceWithDirectory parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegisterServiceWithDirectoryBuilder newBuilder() {
            return (RegisterServiceWithDirectoryBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static RegisterServiceWithDirectoryBuilder newBuilder(
                RegisterServiceWithDirectory prototype) {
            return (RegisterServiceWithDirectoryBuilder) DEFAULT_INSTANCE
                    .createBuilder(prototype);
        }

        public static final class RegisterServiceWithDirectoryBuilder
                extends
                GeneratedMessageLite.Builder<
                        RegisterServiceWithDirectory,
                        RegisterServiceWithDirectoryBuilder> implements
                RegisterServiceWithDirectoryOrBuilder {
            private RegisterServiceWithDirectoryBuilder() {
                super(DEFAULT_INSTANCE);
            }

        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg1, Object arg2) {

            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RegisterServiceWithDirectory();
                }
                case NEW_BUILDER: {
                    return new RegisterServiceWithDirectoryBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    // field names in the order of the encoded schema below
                    Object[] objects = {"serviceId_", "instanceId_", "appData_", "signalStream_"};
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\n\u0004\u0208", objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    // double-checked locking
                        synchronized (RegisterServiceWithDirectory.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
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

        private static volatile Parser<RegisterServiceWithDirectory> PARSER;

        public static Parser<RegisterServiceWithDirectory> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            RegisterServiceWithDirectory defaultInstance =
                    new RegisterServiceWithDirectory();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    RegisterServiceWithDirectory.class,
                    defaultInstance);
        }

        public static RegisterServiceWithDirectory getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final RegisterServiceWithDirectory DEFAULT_INSTANCE;
    }

    public static final class ConnectResponse extends
            GeneratedMessageLite<
                    ConnectResponse,
                    ConnectResponse.ConnectResponseBuilder> implements
            ConnectResponseOrBuilder {
        private ConnectResponse() {
            requestid_ = "";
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

        public static final int ERROR_FIELD_NUMBER = 2;
        private Faults.FaultMsg error_;

        public final boolean hasError() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public final Faults.FaultMsg getError() {
            return error_ == null ? Faults.FaultMsg.getDefaultInstance() : error_;
        }

        private void setError(Faults.FaultMsg value) {

            error_ = value;
            bitField0_ |= 0x00000001;
        }

        private void mergeError(Faults.FaultMsg value) {
            if (error_ != null &&
                    error_ != Faults.FaultMsg.getDefaultInstance()) {
                error_ =
                        Faults.FaultMsg.newBuilder(error_).mergeFrom(
                                value).buildPartial();
            } else {
                error_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearError() {
            error_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        public static ConnectResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConnectResponse parseFrom(ByteBuffer data,
                                                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConnectResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConnectResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConnectResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ConnectResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConnectResponse parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConnectResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConnectResponse parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConnectResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConnectResponse parseFrom(
                CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ConnectResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConnectResponseBuilder newBuilder() {
            return (ConnectResponseBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ConnectResponseBuilder newBuilder(ConnectResponse prototype) {
            return (ConnectResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class ConnectResponseBuilder
                extends
                GeneratedMessageLite.Builder<
                        ConnectResponse,
                        ConnectResponseBuilder> implements
                ConnectResponseOrBuilder {
            private ConnectResponseBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ConnectResponse();
                }
                case NEW_BUILDER: {
                    return new ConnectResponseBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    // field names in the order of the encoded schema below
                    Object[] objects = {"bitField0_", "requestid_", "error_"};
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u1009\0", objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    // double-checked locking
                        synchronized (ConnectResponse.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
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

        private int bitField0_;
        private static final ConnectResponse DEFAULT_INSTANCE;

        private static volatile Parser<ConnectResponse> PARSER;

        public static Parser<ConnectResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            ConnectResponse defaultInstance = new ConnectResponse();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ConnectResponse.class,
                    defaultInstance);
        }

        public static ConnectResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class Connect extends
            GeneratedMessageLite<
                    Connect,
                    Connect.ConnectBuilder> implements
            ConnectOrBuilder {
        private Connect() {
            requestid_ = "";
            authtype_ = "";
            services_ = emptyProtobufList();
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

        public static final int AUTHTYPE_FIELD_NUMBER = 2;
        private String authtype_;

        public final String getAuthtype() {
            return authtype_;
        }

        public final ByteString
        getAuthtypeBytes() {
            return ByteString.copyFromUtf8(authtype_);
        }

        private void setAuthtype(
                String value) {
            authtype_ = value;
        }

        private void clearAuthtype() {
            authtype_ = getDefaultInstance().getAuthtype();
        }

        private void setAuthtypeBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            authtype_ = value.toStringUtf8();
        }

        public static final int AUTHDATA_FIELD_NUMBER = 3;
        private Any authdata_;

        public final boolean hasAuthdata() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public final Any getAuthdata() {
            return authdata_ == null ? Any.getDefaultInstance() : authdata_;
        }

        private void setAuthdata(Any value) {

            authdata_ = value;
            bitField0_ |= 0x00000001;
        }

        private void mergeAuthdata(Any value) {
            if (authdata_ != null &&
                    authdata_ != Any.getDefaultInstance()) {
                authdata_ =
                        Any.newBuilder(authdata_).mergeFrom(
                                value).buildPartial();
            } else {
                authdata_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearAuthdata() {
            authdata_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        public static final int SERVICES_FIELD_NUMBER = 4;
        private Internal.ProtobufList<RegisterServiceWithDirectory> services_;

        public final List<RegisterServiceWithDirectory> getServicesList() {
            return services_;
        }

        public final List<? extends RegisterServiceWithDirectoryOrBuilder>
        getServicesOrBuilderList() {
            return services_;
        }

        public final int getServicesCount() {
            return services_.size();
        }

        public final RegisterServiceWithDirectory getServices(int index) {
            return services_.get(index);
        }

        public final RegisterServiceWithDirectoryOrBuilder getServicesOrBuilder(
                int index) {
            return services_.get(index);
        }

        private void ensureServicesIsMutable() {
            Internal.ProtobufList<RegisterServiceWithDirectory> tmp =
                    services_;
            if (!tmp.isModifiable()) {
                services_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setServices(
                int index, RegisterServiceWithDirectory value) {
            ensureServicesIsMutable();
            services_.set(index, value);
        }

        private void addServices(RegisterServiceWithDirectory value) {
            ensureServicesIsMutable();
            services_.add(value);
        }

        private void addServices(
                int index, RegisterServiceWithDirectory value) {
            ensureServicesIsMutable();
            services_.add(index, value);
        }

        private void addAllServices(
                Iterable<? extends RegisterServiceWithDirectory> values) {
            ensureServicesIsMutable();
            AbstractMessageLite.addAll(
                    values, services_);
        }

        private void clearServices() {
            services_ = emptyProtobufList();
        }

        private void removeServices(int index) {
            ensureServicesIsMutable();
            services_.remove(index);
        }

        public static Connect parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Connect parseFrom(ByteBuffer data,
                                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Connect parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Connect parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Connect parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Connect parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Connect parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Connect parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Connect parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Connect parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Connect parseFrom(
                CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Connect parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConnectBuilder newBuilder() {
            return (ConnectBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ConnectBuilder newBuilder(Connect prototype) {
            return (ConnectBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class ConnectBuilder
                extends
                GeneratedMessageLite.Builder<
                        Connect,
                        ConnectBuilder> implements
                ConnectOrBuilder {
            private ConnectBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Connect();
                }
                case NEW_BUILDER: {
                    return new ConnectBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    // field names in the order of the encoded schema below, then the repeated element type
                    Object[] objects = {"bitField0_", "requestid_", "authtype_", "authdata_", "services_",
                            RegisterServiceWithDirectory.class};
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0004\0\u0001\u0001\u0004\u0004\0\u0001\0\u0001\u0208\u0002\u0208\u0003\u1009\0\u0004\u001b",
                            objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    // double-checked locking
                        synchronized (Connect.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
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

        private int bitField0_;
        private static final Connect DEFAULT_INSTANCE;

        private static volatile Parser<Connect> PARSER;

        public static Parser<Connect> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            Connect defaultInstance = new Connect();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Connect.class, defaultInstance);
        }

        public static Connect getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class APSAuthData extends
            GeneratedMessageLite<
                    APSAuthData,
                    APSAuthData.APSAuthDataBuilder> implements
            APSAuthDataOrBuilder {
        private APSAuthData() {
            token_ = "";
        }

        private int bitField0_;
        public static final int USERPASS_FIELD_NUMBER = 1;
        private UserPass userpass_;

        public final boolean hasUserpass() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        public final UserPass getUserpass() {
            return userpass_ == null
                    ? UserPass.getDefaultInstance() : userpass_;
        }

        private void setUserpass(
                UserPass value) {
            userpass_ = value;

            bitField0_ |= 0x00000001;
        }

        private void mergeUserpass(
                UserPass value) {
            if (userpass_ != null &&
                    userpass_ != UserPass.getDefaultInstance()) {
                userpass_ =
                        UserPass.newBuilder(userpass_).mergeFrom(value).buildPartial();
            } else {
                userpass_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearUserpass() {
            userpass_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        public static final int TOKEN_FIELD_NUMBER = 2;
        private String token_;

        public final String getToken() {
            return token_;
        }

        public final ByteString
        getTokenBytes() {
            return ByteString.copyFromUtf8(token_);
        }

        private void setToken(
                String value) {
            token_ = value;
        }

        private void clearToken() {
            token_ = getDefaultInstance().getToken();
        }

        private void setTokenBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            token_ = value.toStringUtf8();
        }

        public static APSAuthData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static APSAuthData parseFrom(ByteBuffer data,
                                            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static APSAuthData parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static APSAuthData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static APSAuthData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static APSAuthData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static APSAuthData parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static APSAuthData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static APSAuthData parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static APSAuthData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static APSAuthData parseFrom(
                CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static APSAuthData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static APSAuthDataBuilder newBuilder() {
            return (APSAuthDataBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static APSAuthDataBuilder newBuilder(
                APSAuthData prototype) {
            return (APSAuthDataBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class APSAuthDataBuilder
                extends
                GeneratedMessageLite.Builder<
                        APSAuthData,
                        APSAuthDataBuilder> implements
                APSAuthDataOrBuilder {
            private APSAuthDataBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new APSAuthData();
                }
                case NEW_BUILDER: {
                    return new APSAuthDataBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    // field names in the order of the encoded schema below
                    Object[] objects = {"bitField0_", "userpass_", "token_"};
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1009\0\u0002\u0208", objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    // double-checked locking
                        synchronized (APSAuthData.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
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

        private static final APSAuthData DEFAULT_INSTANCE;

        private static volatile Parser<APSAuthData> PARSER;

        public static Parser<APSAuthData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            APSAuthData defaultInstance = new APSAuthData();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    APSAuthData.class,
                    defaultInstance);
        }

        public static APSAuthData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class UserPass extends
            GeneratedMessageLite<
                    UserPass,
                    UserPass.UserPassBuilder> implements
            UserPassOrBuilder {
        private UserPass() {
            userName_ = "";
            password_ = "";
        }

        public static final int USERNAME_FIELD_NUMBER = 1;
        private String userName_;

        public final String getUserName() {
            return userName_;
        }

        public final ByteString
        getUserNameBytes() {
            return ByteString.copyFromUtf8(userName_);
        }

        private void setUserName(
                String value) {
            userName_ = value;
        }

        private void clearUserName() {
            userName_ = getDefaultInstance().getUserName();
        }

        private void setUserNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            userName_ = value.toStringUtf8();
        }

        public static final int PASSWORD_FIELD_NUMBER = 2;
        private String password_;

        public final String getPassword() {
            return password_;
        }

        public final ByteString
        getPasswordBytes() {
            return ByteString.copyFromUtf8(password_);
        }

        private void setPassword(
                String value) {
            password_ = value;
        }

        private void clearPassword() {
            password_ = getDefaultInstance().getPassword();
        }

        private void setPasswordBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            password_ = value.toStringUtf8();
        }

        public static UserPass parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserPass parseFrom(ByteBuffer data,
                                         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserPass parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserPass parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserPass parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserPass parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserPass parseFrom(InputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserPass parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserPass parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserPass parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserPass parseFrom(
                CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserPass parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserPassBuilder newBuilder() {
            return (UserPassBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static UserPassBuilder newBuilder(UserPass prototype) {
            return (UserPassBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class UserPassBuilder
                extends
                GeneratedMessageLite.Builder<
                        UserPass,
                        UserPassBuilder> implements
                UserPassOrBuilder {
            private UserPassBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserPass();
                }
                case NEW_BUILDER: {
                    return new UserPassBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    // field names in the order of the encoded schema below
                    Object[] objects = {"userName_", "password_"};
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    // double-checked locking
                        synchronized (UserPass.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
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

        private static final UserPass DEFAULT_INSTANCE;

        private static volatile Parser<UserPass> PARSER;

        public static Parser<UserPass> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            UserPass defaultInstance = new UserPass();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    UserPass.class,
                    defaultInstance);
        }

        public static UserPass getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }
}
