/*
 * Connects a checkbox or switch for one sensor item to the sensing screen. The fragment and item
 * index are fixed when the listener is built, and each check change forwards them with the new
 * state to the static SensingFragment.applySensorState.
 */
package app.ui;

import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener that passes the checked state of an item to SensingFragment.applySensorState
 * @class ItemCheckListener
 */
public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    private SensingFragment sensingFragment;
    /**
     * Position of the item this listener belongs to; one listener is created per item.
     */
    private int itemIndex;
    //~ Constructors ...........................................................................................................................

    /**
     * @constructor ItemCheckListener
     */
    public ItemCheckListener (SensingFragment sensingFragment, int itemIndex) {
        this.sensingFragment = sensingFragment;
        this.itemIndex = itemIndex;
    }
    
    //~ Methods ................................................................................................................................

    /**
     * @method onCheckedChanged
     */
    @Override
    public final void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
        // The button view is ignored; only the stored index and the new checked state are passed
        // on.
        SensingFragment.applySensorState(sensingFragment, itemIndex, isChecked);
    }
}

// ItemCheckListener
