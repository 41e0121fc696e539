/*
 * Keeps the text size of three text views in step with a LiveData float from the bound
 * PinchZoomDetector. Setting the view model, or a change in that LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits, registers an
 * observer on the current LiveData under local field id 0 and applies the value.
 */
package app.ui;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;

/**
 * Data binding that applies viewModel.scaleLive, in dip, to all three text views.
 */
public final class FontSizeBinding extends RelativeLayoutBinding {

    /**
     * Bits: 0x1 the observed LiveData changed, 0x2 a new view model was set, 0x4 a full rebind was
     * asked for.
     */
    private long mDirtyFlags = -1L;

    public FontSizeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects six views; sViewsWithIds places two of them at indexes 4 and 5,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                null, sViewsWithIds));
    }

    private FontSizeBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root
                , (RelativeLayout) bindings[0]
                , (SafeLongClickTextView) bindings[2]
                , (SafeLongClickTextView) bindings[1]
                , (SafeLongClickTextView) bindings[3]
                , (TileLayout) bindings[4]
                , (View) bindings[5]
        );
        this.rootLayout.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        // Tagging the root lets DataBindingUtil find this binding from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops other pending bits, because a full pass covers
            // them all.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
    public final void setViewModel(app.ui.PinchZoomDetector viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                LiveDataHolder fontSize = (LiveDataHolder) object;
                return onChangeFontSize(fieldId);
        }
        return false;
    }

    private boolean onChangeFontSize(int fieldId) {
        // Only field id 0, the id a LiveData change arrives with, marks the binding dirty;
        // returning true lets the library schedule a rebind.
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
            // The flags are taken and cleared under the lock, so a change that arrives while the
            // views are updated sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PinchZoomDetector viewModel = this.viewModel;
        float fontSizeJavaLangFloat = 0.0f;

        if ((dirtyFlags & 0x7L) != 0) {
            Float fontSizeValue = null;
            LiveData<Float> fontSize = null;

            if (viewModel != null) {
                // read viewModel.fontSize
                fontSize = viewModel.scaleLive;
            }
            // Re-registering here moves the observer to the current view model's LiveData, or
            // drops it when there is no view model.
            updateLiveDataRegistration(0, fontSize);


            if (fontSize != null) {
                // read viewModel.fontSize.value
                fontSizeValue = fontSize.getValue();
            }
            // A missing view model or an unset value leaves the size at 0.0f, so all three views
            // are set to 0 dip.
            if (fontSizeValue != null) {
                fontSizeJavaLangFloat = fontSizeValue.floatValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) fontSizeJavaLangFloat);
            this.text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) fontSizeJavaLangFloat);
            this.text3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) fontSizeJavaLangFloat);
        }
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428110, 4);
        sViewsWithIds.put(2131428120, 5);
    }
}
