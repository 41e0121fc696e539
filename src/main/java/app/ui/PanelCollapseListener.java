package app.ui;

import android.view.View;

/**
 * OnClickListener that calls SensingFragment.openSettings
 * @class PanelCollapseListener
 */
public final class PanelCollapseListener implements View.OnClickListener {
    private SensingFragment sensingFragment;
    //~ Constructors ...........................................................................................................................

    /**
     * @constructor PanelCollapseListener
     */
    public PanelCollapseListener (SensingFragment sensingFragment) {
        // The listener keeps the fragment reachable for as long as the view holding the listener
        // exists.
        this.sensingFragment = sensingFragment;
    }
    
    //~ Methods ................................................................................................................................

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View v) {
        // The clicked view is ignored; the stored fragment opens the sensor settings.
        SensingFragment.openSettings(sensingFragment);
    }
}

// PanelCollapseListener
