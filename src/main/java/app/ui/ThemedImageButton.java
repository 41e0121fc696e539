/*
 * Image view that, in each constructor, sets a background drawable and a multiply-mode image tint
 * from resources; setIsSnapshot switches its opacity between two fraction resources.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

public final class ThemedImageButton extends TintedImageView {
    public ThemedImageButton(Context context) {
        super(context);
        init();
    }

    public ThemedImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ThemedImageButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void init() {
        setBackgroundDrawable(getResources().getDrawable(2131230964, null));
        setImageTintMode(PorterDuff.Mode.MULTIPLY);
        setImageTintList(getResources().getColorStateList(2131100432, null));
    }

    public final void setIsSnapshot(boolean z) {
        // getFraction with a base of 1 and a parent base of 1 returns the fraction's plain value,
        // which is used as the alpha.
        setAlpha(getResources().getFraction(z ? 2131361792 : 2131361793, 1, 1));
    }
}
