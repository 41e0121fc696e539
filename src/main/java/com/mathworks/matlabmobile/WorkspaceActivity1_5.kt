/*
 * Maps a list index to a content type by passing the element at that index to the wrapped
 * function; an index outside the list throws.
 */
package com.mathworks.matlabmobile

class WorkspaceActivity1_5(
    private val function: (Any?) -> Any?,
    private val list: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentTypeAt(index)
    }

    fun contentTypeAt(index: Int): Any? {
        return function(list[index])
    }
}
