package app.ui;

public interface TabCompletionService extends ResponseProcessor
{
    /**
     * Only builds the request. Sending it and handling the reply go through the shared send and
     * dispatch paths.
     */
    MessageRequest buildCompletionRequest(String completionData);
}
