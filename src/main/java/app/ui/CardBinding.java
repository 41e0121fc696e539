package app.ui;

import android.view.View;

public final class CardBinding implements RootBinding {
    
    public final RootLayout mRootLayout;
    
    public final IconHolder mIcon;
    
    private ExtendedFabBinding mExtendedFab;
    
    public final ProgressOverlayBinding2 mProgressOverlay;

    /**
     * The parameter order (root, fab, overlay, icon) differs from the field order.
     */
    public CardBinding(RootLayout rootLayout, ExtendedFabBinding extendedFab, ProgressOverlayBinding2 progressOverlay, IconHolder icon) {
        this.mRootLayout = rootLayout;
        this.mIcon = icon;
        this.mExtendedFab = extendedFab;
        this.mProgressOverlay = progressOverlay;
    }

    @Override
    public final View getRoot() {
        return this.mRootLayout;
    }

}
