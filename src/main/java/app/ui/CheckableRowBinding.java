/*
 * Abstract data-binding holder for a checkable row: it keeps the checkbox, tile, title, subtitle,
 * value text and divider views, and leaves setViewModel and the binding passes to a subclass such
 * as CheckboxSettingBinding.
 */
package app.ui;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableRowBinding extends ViewDataBinding {
    public final CheckBox checkBox;

    public final TileLayout tile;

    public final TextView titleView;

    public final RelativeLayout rootLayout;

    public final TextView subtitleView;

    public final TextView valueView;

    protected PinchZoomDetector viewModel;

    private View divider;

    protected CheckableRowBinding(Object _bindingComponent, View _root, CheckBox checkBox, TileLayout tile, TextView titleView, RelativeLayout rootLayout, View divider, TextView subtitleView, TextView valueView) {
        // The 1 tells ViewDataBinding to track one observed local field; the subclass registers
        // the view model's scale LiveData in slot 0.
        super(_bindingComponent, _root, 1);
        this.checkBox = checkBox;
        this.tile = tile;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public static CheckableRowBinding inflate(LayoutInflater inflater, ViewGroup root) {
        DataBindingUtil.getDefaultComponent();
        // Inflates without attaching to root, which only supplies layout parameters; the cast
        // assumes the layout's binding class extends this one.
        return ((CheckableRowBinding)(DataBindingUtil.inflate(inflater, 2131624011, root, false)));
    }

    public abstract void setViewModel(PinchZoomDetector vm);
}
