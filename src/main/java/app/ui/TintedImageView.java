/*
 * An ImageView that keeps the tinting of its background and its image in two helpers, each loaded
 * from layout attributes in the constructor. Image and background setters, and drawable state
 * changes, let the matching helper re-apply its tint. An explicit setImageLevel sets levelSet,
 * which stops later drawables from going through the image helper's level saving and refresh.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintedImageView extends ImageView {
    private final BackgroundTintHelper backgroundTintHelper;
    private final ImageViewTintHelper imageTintHelper;

    /**
     * Set only by setImageLevel; nothing in this class clears it.
     */
    private boolean levelSet = false;

    public TintedImageView(Context context) {
        this(context, null);
    }

    public TintedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeWrapperFactory.wrap(context), attrs, defStyleAttr);
        EmojiCompatInitializer.init(getContext());

        // Load the background tint helper and information
        this.backgroundTintHelper = new BackgroundTintHelper(this);
        this.backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);

        // Load the image tint helper and information
        this.imageTintHelper = new ImageViewTintHelper(this);
        this.imageTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        // The helpers are still null while the ImageView constructor runs, because Java runs the
        // base constructor before these final fields are assigned. The null checks here and in the
        // other overrides let setters called from that constructor skip the helpers. This setter
        // never calls the base setImageResource, so before the helper exists it does nothing.
        if (this.imageTintHelper != null) {
            this.imageTintHelper.setResource(resId);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Unless an image level was set explicitly, hand the new drawable to the tint helper first
        if (imageTintHelper != null && drawable != null && !this.levelSet) {
            // This must come before super.setImageDrawable, because ImageView applies its own
            // image level to every new drawable, which would overwrite the drawable's level.
            imageTintHelper.saveDrawableLevel(drawable);
        }

        super.setImageDrawable(drawable);

        // If a tint helper is available, refresh the tint mode state from that particular helper
        if (imageTintHelper != null) {
            imageTintHelper.applyTint();

            // refreshTint is skipped once setImageLevel has been called, in step with the skipped
            // save above.
            if (!levelSet) {
                imageTintHelper.refreshTint();
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        // If a tint helper is available, refresh the tint mode state from that particular helper
        if (imageTintHelper != null) {
            imageTintHelper.applyTint();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);

        // If a tint helper is available, refresh the tint mode state from that particular helper
        if (imageTintHelper != null) {
            imageTintHelper.applyTint();
        }
    }


    @Override
    public void setBackgroundResource(int resId) {
        // Background setters call the base first, so the helper works on the background the view
        // now holds.
        super.setBackgroundResource(resId);
        if (this.backgroundTintHelper != null) {
            this.backgroundTintHelper.setBackgroundResource(resId);
        }
    }


    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (this.backgroundTintHelper != null) {
            this.backgroundTintHelper.setBackgroundDrawableTint(background);
        }
    }

    /**
     * While a helper is absent, which happens only during base construction, these setters do
     * nothing and the getters return null.
     */
    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (this.backgroundTintHelper != null) {
            this.backgroundTintHelper.setBackgroundTintList(tint);
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        return this.backgroundTintHelper != null ? this.backgroundTintHelper.getBackgroundTintList() : null;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundTintHelper != null) {
            this.backgroundTintHelper.setBackgroundTintMode(tintMode);
        }
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return this.backgroundTintHelper != null ? this.backgroundTintHelper.getBackgroundTintMode() : null;
    }

    public void setSupportImageTintList(ColorStateList tint) {
        if (this.imageTintHelper != null) {
            this.imageTintHelper.setImageTintList(tint);
        }
    }

    public ColorStateList getSupportImageTintList() {
        return this.imageTintHelper != null ? this.imageTintHelper.getImageTintList() : null;
    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (this.imageTintHelper != null) {
            this.imageTintHelper.setImageTintMode(tintMode);
        }
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        return this.imageTintHelper != null ? this.imageTintHelper.getImageTintMode() : null;
    }

    @Override
    protected void drawableStateChanged() {
        // After the base updates drawable state, for example on press, both helpers re-apply their
        // tints so state-dependent tint lists take the matching colour.
        super.drawableStateChanged();

        if (this.backgroundTintHelper != null) {
            this.backgroundTintHelper.applyTint();
        }
        if (this.imageTintHelper != null) {
            this.imageTintHelper.applyTint();
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Overlapping rendering is reported only when both the image helper and the base ImageView
        // allow it.
        return this.imageTintHelper.shouldOverlap() && super.hasOverlappingRendering();
    }

    @Override
    public void setImageLevel(int level) {
        // Marks the level as set explicitly, which changes how setImageDrawable treats later
        // drawables.
        super.setImageLevel(level);
        levelSet = true;
    }
}
