/*
 * Pairs a list of names with the RequestError of the same request; the constructor stores both as
 * given.
 */
package app.ui;

import java.util.List;

public final class ListResult {
    public List<String> names;
    public RequestError error;

    public ListResult(final List<String> names, final RequestError error) {
        super();
        this.names = names;
        this.error = error;
    }
}
