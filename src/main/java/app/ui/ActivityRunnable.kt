/*
 * Runs DialogHelper.show on the suggestion adapter's activity, cast to AppCompatActivity, when
 * run.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import com.mathworks.matlabmobile.MatlabActivity

class ActivityRunnable(private val suggestion: MatlabActivity.SuggestionAdapter) : Runnable {
  override fun run() {
    DialogHelper.show(suggestion.activity as AppCompatActivity)
  }
}
