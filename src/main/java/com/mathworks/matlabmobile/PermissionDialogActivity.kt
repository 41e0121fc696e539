package com.mathworks.matlabmobile

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.NavigationHelper

/**
 * A dialog activity for requesting permissions.
 * This activity handles the request, broadcasts the result, then closes.
 *
 * Invoke it with [permissionNameKey] set to whatever permission
 * you would like requested.
 */
class PermissionDialogActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the permission request is not issued again; only the process-wide visible
        // flag is restored.
        if (savedInstanceState != null) {
            visible = savedInstanceState.getBoolean(visibleStateKey, false)
            return
        }
        val requestedPerm = intent.getStringExtra(permissionNameKey)
        // With no permission name, or when handlePermission returns true, the dialog closes at
        // once; otherwise it stays open until the request result arrives.
        if (requestedPerm == null || NavigationHelper.checkPermission(this, requestedPerm, permissionRequestCode)) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(visibleStateKey, visible)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // visible lives in the companion, so destroying any instance clears it.
        visible = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first permission is reported, and a missing grant result counts as denied.
        if (requestCode == permissionRequestCode && permissions.isNotEmpty()) {
            val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            // The result is broadcast with the permission name as the action
            val intent = Intent(permissions[0])
            intent.putExtra(permissionResultKey, granted)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
        // The dialog closes after every result, including ones for other request codes.
        finishAndRemoveTask()
    }

    companion object PermissionDialogCompanion {
        var visibleStateKey = "IS_VISIBLE_STATE"
        val permissionNameKey = "PERMISSION_NAME"
        var visible = false
        var permissionResultKey = "PERMISSION_REQUEST_RESULT"
        private const val permissionRequestCode = 1

        fun markVisible() {
            visible = true
        }

        /** A permission dialog is showing or about to show. */
        fun hasPermissionRequest(): Boolean = visible

        /** Marks a new request as pending until its dialog is gone. */
        fun resetPermissionRequest() = markVisible()

        fun extraKey(): String = permissionNameKey
    }
}
