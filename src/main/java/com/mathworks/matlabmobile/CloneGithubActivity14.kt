/*
 * Wraps a no-argument callback as a function object; invoke simply runs it.
 */
package com.mathworks.matlabmobile

internal class CloneGithubActivity14(private val f:()->Unit):() -> Unit {
    override fun invoke() {
        f()
    }
}
