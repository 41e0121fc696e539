/*
 * ApiClient subclass that only hands the given cookie jar to its superclass constructor.
 */
package app.ui;

import okhttp3.CookieJar;

public final class ActionRunner extends ApiClient {

    public ActionRunner(CookieJar base) {
        super(base);
    }
}
