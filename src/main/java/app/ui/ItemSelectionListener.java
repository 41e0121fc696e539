package app.ui;

import android.widget.AdapterView;

/**
 * {@link CompletionListView.SelectionCallback} that resets the pending selection flag of the
 * dropdown popup's list view when a valid item is selected.
 */
final class ItemSelectionListener implements CompletionListView.SelectionCallback {
    private DropDownPopup dropDown;

    ItemSelectionListener(DropDownPopup dropDown) {
        this.dropDown = dropDown;
    }

    @Override
    public void onSelectionChanged(int position) {
        // Only a real position clears selectionPending; a change to INVALID_POSITION leaves the
        // flag unchanged.
        if (position != AdapterView.INVALID_POSITION) {
            DropDownPopup.FocusFreeListView dropDownList = dropDown.listView;

            if (dropDownList != null) {
                dropDownList.selectionPending = false;
            }
        }
    }
}
