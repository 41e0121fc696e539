/*
 * Reuses the embedded login screen, but the cancel menu item closes it; other items go to the
 * superclass.
 */
package com.mathworks.matlabmobile

import android.view.MenuItem

class EmbeddedAssociateLicenseActivity : EmbeddedLoginActivity() {
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_item_cancel) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
