/*
 * Connects a DrawerLayout to the activity's action bar toggle and adjusts the screen as the drawer
 * moves. Whenever the drawer changes state while the navigation list has a checked item, the
 * command view fragment's keyboard state is reset and focus is cleared. Opening the drawer shows
 * the full title, refreshes the options menu and enables the navigation controller. Closing it
 * shows the short title and disables the controller.
 */
package com.mathworks.matlabmobile

import android.view.View
import android.widget.ListView
import androidx.appcompat.app.ActionBarDrawerToggle
import app.ui.KeyboardStateCallbacks
import androidx.appcompat.app.ActionBar
import androidx.drawerlayout.widget.DrawerLayout

class DrawerToggleListener(private val activity: MatlabActivity, drawerLayout: DrawerLayout):
    ActionBarDrawerToggle(activity, drawerLayout, R.string.open_sections, R.string.close_sections) {
    override fun onDrawerStateChanged(newState: Int) {
        val navListView: ListView = MatlabActivity.getListView(activity)

        // checkedItemPosition is negative when no item is checked, and in that case the keyboard
        // reset and focus clearing are skipped.
        if (navListView.checkedItemPosition >= 0) {
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.command_view) as KeyboardStateCallbacks?

            if (fragment != null) {
                fragment.onReset()
                val currentFocus = activity.currentFocus

                if (currentFocus != null) {
                    currentFocus.clearFocus()
                }
            }
        }
        // The base class is called after the reset, so the toggle's own state handling still runs
        // for every state change.
        super.onDrawerStateChanged(newState)
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        val titleBar: ActionBar? = activity.supportActionBar

        if (titleBar != null) {
            titleBar.setTitle(R.string.title_activity_mobile_main)
        }
        MatlabActivity.refreshOptionsMenu(activity)
        val navController = MatlabActivity.getNavigationController(activity)
        navController.isEnabled = true
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        val titleBar = activity.supportActionBar
        if (titleBar != null) {
            titleBar.setTitle(R.string.title_activity_mobile_main_short)
        }
        val navController = MatlabActivity.getNavigationController(activity)
        navController.isEnabled = false
    }
}
