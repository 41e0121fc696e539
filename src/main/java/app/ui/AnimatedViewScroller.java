/*
 * Horizontal scroller whose posted runnables run on the view's next animation frame instead of a
 * plain post.
 */
package app.ui;

import android.view.View;

public final class AnimatedViewScroller extends HorizontalViewScroller {
    public AnimatedViewScroller(View v) {
        super(v);
    }

    @Override
    public final void postRunnable(Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
