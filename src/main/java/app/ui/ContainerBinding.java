/*
 * Holds the views of one layout for direct access: the root layout that getRoot returns, a public
 * title row binding and a privately kept extended FAB binding.
 */
package app.ui;

import android.view.View;

public final class ContainerBinding implements RootBinding {

    public final RootLayout rootLayout;

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public final TitleRowBinding titleRow;

    private ExtendedFabBinding extendedFab;

    public ContainerBinding(RootLayout rootLayout, ExtendedFabBinding extendedFab, TitleRowBinding thisTitleRow) {
        this.rootLayout = rootLayout;
        this.extendedFab = extendedFab;
        this.titleRow = thisTitleRow;
    }
}
