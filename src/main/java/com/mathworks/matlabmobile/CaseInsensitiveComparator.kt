/*
 * Compares strings without regard to letter case, and works directly as a (String, String) -> Int
 * function.
 */
package com.mathworks.matlabmobile

object CaseInsensitiveComparator: (String, String) -> Int {
    override fun invoke(one: String, other: String): Int {
        return compare(one, other)
    }

    fun compare(one: String, other: String): Int {
        return one.compareTo(other, ignoreCase = true)
    }
}
