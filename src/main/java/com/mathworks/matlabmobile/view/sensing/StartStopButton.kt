package com.mathworks.matlabmobile.view.sensing

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.SoundEffectConstants
import app.ui.LocationTracker
import app.ui.NavigationHelper
import app.ui.OnStartStopChangeListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.mathworks.matlabmobile.R

/**
 * Modified Button whose background color follows its checked state
 * and which supports manual set to (not) checked to support toggle behavior
 */
class StartStopButton : ExtendedFloatingActionButton {
    var triggeredFromUi = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * The background is set before delegating, so its colour always follows the requested checked
     * state.
     */
    override fun setChecked(checked: Boolean) {
        if(checked) {
            setBackgroundColor(resources.getColor(R.color.secondaryDarkColor, context.theme))
        } else {
            setBackgroundColor(resources.getColor(R.color.grey, context.theme))
        }
        super.setChecked(checked)
    }

    fun setOnStartStopListener(listener: OnStartStopChangeListener) {
        addOnCheckedChangeListener { button, isChecked -> listener.onStartStopChanged(button, isChecked) }
    }

    override fun performClick(): Boolean {
        // When not streaming, the click goes through without the storage permission check.
        if (!LocationTracker.isStreaming()) {
            requestAccess()
            return super.performClick()
        }

        // On API 29 and below the permission request result decides; a context that is not an
        // Activity counts as not granted.
        val permissionsGranted = if (android.os.Build.VERSION.SDK_INT > 29) {
            // Above API level 29 WRITE_EXTERNAL_STORAGE is not requested
            true
        } else {
            (context as? Activity)?.let {
                NavigationHelper.checkPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)
            } ?: false
        }
        val res: Boolean
        if (permissionsGranted) {
            res = super.performClick()
        } else {
            res = false
            /**
             * The click is not performed, but the click sound is still played
             */
            playSoundEffect(SoundEffectConstants.CLICK);
        }

        // Access is requested after the click whether or not it was performed.
        requestAccess()
        return res
    }


    private fun requestAccess() {
        // Does nothing when the context is not an Activity.
        NavigationHelper.checkNotificationPermission(context as? Activity ?: return, 5)
    }

    /**
     * Overriding following two methods means that the checked state is never
     * saved or restored, so the state of sensor streaming is never stored.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {

    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {

    }
}
