/*
 * Abstract binding for the editor file screen: a scrolling zoom layout, a root layout and an
 * overlay binding, created through inflate.
 */
package app.ui;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainLayoutBinding extends ViewDataBinding {
    public final ZoomScrollLayout scrollLayout;

    public final RelativeLayout rootLayout;

    public final OverlayBindingBase overlay;

    private TextView titleView;

    protected MainLayoutBinding(Object _bindingComponent, View _root, TextView titleView, ZoomScrollLayout scrollLayout, RelativeLayout rootLayout, OverlayBindingBase overlay) {
        // One observed local field is reserved for a subclass to register.
        super(_bindingComponent, _root, 1);
        this.titleView = titleView;
        this.scrollLayout = scrollLayout;
        this.rootLayout = rootLayout;
        this.overlay = overlay;
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // A null parent means the view is inflated unattached and without parent layout
        // parameters; the cast assumes the layout's binding class extends this one.
        return ((MainLayoutBinding)(DataBindingUtil.inflate(inflater, R.layout.editor_file, null, false)));
    }
}
