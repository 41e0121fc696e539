/*
 * Routes lifecycle events to a MatlabApplication.AppLifecycleListener: ON_RESUME calls
 * onMoveToForegroundIfNeeded, ON_STOP calls onMoveToBackground, and all other events are ignored.
 */
package com.mathworks.matlabmobile;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import o.o_2;

public class MatlabApplication_AppLifecycleListener_LifecycleAdapter implements GeneratedAdapter {
    private MatlabApplication.AppLifecycleListener listener;

    MatlabApplication_AppLifecycleListener_LifecycleAdapter(MatlabApplication.AppLifecycleListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when isSkip is true. When a guard is given, each listener method runs only if
     * guard.ι returns true for that method's name.
     */
    @Override
    public final void Ι(Lifecycle.Event event, boolean isSkip,
                           o_2.e guard) {
        boolean hasGuard = guard != null;

        if (isSkip) {
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasGuard || guard.ι("onMoveToForegroundIfNeeded")) {
                listener.onMoveToForegroundIfNeeded();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasGuard || guard.ι("onMoveToBackground")) {
                listener.onMoveToBackground();
            }
            return;
        }
    }
}
