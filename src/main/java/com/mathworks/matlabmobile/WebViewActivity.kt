/*
 * Shows the action bar with an up arrow and loads the URL given in the "Url" extra; the up arrow
 * closes the screen.
 */
package com.mathworks.matlabmobile

import android.os.Bundle
import android.view.MenuItem

class WebViewActivity : BaseWebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.show()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // With no intent or no "Url" extra, nothing is loaded.
        intent?.getStringExtra("Url")?.let { loadUrl(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            // After finish(), the home item still goes to the superclass, whose result is
            // returned.
            super.onOptionsItemSelected(item)
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
