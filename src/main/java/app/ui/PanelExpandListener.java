/*
 * Click handler that hands its stored fragment to the static
 * SensingFragment.openWebHelpAfterCheck; the clicked view itself is not used.
 */
package app.ui;

import android.view.View;

/**
 * OnClickListener that calls SensingFragment.openWebHelpAfterCheck
 * @class PanelExpandListener
 */
public final class PanelExpandListener implements View.OnClickListener {
    /**
     * Set once in the constructor and passed on each click.
     */
    private SensingFragment sensingFragment;
    //~ Constructors ...........................................................................................................................

    /**
     * @constructor PanelExpandListener
     */
    public PanelExpandListener (SensingFragment sensingFragment) {
        this.sensingFragment = sensingFragment;
    }
    
    //~ Methods ................................................................................................................................

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View v) {
        // Any checks before the help opens are done inside the called method, not here.
        SensingFragment.openWebHelpAfterCheck(sensingFragment);
    }
}

// PanelExpandListener
