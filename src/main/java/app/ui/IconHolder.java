/*
 * An AppCompatImageView that adds no behaviour; each constructor hands its arguments unchanged to
 * the matching superclass constructor.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The icon of a button row or card.
 */
public class IconHolder extends AppCompatImageView {
    public IconHolder(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this one with the XML attributes.
     */
    public IconHolder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Also applies the given default style attribute.
     */
    public IconHolder(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
