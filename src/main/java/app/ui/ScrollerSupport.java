/*
 * Holds a small view-scrolling abstraction: a base keeps the target view and declares scrolling,
 * an acceleration query and runnable posting. The default implementation uses View.scrollTo and
 * View.post and reports no acceleration; subclasses override single steps.
 */
package app.ui;

import android.view.View;

public final class ScrollerSupport {

    public abstract static class ViewScrollerBase {
        public View view;

        protected ViewScrollerBase(View v) {
            view = v;
        }

        /**
         * Scrolls the view horizontally to the given offset.
         */
        public abstract void scrollToPosition(int position);

        public abstract boolean isAccelerated();

        public abstract void postRunnable(Runnable runnable);
    }

    public static class DefaultViewScroller extends ViewScrollerBase {
        public DefaultViewScroller(View v) {
            super(v);
        }

        @Override
        public void postRunnable(Runnable runnable) {
            view.post(runnable);
        }

        @Override
        public void scrollToPosition(int position) {
            // Passes the current vertical scroll back so only the horizontal offset changes.
            view.scrollTo(position, view.getScrollY());
        }

        @Override
        public boolean isAccelerated() {
            return false;
        }
    }

}
