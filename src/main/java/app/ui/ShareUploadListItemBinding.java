/*
 * Wraps one inflated list row: inflate builds the view from the layout, and the constructor looks
 * up the text and icon children once so callers use the fields directly.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One row of the share screen's file list (layout share_upload_list_item): icon and name.
 */
public final class ShareUploadListItemBinding implements ViewBinding {
    private final View root;
    public final TextView text;
    public final ImageView icon;

    private ShareUploadListItemBinding(View root) {
        this.root = root;
        this.text = root.findViewById(R.id.share_item_text);
        this.icon = root.findViewById(R.id.share_item_icon);
    }

    public static ShareUploadListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns parent itself, so the field lookups then
        // search the whole parent.
        return new ShareUploadListItemBinding(inflater.inflate(R.layout.share_upload_list_item, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
