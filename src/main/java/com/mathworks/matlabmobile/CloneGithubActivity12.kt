/*
 * Moves DriveBrowser to repoName's folder under Repositories, then calls openRepository on the
 * activity.
 */
package com.mathworks.matlabmobile

import common.DriveBrowser

internal class CloneGithubActivity12(private val repoName:String,
    private val activity:CloneGithubActivity):() -> Unit {
    override fun invoke() {
        DriveBrowser.navigateTo("/MATLAB Drive/Repositories/$repoName")

        activity.openRepository()
    }
}
