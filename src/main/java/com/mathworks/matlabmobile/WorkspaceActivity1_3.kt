/*
 * A content-type function that ignores its item and always returns null.
 */
package com.mathworks.matlabmobile

object WorkspaceActivity1_3 : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return contentType(item)
    }

    fun contentType(item: Any?): Void? {
        return null
    }
}
