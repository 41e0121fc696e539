/*
 * Defines the stream-level result codes behind ResultCode and maps server fault codes onto them.
 * The first eight entries reuse values from ErrorCode, and the rest extend that numbering by one
 * each past ErrorCode.LastError. ErrorMapper is the translation step that ParsedMessage and fault
 * messages go through.
 */
package app.ui

import valrirex.api.Faults

enum class DataStreamError(override val code: Int) : ResultCode {
    NoError(ErrorCode.NoError.code),
    WebsocketClosed(ErrorCode.WebsocketClosed.code),
    AuthError(ErrorCode.AuthError.code),
    WebsocketError(ErrorCode.WebsocketError.code),
    GenericError(ErrorCode.GenericError.code),
    PublishError(ErrorCode.PublishError.code),
    SubscribeError(ErrorCode.SubscribeError.code),
    DataFormatError(ErrorCode.DataFormatError.code),
    /**
     * Each entry from here takes the previous entry's code plus one, so with
     * ErrorCode.LastError.code equal to 10, ConnectionError is 11 and InvalidTopicError 12.
     * Inserting or moving an entry in this chain shifts every later code, and an entry may only
     * refer to one declared above it.
     */
    ConnectionError(ErrorCode.LastError.code + 1),
    InvalidTopicError(ConnectionError.code + 1),
    UnsubscribeError(InvalidTopicError.code + 1),
    InvalidMessage(UnsubscribeError.code + 1),
    MessageUnknownType(InvalidMessage.code + 1),
    ParsingFailed(MessageUnknownType.code + 1),

    StreamAlreadyExists(ParsingFailed.code + 1),
    StreamDoesNotExist(StreamAlreadyExists.code + 1),
    StreamInvalidAccess(StreamDoesNotExist.code + 1),
    StreamAttributesError(StreamInvalidAccess.code + 1),

    AgentAlreadyRegistered(StreamAttributesError.code + 1),
    AgentsMaxExceeds(AgentAlreadyRegistered.code + 1),
    AgentNotRegistered(AgentsMaxExceeds.code + 1),

    DirectoryServiceError(AgentNotRegistered.code + 1),
    ContentTypeError(DirectoryServiceError.code + 1),
    TTLWrongValue(ContentTypeError.code + 1),
    InvalidConsumer(TTLWrongValue.code + 1);

    companion object ErrorMapper {

        /**
         * Several server codes collapse onto one value, such as both token errors and
         * ServiceAuthorizationError onto AuthError; any code not listed here falls to
         * GenericError.
         */
        fun fromApsErrorCode(errorCode: ApsErrorCode): DataStreamError {
            return when (errorCode) {
                ApsErrorCode.AuthInvalidToken, ApsErrorCode.InvalidOrExpiredApsToken -> AuthError

                ApsErrorCode.ApsPubSubSubscriptionFailure -> SubscribeError
                ApsErrorCode.ApsPubSubPublishFailure -> PublishError
                ApsErrorCode.ApsPubSubInvalidTopic -> InvalidTopicError
                ApsErrorCode.ApsPubSubUnsubscriptionFailure -> UnsubscribeError

                ApsErrorCode.RequestUnrecognizedMessageType -> MessageUnknownType
                ApsErrorCode.RequestParsingFailed -> ParsingFailed
                ApsErrorCode.RequestContentTypeError -> ContentTypeError
                ApsErrorCode.RequestTTLMaxExceedsError -> TTLWrongValue

                ApsErrorCode.InvalidMessage,
                ApsErrorCode.RequestInvalidMessageTypeObject,
                ApsErrorCode.RequestMissingRequiredFieldsError,
                ApsErrorCode.ServiceSerializationError -> InvalidMessage

                ApsErrorCode.ServiceAuthorizationError -> AuthError

                ApsErrorCode.RegistrationAgentAlreadyRegisteredError -> AgentAlreadyRegistered
                ApsErrorCode.RegistrationAgentsMaxExceedsError -> AgentsMaxExceeds

                ApsErrorCode.UnregistrationAgentNotRegisteredError, ApsErrorCode.UpdateAgentNotRegisteredError -> AgentNotRegistered

                ApsErrorCode.StreamInvalidAccess -> StreamInvalidAccess
                ApsErrorCode.StreamAlreadyExists -> StreamAlreadyExists
                ApsErrorCode.StreamDoesNotExist -> StreamDoesNotExist
                ApsErrorCode.StreamInvalidOffset -> StreamAttributesError

                ApsErrorCode.ConnectionInvalidConsumer -> InvalidConsumer
                else -> GenericError
            }
        }

        /**
         * Converts the fault's faultCode text with ApsErrorCode.fromString and then applies the
         * same table as fromApsErrorCode.
         */
        fun fromFaultMsg(msg: Faults.FaultMsg) : DataStreamError{
            return fromApsErrorCode(ApsErrorCode.fromString(msg.faultCode))
        }
    }
}
