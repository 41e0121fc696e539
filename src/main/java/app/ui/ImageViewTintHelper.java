/*
 * Manages an ImageView's drawable and its image tint. loadFromAttributes reads the view's XML
 * attributes once to set the source drawable and tint. setImageResource and the tint setters
 * change state and then call applySupportImageTint, which re-tints the current drawable from the
 * view's own tint, imageTintInfo or compatTintInfo. The drawable level is kept in a field between
 * saveDrawableLevel and restoreDrawableLevel.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTintHelper {

    private final ImageView imageView;
    /**
     * Level copied by saveDrawableLevel. It stays 0 until that method is called, so calling
     * restoreDrawableLevel before any save sets level 0.
     */
    private int drawableLevel = 0;

    private TintInfo imageTintInfo;
    private TintInfo compatTintInfo;
    /**
     * Scratch TintInfo reused by applyCompatTint so that each call does not allocate a new one;
     * its fields are reset on every use.
     */
    private TintInfo tempTintInfo;

    public ImageViewTintHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {

        AttributeReader reader = AttributeReader.obtain(
                imageView.getContext(), attrs, MatlabConstants.ArrayConstants.IMAGE_VIEW_ATTRS, defStyleAttr, 0);
        ViewTintHelper.applyAttributes(
                imageView, imageView.getContext(), MatlabConstants.ArrayConstants.IMAGE_VIEW_ATTRS, attrs, reader.getTypedArray(), defStyleAttr, 0);

        try {
            // Fall back to the resource from the attributes when no drawable is set yet.
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                // A default of -1 marks a missing attribute, so no drawable is loaded when
                // IMAGE_SRC is absent.
                int resId = reader.getResourceId(MatlabConstants.ArrayConstants.IMAGE_SRC, -1);
                if (resId != -1) {
                    drawable = DrawableLoader.getDrawable(imageView.getContext(), resId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            // fixDrawable runs on the drawable whether it was already on the view or was just
            // loaded from IMAGE_SRC.
            if (drawable != null) {
                NumberUtils.fixDrawable(drawable);
            }

            if (reader.hasValue(MatlabConstants.ArrayConstants.IMAGE_TINT)) {
                // The tint list is read at index 2 of the attribute array and the tint mode at
                // index 3. The mode's default of -1 and its null fallback are passed to
                // NumberUtils.parseTintMode.
                ImageTintCompat.setImageTintList(
                        imageView,
                        reader.getColorStateList(2));
            }

            if (reader.hasValue(MatlabConstants.ArrayConstants.IMAGE_TINT_MODE)) {
                ImageTintCompat.setImageTintMode(
                        imageView, NumberUtils.parseTintMode(reader.getInt(
                                3, -1), null));
            }
        } finally {
            // Recycling in finally releases the reader even if loading the drawable or reading a
            // tint throws.
            reader.recycle();
        }
    }

    public void setImageResource(int resId) {
        // Resource id 0 clears the image. Any other id sets the loaded drawable, which may be
        // null, and the tint is reapplied in both cases.
        if (resId != 0) {
            Drawable d = DrawableLoader.getDrawable(imageView.getContext(), resId);
            if (d != null) {
                NumberUtils.fixDrawable(d);
            }
            imageView.setImageDrawable(d);
        } else {
            imageView.setImageDrawable(null);
        }
        applySupportImageTint();
    }

    public boolean hasOverlappingRendering() {
        // Reports no overlapping rendering only when the background is a RippleDrawable.
        return !(imageView.getBackground() instanceof RippleDrawable);
    }

    public void setImageTintList(ColorStateList tint) {
        if (imageTintInfo == null) {
            imageTintInfo = new TintInfo();
        }
        // Once either setter has run, imageTintInfo exists and applySupportImageTint prefers it
        // over compatTintInfo, even when the stored list is null.
        imageTintInfo.tintList = tint;
        imageTintInfo.hasTintList = true;
        applySupportImageTint();
    }

    public ColorStateList getImageTintList() {
        return imageTintInfo != null ? imageTintInfo.tintList : null;
    }

    public void setImageTintMode(PorterDuff.Mode tintMode) {
        if (imageTintInfo == null) {
            imageTintInfo = new TintInfo();
        }
        imageTintInfo.tintMode = tintMode;
        imageTintInfo.hasTintMode = true;
        applySupportImageTint();
    }

    public PorterDuff.Mode getImageTintMode() {
        return imageTintInfo != null ? imageTintInfo.tintMode : null;
    }

    /**
     * Applies the tint set on the view itself if there is one; otherwise the
     * tint set on this helper, and failing that the internal tint.
     */
    public void applySupportImageTint() {
        Drawable d = imageView.getDrawable();
        if (d != null) {
            NumberUtils.fixDrawable(d);
        }

        if (d != null) {
            // The view's own tint, read by applyCompatTint, is consulted only when compatTintInfo
            // is set. When that tint is skipped or yields nothing, imageTintInfo is used before
            // compatTintInfo.
            if (!hasCompatTint() || !applyCompatTint(d)) {
                if (imageTintInfo != null) {
                    DrawableTinter.applyTint(d, imageTintInfo, imageView.getDrawableState());
                } else if (compatTintInfo != null) {
                    DrawableTinter.applyTint(d, compatTintInfo, imageView.getDrawableState());
                }
            }
        }
    }

    private boolean hasCompatTint() {
        return compatTintInfo != null;
    }

    private boolean applyCompatTint(Drawable drawable) {
        if (tempTintInfo == null) {
            tempTintInfo = new TintInfo();
        }
        final TintInfo info = tempTintInfo;
        // All four fields are cleared first so that a list or mode from an earlier call is not
        // applied again.
        info.tintList = null;
        info.hasTintList = false;
        info.tintMode = null;
        info.hasTintMode = false;

        final ColorStateList tintList = ImageTintCompat.getImageTintList(imageView);
        if (tintList != null) {
            info.hasTintList = true;
            info.tintList = tintList;
        }

        final PorterDuff.Mode mode = ImageTintCompat.getImageTintMode(imageView);
        if (mode != null) {
            info.hasTintMode = true;
            info.tintMode = mode;
        }

        // Returns true only when the view has a tint list or a mode, which tells
        // applySupportImageTint not to fall back to the stored tints.
        if (info.hasTintList || info.hasTintMode) {
            DrawableTinter.applyTint(drawable, info, imageView.getDrawableState());
            return true;
        }

        return false;
    }

    public void saveDrawableLevel(Drawable drawable) {
        drawableLevel = drawable.getLevel();
    }

    public void restoreDrawableLevel() {
        // Does nothing while the view has no drawable, and the saved level stays available for a
        // later call.
        if (imageView.getDrawable() != null) {
            imageView.getDrawable().setLevel(drawableLevel);
        }
    }
}
