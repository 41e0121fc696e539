/*
 * A plain subclass of AppCompatCheckBox; each constructor only hands its arguments to the matching
 * superclass constructor.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box column of a three-column row.
 */
public class CheckBoxView extends AppCompatCheckBox {
    public CheckBoxView(Context context) {
        super(context);
    }

    /**
     * The constructor layout inflation calls, with the XML tag's attributes.
     */
    public CheckBoxView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CheckBoxView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
