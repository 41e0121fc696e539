/*
 * Click handler that passes its stored fragment to the static SensingFragment.openParams; the
 * clicked view is ignored.
 */
package app.ui;

import android.view.View;

/**
 * OnClickListener that calls SensingFragment.openParams
 * @class PanelResetListener
 */
public final class PanelResetListener implements View.OnClickListener {
    /**
     * Set once in the constructor; the listener holds it for as long as it is registered.
     */
    private SensingFragment sensingFragment;
    //~ Constructors ...........................................................................................................................

    /**
     * @constructor PanelResetListener
     */
    public PanelResetListener (SensingFragment sensingFragment) {
        this.sensingFragment = sensingFragment;
    }

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View v) {
        SensingFragment.openParams(sensingFragment);
    }
}
