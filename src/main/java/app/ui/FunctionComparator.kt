/*
 * Wraps a function as a Comparator; its numeric result is truncated by toInt.
 */
package app.ui

import java.util.Comparator

class FunctionComparator<T>(private val function: (T, T) -> Number) : Comparator<T> {
  override fun compare(first: T, second: T): Int = function(first, second).toInt()
}
