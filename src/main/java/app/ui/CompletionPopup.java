package app.ui;

import android.view.View;
import android.widget.ListAdapter;

/** The pop-up that shows the command line's completions next to the cursor. */
public interface CompletionPopup {
    void setAdapter(ListAdapter adapter);

    /** Makes the pop-up resize when the soft keyboard shows. */
    void setSoftInputAdjustResize();

    void clearBackground();

    View getAnchorView();

    void setAnchorView(View anchorView);

    int getHorizontalOffset();

    void setHorizontalOffset(int offset);

    int getVerticalOffset();

    void setVerticalOffset(int offset);

    CompletionListView.ItemClickCallback getItemClickCallback();

    void setItemClickCallback(CompletionListView.ItemClickCallback itemClickCallback);

    void dismiss();

    boolean isShowing();

    boolean performItemClick(int position);

    Object getSelectedItem();

    void setSelection(int position);

    CompletionListView<ListAdapter> getListView();

    void show();
}
