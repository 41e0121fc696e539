/*
 * Wraps the settings screen layout: inflate builds its root with no parent, finds the floating
 * button, overlay and icon by id, and wraps them, while getRoot hands back the root layout for use
 * as the screen's content.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class CardBinding implements RootBinding {
    
    public final RootLayout mRootLayout;
    
    public final IconHolder mIcon;
    
    private ExtendedFabBinding mExtendedFab;
    
    public final ProgressOverlayBinding2 mProgressOverlay;

    public CardBinding(RootLayout rootLayout, ExtendedFabBinding extendedFab, ProgressOverlayBinding2 progressOverlay, IconHolder icon) {
        this.mRootLayout = rootLayout;
        this.mIcon = icon;
        this.mExtendedFab = extendedFab;
        this.mProgressOverlay = progressOverlay;
    }

    /** Inflates the settings screen (layout activity_settings). */
    public static CardBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout params are not applied, and the cast requires
        // the layout's top view to be a RootLayout.
        RootLayout root = (RootLayout) inflater.inflate(R.layout.activity_settings, null, false);
        ExtendedFloatingActionButton fab = root.findViewById(R.id.floatingButton);
        // The overlay view is bound through data binding for layout progress_overlay, so it must
        // come from that layout.
        return new CardBinding(root, ExtendedFabBinding.bind(fab),
                ProgressOverlayBinding2.bind(root.findViewById(R.id.settings_overlay)),
                (IconHolder) root.findViewById(R.id.settings_icon));
    }

    @Override
    public final View getRoot() {
        return this.mRootLayout;
    }

}
