/*
 * Contract for a connection's display name, mosh endpoint, numeric id and identity test.
 */
package app.ui;

import android.content.Context;

public interface ConnectionInfo {
    String getOverlayDisplayName(Context context);

    String getMoshEndpoint();

    long getId();

    boolean isSameConnectionAs(ConnectionInfo connectionInfo);
}
