/*
 * Sets up a VariableListBinding's list and filters item taps. invoke installs the click listener,
 * adapter and styling. onItemSelected selects a name only when enough time has passed since the
 * last tap, the network is up, the page has not failed and the list is ready.
 */
package com.mathworks.matlabmobile

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.content.res.ResourcesCompat
import core.ItemClickListener
import app.ui.NetworkUtils
import core.SessionState
import core.VariableListBinding

class ListSetup internal constructor(private val activity: VariableEditorActivity, private val names: List<String>, private val lastClick: MutableState<Long>) : (VariableListBinding) -> Unit {
    override fun invoke(binding: VariableListBinding) {
        binding.list.setOnItemClickListener(ItemClickListener(activity, names, lastClick));
        binding.list.adapter = activity.ListAdapter(names);
        binding.list.overScrollMode = View.OVER_SCROLL_ALWAYS;
        binding.list.setFocusable(false);
        binding.list.setClickable(false);
        binding.list.setDivider(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.action_divider, binding.list.getContext().getTheme()))
    }

    companion object {
        fun onItemSelected(activity: VariableEditorActivity, list: List<String>, lastClick: MutableState<Long>, i: Int) {
            val currentTime = System.currentTimeMillis();
            if (currentTime - VariableEditorActivity.getLastClickTime(lastClick) > 300L
                && NetworkUtils.isConnected(NetworkUtils.activeNetwork())
                && activity.loadState != VariableEditorActivity.LoadState.ERROR
                && activity.viewModel.listState.value == SessionState.Status.READY
            ) {
                // i must be a valid index into list, or get throws.
                val variableName = list.get(i);
                activity.viewModel.select(variableName);
            }
            // The tap time is stored even when the tap is rejected, so each rejected tap restarts
            // the 300 ms window. If getLastClickTime returns what was stored, taps at 0, 200 and
            // 450 ms refuse the last two.
            VariableEditorActivity.setLastClickTime(lastClick, currentTime)
        }
    }
}
