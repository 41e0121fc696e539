/*
 * Builds a tab-completion MessageRequest for the caller to send.
 */
package app.ui;

public interface TabCompletionService extends ResponseProcessor
{
    MessageRequest createTabCompletionRequest(String uuid);
}
