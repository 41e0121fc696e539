package app.ui

/**
 * Fault codes of the pub/sub and stream services, named as the services send them.
 */
enum class ApsErrorCode {
    AuthInvalidToken,
    InvalidOrExpiredApsToken,
    ApsPubSubSubscriptionFailure,
    ApsPubSubPublishFailure,
    ApsPubSubInvalidTopic,
    ApsPubSubUnsubscriptionFailure,
    RequestUnrecognizedMessageType,
    RequestParsingFailed,
    RequestContentTypeError,
    RequestTTLMaxExceedsError,
    InvalidMessage,
    RequestInvalidMessageTypeObject,
    RequestMissingRequiredFieldsError,
    ServiceSerializationError,
    ServiceAuthorizationError,
    RegistrationAgentAlreadyRegisteredError,
    RegistrationAgentsMaxExceedsError,
    UnregistrationAgentNotRegisteredError,
    UpdateAgentNotRegisteredError,
    StreamInvalidAccess,
    StreamAlreadyExists,
    StreamDoesNotExist,
    StreamInvalidOffset,
    ConnectionInvalidConsumer,
    Unknown;

    companion object {
        /**
         * The constant with this exact name; any other text, null included, gives Unknown.
         */
        @JvmStatic
        fun fromString(code: String?): ApsErrorCode =
            values().firstOrNull { it.name == code } ?: Unknown
    }
}
