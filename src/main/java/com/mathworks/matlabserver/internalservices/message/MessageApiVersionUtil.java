package com.mathworks.matlabserver.internalservices.message;

import java.util.Collection;
import java.util.logging.Logger;

import app.ui.Identifiable;
import app.ui.MessageContainer;

/**
 * Utility class to extract important API version information, from a given MessageContainer.
 */
public class MessageApiVersionUtil {

    private final static Logger logger = Logger.getLogger(MessageApiVersionUtil.class.getName());

    /**
     * Get the API version of the MessageContainer.
     * Return null if version cannot be determined.
     * 
     * @param container Object to analyze
     * @return API Version of the first message that has one, "0.0.0" if not found, null if it is invalid.
     */
    public static MessageApiVersion fetchContainerVersion(MessageContainer container) {

        // Stays empty when no message is an AbstractMessageDO, which yields 0.0.0.
        String apiVersion = "";

        // Find a message that has a particular API version and assume all the messages have the same version.
        for (Identifiable message : container.allMessages()) {

            if (message instanceof AbstractMessageDO) {
                AbstractMessageDO amdo = (AbstractMessageDO) message;
                apiVersion = amdo.getApiVersion();
                // If no message has a non-empty version, the value from the last one checked is
                // used. Null or empty gives 0.0.0.
                if ((apiVersion != null) && (!apiVersion.isEmpty())) {
                    // We found a valid version, use it
                    break;
                }
            }
        }

        // Convert String to a MessageApiVersion instance
        MessageApiVersion version = null;
        // A malformed first version, such as "1.a", makes the result null instead of throwing.
        try {
            version = new MessageApiVersion(apiVersion);
        } catch (IllegalArgumentException e) {
            // An invalid version leaves the result null
        }
        return version;
    }
    
    /**
     * Given a Class of Message, extract the MessageApiVersion of the Class of message in the MessageContainer
     * 
     * @param container Object to analyze
     * @param reqClass class of message to get the version from
     * @return the highest valid version among messages of that class, null if there is no such message.
     */
    public static MessageApiVersion fetchMessageTypeVersion(MessageContainer container,
                                                            Class<? extends AbstractMessageDO> reqClass) {
        String apiVer;
        // Collect the messages of the requested class.
        Collection<? extends AbstractMessageDO> subMessages = container.peekAll(reqClass);
        MessageApiVersion messageApiVer = null;

        // An empty match returns null. A non-empty match always returns a version, at least 0.0.0.
        if (!subMessages.isEmpty()) {
            // Starts at 0.0.0, so when every version is empty or invalid the result is 0.0.0, not
            // null.
            messageApiVer = new MessageApiVersion("");
            for (AbstractMessageDO amdo : subMessages) {
                apiVer = amdo.getApiVersion();
                if ((apiVer != null) && (!apiVer.isEmpty())) {
                    try {
                        MessageApiVersion tempVer = new MessageApiVersion(apiVer);
                        // This is a numeric maximum: for "1.2", "1.10" and "bad" the result is
                        // 1.10. Negative versions never replace 0.0.0.
                        if (0 > messageApiVer.compareTo(tempVer)) {
                            // Find the largest api version for this sub-message. Just in case there are more than 1 api version.
                            messageApiVer = tempVer;
                        }
                    } catch (IllegalArgumentException e) {
                        // Ignore invalid api versions and keep looping
                    }

                }
            }
        }

        return messageApiVer;
    }
}
