/*
 * Data binding for a progress overlay layout that declares no variables: the constructor maps the
 * root and four id'd children into a five-slot array and passes slots 1 to 4 to the base class.
 * Its dirty flag only records that a rebind is pending, and executeBindings only clears it.
 */
package app.ui;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class SimpleProgressBinding extends ProgressOverlayBinding2 {

    private static final SparseIntArray VIEWS_WITH_IDS;

    private long mDirtyFlags;

    private final RootLayout root;

    static {
        // Each value is the array slot the private constructor reads, and slot 0 is read as the
        // root.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.progress_view, 1);
        VIEWS_WITH_IDS.put(R.id.empty_state, 2);
        VIEWS_WITH_IDS.put(R.id.progress_message, 3);
        VIEWS_WITH_IDS.put(R.id.action_button, 4);
    }

    public SimpleProgressBinding(DataBindingComponent bindingComponent, View view) {
        // Size 5 is the root plus four ids, and null means no included layouts.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, VIEWS_WITH_IDS));
    }

    private SimpleProgressBinding(DataBindingComponent bindingComponent, View view, Object[] children) {
        super(bindingComponent, view, (ActionButton)children[4], (View)children[1], (EmptyStateBinding)children[2], (TextView)children[3]);
        this.mDirtyFlags = -1L;
        this.root = (RootLayout)children[0];
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 2 stands for a full invalidation, so hasPendingBindings reports true until the
            // first executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int field, Object object, int fieldId) {
        // The base is built with zero observed fields, so no change reaches this.
        return false;
    }

}
