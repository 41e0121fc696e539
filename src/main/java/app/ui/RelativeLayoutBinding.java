/*
 * Abstract data binding base holding a RelativeLayout root, three text views, a tile layout and a
 * divider, plus the PinchZoomDetector variable that FontSizeBinding binds.
 */
package app.ui;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding extends ViewDataBinding {

    public final TileLayout tileLayout;
    public final SafeLongClickTextView text1;
    public final SafeLongClickTextView text3;
    private View divider;
    public final SafeLongClickTextView text2;

    public final RelativeLayout rootLayout;

    protected RelativeLayoutBinding(Object bindingComponent, View root, RelativeLayout rootLayout, SafeLongClickTextView text1, SafeLongClickTextView text2, SafeLongClickTextView text3, TileLayout tileLayout, View divider) {
        // 1 is the number of local observable slots; FontSizeBinding uses only id 0, for its
        // LiveData.
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.tileLayout = tileLayout;
        this.divider = divider;
    }

    protected PinchZoomDetector viewModel;

    public abstract void setViewModel(app.ui.PinchZoomDetector viewModel);

    public static RelativeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        DataBindingUtil.getDefaultComponent();
        // The parent supplies layout parameters, while attachToRoot false leaves the view
        // unattached.
        return (RelativeLayoutBinding) DataBindingUtil.inflate(inflater, 2131623974, parent, false);
    }
}
