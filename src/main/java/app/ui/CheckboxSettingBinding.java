/*
 * Drives a checkable setting row from a PinchZoomDetector through three dirty bits. setViewModel
 * and changes in the observed scale LiveData raise bits under the object's lock, and
 * executeBindings consumes them all in one pass. Bits raised while a pass runs are kept for the
 * next pass.
 */
package app.ui;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds viewModel.scaleLive to the title's text size in dp; the checkbox, tile and other text views
 * are only mapped, not bound.
 */
public final class CheckboxSettingBinding extends CheckableRowBinding {
    /**
     * Maps a view id to its slot in the array mapBindings fills; slots 2 to 7 are the layout,
     * subtitle, value, divider, checkbox and tile cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427952, 2);
        sViewsWithIds.put(2131427992, 3);
        sViewsWithIds.put(2131427993, 4);
        sViewsWithIds.put(2131427953, 5);
        sViewsWithIds.put(2131427509, 6);
        sViewsWithIds.put(2131427680, 7);
    }

    private final RelativeLayout innerLayout;

    // 0x1: text size changed, 0x2: view model set, 0x4: full rebind
    private long mDirtyFlags = -1;

    public CheckboxSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indices 0 through 7 used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CheckboxSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((CheckBox) (bindings[6])), ((TileLayout) (bindings[7])), ((TextView) (bindings[1])), ((RelativeLayout) (bindings[2])), ((View) (bindings[5])), ((TextView) (bindings[3])), ((TextView) (bindings[4])));
        // Clears the tag by which mapBindings located this bound view.
        this.titleView.setTag(null);
        this.innerLayout = ((RelativeLayout) (bindings[0]));
        this.innerLayout.setTag(null);
        // Keeps this binding on the root under a keyed tag so it can be looked up from the view.
        root.setTag(2131427550, this);
        synchronized (this) {
            // Setting only the full-rebind bit makes the first executeBindings pass apply the
            // binding, since its mask 0x7 includes 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares one variable, viewModel; any other id is not bound here.
        if (BR.viewModel == variableId) {
            setViewModel((PinchZoomDetector) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PinchZoomDetector vm) {
        this.viewModel = vm;
        synchronized (this) {
            // OR keeps bits already pending, so a text-size change raised earlier is not lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelTextSize(((LiveDataHolder<Float>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTextSize(LiveDataHolder<Float> viewModelTextSize, int fieldId) {
        // Only fieldId 0 marks the text size dirty; returning true lets the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Float viewModelTextSizeGet = null;
        PinchZoomDetector viewModel = this.viewModel;
        float viewModelTextSizeValue = 0f;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelTextSize = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelTextSize = viewModel.scaleLive;
            }
            // With no view model this registers null in slot 0, dropping the observer of any
            // previous scale LiveData.
            updateLiveDataRegistration(0, viewModelTextSize);
            if (viewModelTextSize != null) {
                viewModelTextSizeGet = viewModelTextSize.getValue();
            }
            if (viewModelTextSizeGet != null) {
                viewModelTextSizeValue = viewModelTextSizeGet.floatValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or unset value leaves 0f, giving the title a 0 dp size; a value of
            // 18 gives 18 dp.
            this.titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, viewModelTextSizeValue);
        }
    }
}
