/*
 * Keeps the folder path used as the clone destination in the shared "SETTINGS" preferences. The
 * getter falls back to a fixed default path, and the setter writes with apply, so later reads in
 * this process see the new value at once.
 */
package app.ui

import android.content.Context.MODE_PRIVATE
import com.mathworks.matlabmobile.MatlabApplication

class CloneLocationSettings {


    companion object{
        // last clone location
        fun getCloneLocation(): String {
            val prefs =
                MatlabApplication.appContext
                    .getSharedPreferences("SETTINGS", MODE_PRIVATE)
            // The elvis repeats the default only because getString is declared to return a
            // nullable String.
            return prefs.getString(
                "CLONE_GITHUB_MATLAB_DRIVE_LOCATION",
                "/MATLAB Drive/Repositories/"
            ) ?: "/MATLAB Drive/Repositories/"
        }

        fun setCloneLocation(value: String) {
            val editor =
                MatlabApplication.appContext.getSharedPreferences("SETTINGS", MODE_PRIVATE)
                    .edit()
            editor.putString(
                "CLONE_GITHUB_MATLAB_DRIVE_LOCATION",
                value
            )
            editor.apply()
        }

    }
}
