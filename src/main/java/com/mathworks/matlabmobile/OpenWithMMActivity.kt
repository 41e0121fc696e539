/*
 * Forwards a view intent to LicenseAgreementActivity, then closes itself. Paths starting with
 * "/open/github/v1" carry the "cloneGithubActivated" extra; other view intents carry
 * OPEN_FILE_ACTIVATED and read access to the uri. Intents with any other action start nothing.
 */
package com.mathworks.matlabmobile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.util.UUID

class OpenWithMMActivity : AppCompatActivity() {
    companion object {
        const val OPEN_FILE_ACTIVATED = "openFileActivated"
    }

    private fun createLicenseIntent(uri: Uri?, action: String?, key: String): Intent {
        return Intent(this, LicenseAgreementActivity::class.java)
            .apply {
                this.data = uri
                this.action = action
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A fresh random category makes each forwarded intent unequal, under
                // Intent.filterEquals, to any earlier one.
                this.addCategory(UUID.randomUUID().toString())
                this.putExtra(key, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        val action = intent.action
        // Verify the intent to view a file
        if (action == Intent.ACTION_VIEW) {
            if (uri != null && uri.path != null && uri.path!!.startsWith("/open/github/v1")) {
                // Launch the LicenseAgreementActivity to clone from GitHub
                startActivity(createLicenseIntent(uri, action, "cloneGithubActivated"))
                finish()
                return
            }
            // Launch the LicenseAgreementActivity
            val licenseIntent = createLicenseIntent(uri, action, OPEN_FILE_ACTIVATED)
            // Passes this activity's read access to the file uri on to the started activity.
            licenseIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                startActivity(licenseIntent)
            }  catch (e: java.lang.Exception) {
                e.message
                Toast.makeText(this, getString(R.string.error_application_load_message), Toast.LENGTH_LONG).show()
            } finally {
                // Runs whether or not the start threw, so the activity closes in both cases.
                finish()
            }
        }
    }
}
