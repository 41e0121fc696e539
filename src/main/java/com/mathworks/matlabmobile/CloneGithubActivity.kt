/*
 * Reads an owner/name pair from the launching link, checks in the background whether the target
 * drive folder already holds files, and draws a Compose form whose button returns the repository
 * address, target path, file, line and that check's answer as the activity result. The
 * Compose-backed location and exists values tie these together: a folder change resets the flag
 * and runs the check again, and the form redraws when either value changes.
 */
package com.mathworks.matlabmobile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ui.CloneLocationSettings
import app.ui.DriveBaseFragment
import app.ui.DriveRepositoryFragment
import app.ui.MobileSessionManager
import app.ui.RemoteFileService
import app.ui.RepoViewModel
import app.ui.VariableRef
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The clone screen of a repository link, https://HOST/open/github/v1?repo=OWNER/NAME&file=PATH&line=N
 * (file and line are optional), that MatlabActivity starts for a link OpenWithMMActivity received.
 * It shows the repository's page as a link and the drive folder it is cloned into (the clone
 * location, changed through DriveRepositoryFragment). Clone, or Open when that folder holds the
 * repository already, hands the choice back to the main screen, which clones with RepoViewModel and
 * shows the progress in its status panel, then opens the repository folder and the file.
 */
class CloneGithubActivity : AppCompatActivity(), DriveBaseFragment.Listener {
    /** Whether the target folder holds the repository already. */
    private val exists = VariableRef(false)
    /**
     * Compose state, so the form redraws repoPath whenever onFolderChanged assigns a new location.
     */
    private var location by mutableStateOf(CloneLocationSettings.getCloneLocation())
    private lateinit var viewModel: RepoViewModel

    private val repo: String get() = intent.data?.getQueryParameter("repo").orEmpty().trim('/')
    private val repoName: String get() = repo.substringAfterLast('/')
    private val repoUrl: String get() = "https://github.com/$repo"
    /**
     * Worked out on every read, so it always follows the current location; checkRepository relies
     * on this to spot stale answers.
     */
    private val repoPath: String get() = location + repoName

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_REPO_PATH = "repoPath"
        const val EXTRA_FILE = "file"
        const val EXTRA_LINE = "line"
        const val EXTRA_OPEN = "open"

        /**
         * Writing value goes through mutableStateOf, so any composition reading the flag redraws.
         */
        @JvmStatic
        fun setFlag(flag: VariableRef<Boolean>, value: Boolean) {
            flag.value = value
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Refuses links without an owner/name pair: "proj" has no slash, and "owner/" trims to
        // "owner"; the screen closes before any content is set.
        if (repoName.isEmpty() || !repo.contains('/')) {
            finish()
            return
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The factory wraps a RemoteFileService over the session manager; the provider returns the
        // same view model across configuration changes.
        viewModel = ViewModelProvider(this, RepoViewModel.RepoViewModelFactory(
            RemoteFileService(MobileSessionManager.getInstance(this))))[RepoViewModel::class.java]
        checkRepository()
        setContent { MaterialTheme { CloneContent() } }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** Asks the drive whether the target folder holds files; the answer sets [exists]. */
    private fun checkRepository() {
        val path = repoPath
        val callback = CloneGithubActivityCallback(exists)
        // Any exception from the drive counts as not found, so the button offers Clone rather than
        // Open.
        viewModel.viewModelScope.launch {
            val found = try {
                viewModel.fileService.isNonEmptyDirectory(path)
            } catch (e: Exception) {
                false
            }
            // If the user picked another folder while this request ran, repoPath no longer equals
            // the captured path and the old answer is dropped.
            if (path == repoPath) callback(found)
        }
    }

    override fun onFolderChanged(newLocation: String) {
        location = newLocation
        // Cleared so Open is not offered for the new folder until its own check answers.
        exists.value = false
        checkRepository()
    }

    /** Clone, or Open: the main screen does it. */
    fun openRepository() {
        // Line is -1 when missing or not a number ("12a" gives -1); EXTRA_OPEN carries the check's
        // answer, so the caller opens rather than clones.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra(EXTRA_URL, repoUrl)
            .putExtra(EXTRA_REPO_PATH, repoPath)
            .putExtra(EXTRA_FILE, intent.data?.getQueryParameter("file").orEmpty().trim('/'))
            .putExtra(EXTRA_LINE, intent.data?.getQueryParameter("line")?.toIntOrNull() ?: -1)
            .putExtra(EXTRA_OPEN, exists.value))
        finish()
    }

    @androidx.compose.runtime.Composable
    private fun CloneContent() {
        val found = exists.value
        // An empty textState stands for "not found" and also picks the title below.
        val textState = if (found) stringResource(R.string.clone_repository_exists, repoPath) else ""
        val title = stringResource(if (textState.isNotEmpty()) R.string.clone_title_exists else R.string.clone_title)
        // SideEffect runs after each successful composition, keeping the window title in step with
        // the check.
        SideEffect { setTitle(title) }
        Column(Modifier.padding(16.dp)) {
            val link = buildAnnotatedString {
                // The "URL" annotation spans the whole address, so a tap at any offset inside it
                // finds the annotation and opens the page in a browser.
                pushStringAnnotation("URL", repoUrl)
                withStyle(SpanStyle(color = MaterialTheme.colors.primary, textDecoration = TextDecoration.Underline)) {
                    append(repoUrl)
                }
                pop()
            }
            ClickableText(link, style = MaterialTheme.typography.body1) { offset ->
                link.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.item)))
                }
            }
            Spacer(Modifier.height(16.dp))
            Text(stringResource(R.string.clone_location_label), style = MaterialTheme.typography.caption)
            Text(repoPath)
            // Uses the platform fragment manager; a new location reaches this screen through
            // onFolderChanged, the DriveBaseFragment.Listener method.
            TextButton(onClick = {
                @Suppress("DEPRECATION")
                DriveRepositoryFragment.newInstance(getString(R.string.clone_location_title))
                    .show(fragmentManager, "CLONE_LOCATION")
            }) { Text(stringResource(R.string.clone_location_change)) }
            if (textState.isNotEmpty()) Text(textState)
            Spacer(Modifier.height(16.dp))
            Button(onClick = { openRepository() }) {
                // The label is upper-cased with the device's default locale.
                Text(stringResource(if (found) R.string.clone_open else R.string.clone_start).uppercase(Locale.getDefault()))
            }
        }
    }
}
