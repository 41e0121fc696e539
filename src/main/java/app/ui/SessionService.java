/*
 * Loads a session by uuid with options, a type and extra properties, and handles its responses.
 */
package app.ui;

import com.mathworks.matlabserver.internalservices.session.SessionOptionsDO;

import java.util.Map;

public interface SessionService extends ResponseProcessor
{
    String loadSession(String uuid, SessionOptionsDO sessionOptions, String type, Map<String, String> properties);
}
