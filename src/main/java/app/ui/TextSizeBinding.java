/*
 * Binds a text panel to a PinchZoomDetector: pinchLabel becomes the title text and pinchScaleLive
 * the subtitle's text size in dp. Setting the view model or a change in either LiveData raises a
 * dirty bit, and executeBindings re-reads only the LiveData whose mask matches, registering its
 * observer again as it goes.
 */
package app.ui;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

public final class TextSizeBinding extends TextPanelBinding {
    /**
     * Maps two view ids to slots 3 and 4, the divider and the included binding cast in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427856, 3);
        sViewsWithIds.put(2131427671, 4);
    }

    private final RootLayout rootLayout;

    // 0x1: text changed, 0x2: text size changed, 0x4: view model set, 0x8: full rebind
    private long mDirtyFlags = -1;

    public TextSizeBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots cover indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TextSizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((TextView) (bindings[1])), ((TextView) (bindings[2])), ((IncludeBinding) (bindings[4])), ((View) (bindings[3])));
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = ((RootLayout) (bindings[0]));
        this.rootLayout.setTag(null);
        // Keeps this binding on the root under a keyed tag so it can be looked up from the view.
        root.setTag(2131427550, this);
        synchronized (this) {
            // Full-rebind bit 0x8 is in both masks of executeBindings, so the first pass sets both
            // text and size.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            // OR keeps pending text or size bits raised earlier.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is pinchLabel and slot 1 pinchScaleLive, matching the registrations in
        // executeBindings.
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelText(((LiveData<String>) object), fieldId);
            case 1 :
                return onChangeViewModelTextSize(((LiveData<Float>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelText(LiveData<String> viewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTextSize(LiveData<Float> viewModelTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
            // Snapshot and clear under the lock; changes arriving during the pass set new bits for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextValue = null;
        PinchZoomDetector viewModel = this.viewModel;
        float viewModelTextSizeValue = 0f;
        java.lang.Float viewModelTextSizeGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelTextSize = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 | 0x4 | 0x8: text change, view model or full rebind. A size-only change
            // (0x2) gives 0x2 & 0xd = 0, so the label is neither re-read nor re-set.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelText = viewModel.pinchLabel;
                } else {
                    viewModelText = null;
                }
                // Re-registers slot 0 to the current LiveData, or to null when there is no view
                // model, which drops the old observer.
                updateLiveDataRegistration(0, viewModelText);
                if (viewModelText != null) {
                    viewModelTextValue = viewModelText.getValue();
                } else {
                    viewModelTextValue = null;
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8, so a text-only change (0x1) leaves the subtitle size
            // untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelTextSize = viewModel.pinchScaleLive;
                } else {
                    viewModelTextSize = null;
                }
                updateLiveDataRegistration(1, viewModelTextSize);
                if (viewModelTextSize != null) {
                    viewModelTextSizeGet = viewModelTextSize.getValue();
                }
                if (viewModelTextSizeGet != null) {
                    // A null view model or unset value leaves 0f.
                    viewModelTextSizeValue = viewModelTextSizeGet.floatValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Only updates the view when the text content actually changed
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTextValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Size is in dp: a value of 14 gives 14 dp, and the 0f from a missing value makes the
            // text 0 dp.
            this.subtitleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, viewModelTextSizeValue);
        }
    }
}
