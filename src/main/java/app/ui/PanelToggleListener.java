/*
 * Click handler that passes its stored fragment to the static SensingFragment.openStreamTo; the
 * clicked view is ignored.
 */
package app.ui;

import android.view.View;

/**
 * OnClickListener that calls SensingFragment.openStreamTo
 * @class PanelToggleListener
 */
public final class PanelToggleListener implements View.OnClickListener {
    /**
     * Set once in the constructor; the listener holds it for as long as it is registered.
     */
    private SensingFragment sensingFragment;
    //~ Constructors ...........................................................................................................................

    /**
     * @constructor PanelToggleListener
     */
    public PanelToggleListener (SensingFragment sensingFragment) {
        this.sensingFragment = sensingFragment;
    }

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View v) {
        SensingFragment.openStreamTo(sensingFragment);
    }
}
