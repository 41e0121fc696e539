package app.ui;

import java.util.Map;

public interface WraService extends ResponseProcessor
{
    String call(String function, boolean async, String contentType, Map<String, String> nameValue);

    String fetch(String wra);

    String cancel(String wra);

    MessageRequest buildRequest(String wra);

    /**
     * Overload that takes an explicit timeout. The one-argument form passes none.
     */
    MessageRequest buildRequest(String wra, Long timeout);
}
