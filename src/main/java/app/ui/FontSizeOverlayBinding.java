/*
 * Binds a zoom frame and its included text panel to a PinchZoomDetector, showing the panel only
 * while the detector's pinchActive LiveData holds true. The included TextPanelBinding is
 * registered as a contained binding, so invalidation, pending checks, the lifecycle owner and each
 * binding pass reach it after this binding's own work. Dirty bits are raised by setViewModel and
 * the two field-change handlers and consumed in executeBindings.
 */
package app.ui;

import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public final class FontSizeOverlayBinding extends OverlayPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

    static {
        // Declares that the view in slot 0 includes layout font_size_overlay, whose binding fills
        // slot 1, the textPanel cast in the constructor.
        sIncludes.setIncludes(0, new String[]{"font_size_overlay"}, new int[]{1}, new int[]{com.mathworks.matlabmobile.R.layout.font_size_overlay});
    }

    // 0x1: visibility changed, 0x2: text panel changed, 0x4: view model set, 0x8: full rebind
    private long mDirtyFlags = -1;

    public FontSizeOverlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private FontSizeOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((TextPanelBinding) (bindings[1])), ((ZoomFrameLayout) (bindings[0])));
        // Makes textPanel a child of this binding, so its own rebind requests are routed through
        // this one.
        setContainedBinding(this.textPanel);
        this.frame.setTag(null);
        root.setTag(2131427550, this);
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The included panel is invalidated too, so the first pass also binds everything inside
        // it.
        textPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        textPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included panel counts as pending for the whole overlay.
        if (textPanel.hasPendingBindings()) {
            return true;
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
    public final void setViewModel(PinchZoomDetector vm) {
        this.viewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so LiveData observed inside the text panel follows the same
        // lifecycle.
        textPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelVisible(((LiveData<Boolean>) object), fieldId);
            case 1 :
                return onChangeTextPanel(((TextPanelBinding) (object)), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisible(LiveData<Boolean> viewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextPanel(TextPanelBinding textPanel, int fieldId) {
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
            mDirtyFlags = 0;
        }
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelVisibleGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
        PinchZoomDetector viewModel = this.viewModel;
        boolean viewModelVisibleGetBoolean = false;
        // Mask 0xd is 0x1 | 0x4 | 0x8: visibility, view model or full rebind; a bare text-panel
        // change (0x2) skips the visibility lookup.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelVisible = viewModel.pinchActive;
            } else {
                viewModelVisible = null;
            }
            // Registers pinchActive in slot 0, or null to drop the old observer when there is no
            // view model.
            updateLiveDataRegistration(0, viewModelVisible);
            if (viewModelVisible != null) {
                viewModelVisibleGet = viewModelVisible.getValue();
            }
            // safeUnbox turns null into false, so a missing view model or unset value hides the
            // panel with GONE.
            viewModelVisibleGetBoolean = ViewDataBinding.safeUnbox(viewModelVisibleGet);
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelVisibleGetBoolean) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (viewModelVisibleGetBoolean) {
                viewModelVisibleViewVISIBLEViewGONE = android.view.View.VISIBLE;
            } else {
                viewModelVisibleViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Visibility goes on the included layout's root, not on the frame.
            this.textPanel.getRoot().setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        // Runs the included panel's pending bindings after this binding's own updates.
        executeBindingsOn(textPanel);
    }
}
