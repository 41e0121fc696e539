/*
 * A MaterialButton with no behaviour of its own: each of its three constructors passes its
 * arguments unchanged to the matching MaterialButton constructor, so it works from code and from
 * layout XML.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * The text button of the panels, overlays and hint boxes.
 */
public class ActionButton extends MaterialButton {
    public ActionButton(Context context) {
        super(context);
    }

    public ActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ActionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
