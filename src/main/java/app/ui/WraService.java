/*
 * Compute session operations: query the current resource, log out, and acquireMatlab. Logout is
 * also offered as MessageRequest builders, one of them carrying a sequence number, for the caller
 * to send.
 */
package app.ui;

import java.util.Map;

public interface WraService extends ResponseProcessor
{
    String getCurrentComputeResource(String computeSessionId);

    String logout(String computeSessionId);

    String acquireMatlab(String clientType, boolean forceConcurrentSessionLogout, String resourceDefinitionID, Map<String, String> matchingLabels);

    MessageRequest sequencedLogoutRequest(String computeSessionId, Long sequence);

    MessageRequest logoutRequest(String computeSessionId);
}
