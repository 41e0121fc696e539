/*
 * Click handler that passes its stored fragment to the static SensingFragment.openSensorFiles; the
 * clicked view is ignored.
 */
package app.ui;

import android.view.View;

/**
 * OnClickListener that calls SensingFragment.openSensorFiles
 * @class PanelSaveListener
 */
public final class PanelSaveListener implements View.OnClickListener {
    /**
     * Set once in the constructor; the listener holds it for as long as it is registered.
     */
    private SensingFragment sensingFragment;
    //~ Constructors ...........................................................................................................................

    /**
     * @constructor PanelSaveListener
     */
    public PanelSaveListener (SensingFragment sensingFragment) {
        this.sensingFragment = sensingFragment;
    }

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View v) {
        SensingFragment.openSensorFiles(sensingFragment);
    }
}
