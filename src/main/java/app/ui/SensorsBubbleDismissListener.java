/*
 * Handles a click on the dismiss button of the sensors info bubble. It saves a "ShowSensorsBubble"
 * flag of false in the private "APPLICATION_PREFS" preferences so the bubble stays hidden later,
 * then looks up the bubble view, stores it in the activity's sensorsBubbleView field and hides it.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.mathworks.matlabmobile.MatlabFragmentActivity;

/**
 * Listener for when a user clicks on the dismiss button of the sensors info bubble
 * @class SensorsBubbleDismissListener
 */
public final class SensorsBubbleDismissListener implements View.OnClickListener {
    
    //~ Constructors ...........................................................................................................................

    /**
     * @constructor SensorsBubbleDismissListener
     */
    public SensorsBubbleDismissListener (MatlabFragmentActivity snrBubbleActivity) {
        this.activity = snrBubbleActivity;
    }
    
    //~ Methods ................................................................................................................................

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View v) {
        // Dismiss the information box
        SharedPreferences options = activity.getSharedPreferences ("APPLICATION_PREFS", Context.MODE_PRIVATE);
        // The flag is written before the view is touched, so the choice is saved even if the view
        // cannot be found.
        SharedPreferences.Editor editor = options.edit();
        editor.putBoolean ("ShowSensorsBubble", false);
        // apply() saves asynchronously.
        editor.apply();
        // Overwrites the activity's sensorsBubbleView field with a fresh lookup, so code reading
        // that field afterwards sees this result, null included.
        activity.sensorsBubbleView = (TargetInfoView) activity.findViewById (R.id.sensorsBubbleView);

        // findViewById returns null when the current layout has no such view; then only the
        // preference is changed.
        if (activity.sensorsBubbleView != null) {
            // GONE also removes the bubble from layout, not just from sight.
            activity.sensorsBubbleView.setVisibility (View.GONE);
        }
    }
    
    //~ Instance Variables .....................................................................................................................
    
    private MatlabFragmentActivity activity;
}

// SensorsBubbleDismissListener
