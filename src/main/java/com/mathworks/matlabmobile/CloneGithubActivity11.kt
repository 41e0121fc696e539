/*
 * Ignores its Int argument and runs the stored callback only when authorized is true.
 */
package com.mathworks.matlabmobile

internal class CloneGithubActivity11(private val authorized:Boolean,
    private val f:()->Unit):(Int) -> Unit {
    override fun invoke(value:Int) {
        if (authorized) {
            f()
        }
    }
}
