/*
 * Wraps an action-mode callback for a PathListView: every callback is passed to delegate, which
 * must be assigned before the mode starts, and the wrapper adds list housekeeping. Long clicks are
 * turned off while the mode is active and turned back on when it ends. On end the list drops its
 * action mode reference, clears its selection and requests a refresh and layout.
 */
package app.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public  final class ListActionModeCallback implements ActionModeCallback {
    public PathListView listView;
    public ActionModeCallback delegate;

    public ListActionModeCallback(PathListView list) {
        listView = list;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (delegate.onCreateActionMode(mode, menu)) {
            listView.setLongClickable(false);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return delegate.onPrepareActionMode(mode, menu);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return delegate.onActionItemClicked(mode, item);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        delegate.onDestroyActionMode(mode);
        listView.actionMode = null;
        listView.clearSelection();

        listView.pendingRefresh = true;
        listView.updateSelectionState();
        listView.requestLayout();

        listView.setLongClickable(true);
    }

    @Override
    public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        delegate.onItemCheckedStateChanged(mode, position, id, checked);
        // Unchecking the last item finishes the mode, which in turn runs onDestroyActionMode.
        if (listView.getCheckedItemCount() == 0) {
            mode.finish();
        }
    }
}
