/*
 * Data binding for an editor layout with no variables of its own. Its work is passing
 * invalidation, pending checks, the lifecycle owner and each binding pass on to the included
 * overlay binding. A change in that overlay arrives through local field id 0 and sets a dirty bit,
 * so this binding rebinds, which in turn executes the overlay.
 */
package app.ui;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class NativeEditorBinding extends MainLayoutBinding {

    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // views
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 the included overlay changed, 0x2 a full rebind was asked for.
     */
    private long mDirtyFlags = -1L;

    public NativeEditorBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root, 1 scroll layout, 2 included overlay, 3 title, following sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private NativeEditorBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3]
                , (ZoomScrollLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (OverlayBindingBase) bindings[2]
        );
        this.scrollLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Attaches the included binding to this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.overlay);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The overlay is invalidated too, so a full rebind here also refreshes the included
        // layout.
        overlay.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (overlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The overlay gets the same owner, so its LiveData observers follow the same lifecycle.
        overlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                app.ui.OverlayBindingBase changedOverlay = (app.ui.OverlayBindingBase) object;
                return onChangeOverlay(fieldId);
        }
        return false;
    }

    private boolean onChangeOverlay(int fieldId) {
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
        synchronized (this) {
            // There are no expressions to evaluate here; the flags are cleared and the pass goes
            // straight to the overlay.
            mDirtyFlags = 0;
        }
        executeBindingsOn(overlay);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The overlay layout is included inside slot 1, the scroll layout, and its binding is
        // stored at slot 2.
        sIncludes.setIncludes(1,
                new String[] {"native_editor_multiline_text"},
                new int[] {2},
                new int[] {R.layout.native_editor_multiline_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editor_title, 3);
    }
}
