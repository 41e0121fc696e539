/*
 * Abstract base for the live script overlay: it holds the included text panel and zoom frame, and
 * its inflate builds the FontSizeOverlayBinding subclass.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mathworks.matlabmobile.R;

import androidx.databinding.ViewDataBinding;

public abstract class OverlayPanelBinding extends ViewDataBinding {
    public final TextPanelBinding textPanel;

    public final ZoomFrameLayout frame;

    protected PinchZoomDetector viewModel;

    protected OverlayPanelBinding(Object _bindingComponent, View _root, TextPanelBinding textPanel, ZoomFrameLayout frame) {
        // Two local fields match FontSizeOverlayBinding's slots: 0 for pinchActive and 1 for the
        // text panel.
        super(_bindingComponent, _root, 2);
        this.textPanel = textPanel;
        this.frame = frame;
    }

    public abstract void setViewModel(PinchZoomDetector vm);

    /** Inflates the live script layout (zoom frame with the font size overlay) without attaching it. */
    public static OverlayPanelBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // A null binding component is passed straight to the subclass constructor, which maps the
        // inflated views itself.
        return new FontSizeOverlayBinding(null, inflater.inflate(R.layout.live_script_layout, root, false));
    }
}
