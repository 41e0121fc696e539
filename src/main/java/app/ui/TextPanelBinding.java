/*
 * Abstract binding for a text panel with title and subtitle views, an included layout and a
 * divider; TextSizeBinding supplies setViewModel and the binding passes.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPanelBinding extends ViewDataBinding {
    public final TextView titleView;

    public final TextView subtitleView;

    protected PinchZoomDetector viewModel;

    private IncludeBinding includedBinding;

    private View divider;

    protected TextPanelBinding(Object _bindingComponent, View _root, TextView titleView, TextView subtitleView, IncludeBinding included, View divider) {
        // Two local fields: slot 0 for the label LiveData and slot 1 for the text-size LiveData in
        // TextSizeBinding.
        super(_bindingComponent, _root, 2);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.includedBinding = included;
        this.divider = divider;
    }

    public abstract void setViewModel(PinchZoomDetector vm);
}
