/*
 * Compares strings ignoring case, one character at a time, and falls back to length. Strings of
 * equal length that match ignoring case are then ordered case-sensitively.
 */
package app.ui

import java.util.Comparator
import java.util.Locale

class CaseInsensitiveComparator : Comparator<String> {
    override fun compare(s1: String, s2: String): Int {
        val n1 = s1.length
        val n2 = s2.length
        val min = n1.coerceAtMost(n2)
        for (i in 0 until min) {
            val c1 = s1[i]
            val c2 = s2[i]
            if (c1 != c2) {
                // Characters are folded to upper case and then to lower case, so letters whose
                // upper forms differ but whose lower forms match still count as equal. The
                // difference returned is taken from the lower-case forms.
                var c1rc2rc1 = Character.toUpperCase(c1)
                var c2rc2rc1 = Character.toUpperCase(c2)
                if (c1rc2rc1 != c2rc2rc1) {
                    c1rc2rc1 = Character.toLowerCase(c1rc2rc1)
                    c2rc2rc1 = Character.toLowerCase(c2rc2rc1)
                    if (c1rc2rc1 != c2rc2rc1) {
                        return c1rc2rc1 - c2rc2rc1
                    }
                }
            }
        }
        if (n1 == n2) {
            if (s1 != s2) {
                if (s1.uppercase(Locale.US) == s2.uppercase(Locale.US)) {
                    // For example, "abc" against "ABC" passes the loop, so this returns 'a' - 'A'
                    // = 32 and the upper-case string sorts first.
                    return s1.compareTo(s2)
                }
                if (s1.lowercase(Locale.US) == s2.lowercase(Locale.US)) {
                    return s1.compareTo(s2)
                }
            }
        }
        return n1 - n2
    }
}
