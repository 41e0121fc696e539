package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/**
 * FlippablePopupWindow provides a thin wrapper around Android's PopupWindow
 * that, when flipped and flipping is supported, moves the Y offset of a
 * drop-down up by the height of its anchor. The flip setting and the
 * background are read from the window's attributes.
 */
class FlippablePopupWindow extends PopupWindow {

    /**
     * While this is false, flipped is never set and none of the offset branches run. Flip requests
     * go to PopupWindowSupport instead.
     */
    private static final boolean FLIP_SUPPORTED = false;

    /**
     * This stays false unless FLIP_SUPPORTED is true.
     */
    private boolean flipped;

    public FlippablePopupWindow(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs, defStyle, 0);
    }

    public FlippablePopupWindow(final Context context, final AttributeSet attrs,
            final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Acquire any attribute values from the provided XML.
     */
    private void initFromAttributes(final Context context,
            final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {
        AttributeReader attrsReader = AttributeReader.obtain(context, attrs,
                Styleables.ArrayConstants.PROPERTY_CLASS_NAME, defStyleAttr, defStyleRes);

        // The flip state changes only when the attribute is present. A missing attribute leaves
        // the window unflipped.
        if (attrsReader.hasValue(Styleables.ArrayConstants.PROPERTY_FLIPPED)) {
            this.setFlipped(attrsReader
                    .getBoolean(Styleables.ArrayConstants.PROPERTY_FLIPPED, false));
        }

        Drawable background = attrsReader
                .getDrawable(Styleables.ArrayConstants.PROPERTY_BACKGROUND);
        // The background is applied whether or not the attribute was given.
        this.setBackgroundDrawable(background);

        // The reader is released after its last read and is not used again.
        attrsReader.recycle();
    }

    /**
     * Overrides the superclass method so that the caller's specified Y-coordinate
     * can be "flipped" in the case of a drop-down, as in calls to
     * {@link FlippablePopupWindow#showAsDropDown(View,int,int)}.
     */
    @Override
    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        if (FLIP_SUPPORTED && this.flipped) {
            // The offset is shifted up by the anchor height. For example, yOffset 10 with an
            // anchor 48 high becomes -38.
            yOffset = yOffset - anchor.getHeight();
        }

        super.showAsDropDown(anchor, xOffset, yOffset);
    }

    /**
     * Overrides the superclass method so that the caller's specified Y-coordinate
     * can be "flipped" in the case of a drop-down, as in calls to
     * {@link FlippablePopupWindow#showAsDropDown(View,int,int,int)}.
     */
    @Override
    public void showAsDropDown(View anchor, int xOffset, int yOffset,
            int gravity) {
        if (FLIP_SUPPORTED && this.flipped) {
            // This uses the same shift as the three-argument overload, so both drop-down forms
            // place the popup alike.
            yOffset = yOffset - anchor.getHeight();
        }

        super.showAsDropDown(anchor, xOffset, yOffset, gravity);
    }

    /**
     * Overrides the superclass method so that the Y-coordinate is "flipped"
     * the same way when updating the location on the screen.
     */
    @Override
    public void update(View anchor, int xOff, int yOff, int width, int height) {
        // Updates need the same shift, or a flipped popup would move back below the anchor on its
        // next update.
        if (FLIP_SUPPORTED && this.flipped) {
            yOff = yOff - anchor.getHeight();
        }

        super.update(anchor, xOff, yOff, width, height);
    }

    /**
     * Sets whether this instance is "flipped". Without flip support here,
     * the setting is handed to {@link PopupWindowSupport}.
     * 
     * @param flipped
     *            {@code true} to flip this instance; {@code false} to not (to
     *            behave like a regular PopupWindow).
     */
    private void setFlipped(final boolean flipped) {
        // Only one path takes effect: the local field, or PopupWindowSupport.
        if (FLIP_SUPPORTED) {
            this.flipped = flipped;
        }
        else {
            PopupWindowSupport.setFlipped(this, flipped);
        }
    }
}
