package com.mathworks.matlabserver.internalservices.message;

import com.mathworks.matlabserver.internalservices.compute.ComputeTokenDO;

import java.util.Collection;

import app.ui.MessageContainer;
import app.ui.TypeAnnotation;
import app.ui.Identifiable;

/**
 * Utility class to deal with MessageContainer.
 */
public class MessageContainerUtil {

    /**
     * It adds a compute token to every compute message in the container that has none yet.
     * 
     * @param container MessageContainer to add the token to.
     * @param computeToken token to add to the MessageContainer.
     */
    public static void addComputeToken(MessageContainer container, ComputeTokenDO computeToken) {
        // A null token is a no-op, so messages are never given a null token.
        if (computeToken == null) {
            return;
        }

        Collection<? extends Identifiable> messages = container.allMessages();

        for (Identifiable message : messages) {

            if (message instanceof MLSComputeMessage) {
                MLSComputeMessage mlsMessage = (MLSComputeMessage) message;

                // The same token instance is shared by every message that receives it.
                if (mlsMessage.getComputeToken() == null) {
                    // Keep any token already set on the message
                    mlsMessage.setComputeToken(computeToken);
                }
            }
        }

    }

    /**
     * Get the first compute token found in the container.
     * 
     * @param container MessageContainer to extract the compute token from.
     * @return the ComputeToken contained in the MessageContainer (null if there is no token in the container)
     */
    public static ComputeTokenDO getComputeToken(MessageContainer container) {

        Collection<? extends Identifiable> messages = container.allMessages();

        // Container iteration order decides which token wins when messages carry different ones.
        for (Identifiable message : messages) {

            if (message instanceof MLSComputeMessage) {
                MLSComputeMessage mlsMessage = (MLSComputeMessage) message;

                if (mlsMessage.getComputeToken() != null) {
                    return mlsMessage.getComputeToken();
                }
            }
        }

        return null;
    }

    /**
     * Determine if the messages in the message container are for internal use
     *
     * @param container MessageContainer to check; a null or empty container counts as internal.
     * @return boolean Whether or not the messages are generated internally
     */
    public static boolean isInternalOrigin(MessageContainer container) {

        // A null container, an empty one or one holding only null messages counts as internal.
        boolean isInternalOrigin = true;

        if (container != null) {
            Collection<? extends Identifiable> messages = container.allMessages();

            if (messages.size() > 0) {
                // The messages are of internal origin only if every non-null message class carries the annotation.
                for (Identifiable message : messages) {
                    // The loop does not stop early. One message class without the annotation makes
                    // the whole container non-internal.
                    if ((message != null) && (!message.getClass().isAnnotationPresent(TypeAnnotation.class))) {
                        // We found a message without the annotation
                        isInternalOrigin = false;
                    }
                }
            }
        }

        return isInternalOrigin;
    }
}
