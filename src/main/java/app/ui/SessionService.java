package app.ui;

import com.mathworks.matlabserver.internalservices.session.SessionOptionsDO;

import java.util.Map;

public interface SessionService extends ResponseProcessor
{
/**
 * Environment entries are passed as string pairs. The result is a String, as with the other
 * service calls.
 */
String startSession(String name, SessionOptionsDO options, String splashPath, Map<String,String> env);
}
