/*
 * Identifiable item that also gives a session name object and a home directory path.
 */
package app.ui;

import com.mathworks.matlabserver.internalservices.session.SessionNameDO;

public interface SessionInfo extends Identifiable {
  SessionNameDO getSessionName();

  String getSessionHomeDir();
}
