/*
 * Shows a screen whose onCreate does only the base AppCompatActivity setup and sets no layout.
 */
package com.mathworks.matlabmobile.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class DebugSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
