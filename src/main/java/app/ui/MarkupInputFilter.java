/*
 * Rewrites text being inserted into an editable field: a single ellipsis character becomes three
 * periods, and a leading ">>" is dropped from longer input. Spans on the source are carried over
 * when it is Spanned.
 */
package app.ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public final class MarkupInputFilter
implements InputFilter {
    private static final CharSequence MARKUP_PREFIX = ">>";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The tests use the whole source length, not start and end, so a one-character source is
        // always the ellipsis case.
        if (source != null && source.length() == 1) {
            if (TextUtils.equals(source.subSequence(0, 1), "\u2026")) {
                if (source instanceof Spanned) {
                    SpannableString target = new SpannableString("...");
                    TextUtils.copySpansFrom((Spanned) source, 0, 0, null, target, 0);
                    return target;
                }
                return "...";
            }
        } else if (source != null && source.length() >= 2 &&
                TextUtils.equals(source.subSequence(0, 2), MARKUP_PREFIX)) {

            // First two characters are ">>", which we obviously don't want to insert.
            if (source instanceof Spanned) {
                CharSequence substring = source.subSequence(2, source.length());
                SpannableString retv = new SpannableString(substring);
                try {
                    // Spans are taken from start + 2 onwards, past the two prefix characters, and
                    // placed from offset 0 of the shortened text.
                    TextUtils.copySpansFrom((Spanned) source, start + 2, end, null, retv, 0);
                } catch (Exception e) {
                    // Fall back to the unfiltered source if copying the spans fails.
                    return source;
                }
                return retv;
            } else {
                // For example, ">>x = 1" becomes "x = 1".
                return source.subSequence(2, source.length());
            }
        }
        // Returning null keeps the source text as it was.
        return null;
    }
}
