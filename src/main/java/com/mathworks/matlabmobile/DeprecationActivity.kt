/*
 * Shows a full-screen notice with a title, a localized message and an update button, and opens an
 * app store page when the button is pressed. onCreate reads a map of messages from the launching
 * Intent, stores the chosen one in the message field, then builds the Compose layout that displays
 * it. openStore first aims the store URL at the Google Play Store app and, if that cannot handle
 * it, retries with any app that can.
 */
package com.mathworks.matlabmobile

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.NavigationHelper
import app.ui.UrlProvider

class DeprecationActivity : AppCompatActivity() {
    private var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android 13 (API 33) added the typed getSerializableExtra, and older versions need the
        // deprecated untyped call; a missing extra or one of another type gives an empty map.
        val map = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("DeprecationMessages", HashMap::class.java) as? HashMap<String, String> ?: hashMapOf()
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("DeprecationMessages") as? HashMap<String, String> ?: hashMapOf()
        }

        // Lookup order is the entry keyed by this build's language_code resource, then the
        // "English" entry, then the bundled default text, so an empty map always ends at
        // default_update_message.
        message = map[resources.getString(R.string.language_code)]
            ?: map["English"]
            ?: resources.getString(R.string.default_update_message)

        setContent {
            MaterialTheme {
                Row(modifier = Modifier.fillMaxSize().padding(20.dp)) {
                    // Equal 0.5 weights on the spacers at both sides share any leftover row width
                    // evenly.
                    Spacer(modifier = Modifier.weight(0.5f))
                    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
                        // The top spacer weighs 0.3 against 0.5 at the bottom, so the content sits
                        // above centre: of 80 dp of free height, 30 dp go above and 50 dp below.
                        Spacer(modifier = Modifier.weight(0.3f, true))
                        Text(
                            text = stringResource(R.string.deprecation_title),
                            color = Color(getColor(R.color.LightPrimaryCol)),
                            fontSize = 32.sp
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = message,
                            color = Color(getColor(R.color.AltDeviceCol)),
                            fontSize = 18.sp
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        Button(
                            onClick = { openStore(this@DeprecationActivity) },
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color(getColor(R.color.LightPrimaryCol)),
                                contentColor = Color(getColor(R.color.OnButtonCol))
                            )
                        ) {
                            Text(text = stringResource(R.string.deprecation_update))
                        }
                        Spacer(modifier = Modifier.weight(0.5f, true))
                    }
                    Spacer(modifier = Modifier.weight(0.5f))
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java call it as DeprecationActivity.openStore; both attempts use the same
         * URL from UrlProvider.
         */
        @JvmStatic
        fun openStore(activity: DeprecationActivity) {
            val given = UrlProvider.getStoreUrl()

            val marketIntent = Intent(Intent.ACTION_VIEW)
            marketIntent.data = Uri.parse(given)
            // With this package set, the intent resolves only if the Play Store app is installed
            // and handles the URL.
            marketIntent.setPackage("com.android.vending")

            // Checking resolution first avoids the ActivityNotFoundException that startActivity
            // throws when no app handles the intent.
            if (NavigationHelper.canResolveIntent(activity, marketIntent)) {
                activity.startActivity(marketIntent)
            } else {
                // The fallback sets no package, so a browser or any other handler may open the
                // URL; if none exists, the tap does nothing.
                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.data = Uri.parse(given)

                if (NavigationHelper.canResolveIntent(activity, webIntent)) {
                    activity.startActivity(webIntent)
                }
            }
        }
    }
}
