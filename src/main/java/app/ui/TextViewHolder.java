/*
 * Wraps one TextView, given at construction and kept in a private field.
 */
package app.ui;

import android.widget.TextView;

final class TextViewHolder {

    private TextView textView;

    TextViewHolder(TextView view) {
        textView = view;
    }
}
