/*
 * Strips every underline span from an Editable at a single character position.
 */
package app.ui;

import android.text.Editable;
import android.text.style.UnderlineSpan;

public final class UnderlineRemover {

    public static void removeUnderlineAt(Editable editable, int position) {
        // Any span found over this one-character range is removed whole, even where it extends
        // beyond the position.
        UnderlineSpan[] underlineSpans = editable.getSpans(position, position + 1, UnderlineSpan.class);
        for (UnderlineSpan underlineSpan : underlineSpans) {
            editable.removeSpan(underlineSpan);
        }
    }
}
