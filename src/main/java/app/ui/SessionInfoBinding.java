/*
 * Data binding for a detail panel: the constructor collects the layout's views into a twelve-slot
 * array and passes them to DetailPanelBinding, and executeBindings sets the subtitle's text size
 * from the view model's scaleLive LiveData. mDirtyFlags records what changed: bit 1 a new LiveData
 * value, bit 2 a new view model, bit 4 a full invalidation. Any of these makes the next
 * executeBindings read the value and apply it.
 */
package app.ui;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

public final class SessionInfoBinding extends DetailPanelBinding {
    /**
     * Maps view ids to their slots in the array built by mapBindings; slots 2 to 11 come from this
     * table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131427999, 2);
        sViewsWithIds.put(2131427953, 3);
        sViewsWithIds.put(2131427995, 4);
        sViewsWithIds.put(2131427994, 5);
        sViewsWithIds.put(2131427996, 6);
        sViewsWithIds.put(2131427997, 7);
        sViewsWithIds.put(2131427716, 8);
        sViewsWithIds.put(2131427714, 9);
        sViewsWithIds.put(2131427715, 10);
        sViewsWithIds.put(2131427713, 11);
    }

    public SessionInfoBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private SessionInfoBinding(DataBindingComponent component, View root, Object[] objects) {
        // Slot 2 may be absent, in which case no TitleBinding is created and null is passed.
        super(component, root, (SafeLongClickTextView) objects[1], (TextView) objects[11],
                (TextView) objects[9], (ProgressBinding) objects[10], (RootLayout) objects[8],
                (View) objects[3], (TextView) objects[5], (RelativeLayout) objects[4],
                (TextView) objects[6], (ButtonBinding2) objects[7],
                objects[2] != null ? new TitleBinding((TextView) objects[2]) : null);
        this.mDirtyFlags = -1L;
        this.mSubtitle.setTag(null);
        this.mboundView0 = (LinearLayout) objects[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view under a tag id, so it can be looked up from that
        // view.
        root.setTag(2131427550, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flag; bit 4 alone still lies inside the mask 7 checked
            // in executeBindings, so a full rebind follows.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares one variable, viewModel; any other id is not bound here.
        if (BR.viewModel == variableId) {
            // Any variable that is not a PinchZoomDetector makes this cast throw
            // ClassCastException.
            setViewModel((PinchZoomDetector) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PinchZoomDetector viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the LiveData registered in executeBindings through
                // updateLiveDataRegistration(0, ...).
                return onChangeViewModel((LiveDataHolder) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(LiveDataHolder LiveDataHolder, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        float zoomLevel = 0.0F;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared under the lock, so a change arriving during the rebind
            // sets fresh bits for the next pass.
            this.mDirtyFlags = 0L;
        }
        PinchZoomDetector viewModel = this.mViewModel;
        if ((dirtyFlags & 7) != 0) {
            Float zoomValue = null;
            LiveData liveData = viewModel != null ? viewModel.scaleLive : null;
            // Re-registers the observer on each rebind; a null view model passes null and drops
            // the earlier registration.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                zoomValue = (Float) liveData.getValue();
            }
            if (zoomValue != null) {
                zoomLevel = zoomValue.floatValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // zoomLevel stays 0 when the view model or its value is null; a scale of 1.5f gives a
            // size of 1.5.
            this.mSubtitle.setTextSize(1, zoomLevel);
        }
    }
}
