/*
 * Wraps the Material slider so callers can swap a single change listener and set a two-event
 * callback. setProgressListener removes the listener it added before adding the new one, so at
 * most one listener set through it is attached. setSliderCallback attaches a change listener and a
 * touch listener on its first call only. Later calls just replace the callback field those
 * listeners read, and a null callback silences both events.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * The slider of the settings and detail panels (for example the text size). A Listener set as its
 * sliderCallback hears each value change and the end of each drag.
 */
public class ProgressBinding extends Slider {
    public interface Listener {
        void onValueChanged(ProgressBinding slider);

        void onInteractionEnd(ProgressBinding slider);
    }

    private Slider.OnChangeListener progressListener;
    private Listener sliderCallback;
    private boolean callbackListenersAdded;

    public ProgressBinding(Context context) {
        super(context);
    }

    public ProgressBinding(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ProgressBinding(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public Slider.OnChangeListener getProgressListener() {
        return progressListener;
    }

    /**
     * Replaces the change listener set before, if any.
     */
    public void setProgressListener(Slider.OnChangeListener listener) {
        // Removing first stops the replaced listener from still firing alongside the new one.
        if (progressListener != null) {
            removeOnChangeListener(progressListener);
        }
        progressListener = listener;
        if (listener != null) {
            addOnChangeListener(listener);
        }
    }

    public Listener getSliderCallback() {
        return sliderCallback;
    }

    public void setSliderCallback(Listener callback) {
        // The flag keeps repeated calls from stacking listeners, which would deliver each event
        // once per call.
        if (!callbackListenersAdded) {
            callbackListenersAdded = true;
            addOnChangeListener((slider, value, fromUser) -> {
                if (sliderCallback != null) {
                    // Passes this view rather than the lambda's slider argument, so the callback
                    // receives the ProgressBinding type.
                    sliderCallback.onValueChanged(this);
                }
            });
            addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {
                }

                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    // Fires only when a touch drag ends, not when the value is set in code.
                    if (sliderCallback != null) {
                        sliderCallback.onInteractionEnd(ProgressBinding.this);
                    }
                }
            });
        }
        sliderCallback = callback;
    }
}
