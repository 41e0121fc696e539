/*
 * Scroller that moves its view with setScrollX, so the vertical offset is untouched, and reports
 * the view's hardware-acceleration state; runnable posting stays inherited.
 */
package app.ui;

import android.view.View;

public class HorizontalViewScroller extends ScrollerSupport.DefaultViewScroller {
    public HorizontalViewScroller(View v) {
        super(v);
    }

    @Override
    public final void scrollToPosition(int position) {
        view.setScrollX(position);
    }

    @Override
    public final boolean isAccelerated() {
        return view.isHardwareAccelerated();
    }
}
