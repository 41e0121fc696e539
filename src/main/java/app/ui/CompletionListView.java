package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A list of completions: an AdapterView whose item clicks and selection changes go to the
 * command line's callbacks.
 */
public abstract class CompletionListView<T extends Adapter> extends AdapterView<T> {

    /** A completion was clicked; position -1 means the list's selected item. */
    public interface ItemClickCallback {
        void onItemClick(View view, int position);
    }

    /** The selected completion changed; AdapterView.INVALID_POSITION when none is selected. */
    public interface SelectionCallback {
        void onSelectionChanged(int position);
    }

    public CompletionListView(Context context) {
        super(context);
    }

    public CompletionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompletionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
