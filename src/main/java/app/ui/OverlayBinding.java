package app.ui;

import androidx.core.widget.NestedScrollView;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * A binding class for controlling views related to the overlay layout.
 * This class extends the abstract OverlayBindingBase class.
 */
public final class OverlayBinding extends OverlayBindingBase {

    /**
     * Include layouts keyed by binding slot. Only slot 0, the root, has includes, and they fill
     * slots 3 and 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of views that have no binding expressions, mapped to binding slots 5 to 8.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work guarded by this: 1 visible LiveData, 2 text size LiveData, 4 font
     * size include, 8 progress include, 16 view model, 32 full invalidation.
     */
    private long mDirtyFlags;
    private final RootLayout mboundView0;

    /**
     * Constructor for the OverlayBinding class.
     *
     * @param bindingComponent The binding component.
     * @param view The root view.
     */
    public OverlayBinding(DataBindingComponent bindingComponent, View view) {
        // 9 is the number of binding slots: root, label, hint, the two includes and the four
        // id-only views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Private constructor for initializing the OverlayBinding instance.
     *
     * @param bindingComponent The binding component.
     * @param view The root view.
     * @param bindings An array containing view bindings.
     */
    private OverlayBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order is 0 root, 1 label, 2 hint, 3 and 4 the includes, and 5 to 8 from
        // sViewsWithIds. Slots 6 and 8 go to the HorizontalScrollView parameters and slots 5 and 7
        // to the NestedScrollView ones.
        super(bindingComponent, view, (ProgressOverlayBinding2) bindings[3], (TextPanelBinding) bindings[4], (HorizontalScrollView) bindings[6], (HorizontalScrollView) bindings[8], (NestedScrollView) bindings[5], (NestedScrollView) bindings[7], (CodeEditText) bindings[1], (HighlightingTextView) bindings[2]);
        // invalidateAll replaces this with 32 at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Makes rebind requests from the included bindings go through this binding.
        this.setContainedBinding(this.mProgressOverlay);
        this.setContainedBinding(this.mFontSizeOverlay);
        this.mboundView0 = (RootLayout) bindings[0];
        // Clears the layout tags that data binding used to locate these views.
        this.mboundView0.setTag(null);
        this.mLabel.setTag(null);
        this.mHint.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Marks all elements as invalidated.
     */
    @Override
    public final void invalidateAll() {
        // Assigned, not ORed. Bit 32 alone passes every mask tested in executeBindings.
        synchronized(this) {
                this.mDirtyFlags = 32L;
        }
        // The includes are invalidated as well, so executeBindingsOn refreshes them on the next
        // pass.
        this.mProgressOverlay.invalidateAll();
        this.mFontSizeOverlay.invalidateAll();
        this.requestRebind();
    }

    /**
     * Checks if there are any pending bindings.
     *
     * @return True if there are pending bindings, false otherwise.
     */
    @Override
    public final boolean hasPendingBindings() {
        // The lock covers only this binding's own flags. The included bindings are asked
        // separately.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mProgressOverlay.hasPendingBindings()) {
            return true;
        }
        if (this.mFontSizeOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the view model for this binding.
     *
     * @param viewModel The view model to set.
     */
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
    public final void setViewModel(PinchZoomDetector viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                // Bit 16 makes executeBindings re-register both LiveData fields of the new model
                // and reapply visibility and text size.
                this.mDirtyFlags |= 16L;
        }
        // 2 is the property id of the view model
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Sets the lifecycle owner for this binding.
     *
     * @param lifecycleOwner The lifecycle owner to set.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner so that their LiveData observers follow it.
        this.mProgressOverlay.setLifecycleOwner(lifecycleOwner);
        this.mFontSizeOverlay.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Handles changes in field states.
     *
     * @param localFieldId The ID of the field being changed.
     * @param object The object holding the field.
     * @param fieldId The ID of the field being modified.
     * @return True if the state changed, false otherwise.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the LiveData slots registered in executeBindings. Ids 2 and 3 are cast
        // to the include binding types.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelVisible((androidx.lifecycle.LiveData)object, fieldId);
            case 1:
                return this.onChangeViewModelProgress((app.ui.LiveDataHolder)object, fieldId);
            case 2:
                return this.onChangeFontSizeOverlay((app.ui.TextPanelBinding)object, fieldId);
            case 3:
                return this.onChangeProgressOverlay((app.ui.ProgressOverlayBinding2)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Handles changes in the visibility of the view model.
     *
     * @param liveData The live data object containing the visibility state.
     * @param fieldId The ID of the field being changed.
     * @return True if the state changed, false otherwise.
     */
    private boolean onChangeViewModelVisible(androidx.lifecycle.LiveData liveData, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. Any other property id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles changes in the text size of the view model.
     *
     * @param liveDataHolder The live data holder containing the text size.
     * @param fieldId The ID of the field being changed.
     * @return True if the state changed, false otherwise.
     */
    private boolean onChangeViewModelProgress(app.ui.LiveDataHolder liveDataHolder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles changes in the font size overlay binding.
     *
     * @param textPanelBinding The font size overlay binding.
     * @param fieldId The ID of the field being changed.
     * @return True if the state changed, false otherwise.
     */
    private boolean onChangeFontSizeOverlay(app.ui.TextPanelBinding textPanelBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bits 4 and 8 are not tested in executeBindings. Setting them only makes
                    // hasPendingBindings report true.
                    this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles changes in the progress overlay state.
     *
     * @param progressOverlayBinding The progress overlay binding.
     * @param fieldId The ID of the field being changed.
     * @return True if the state changed, false otherwise.
     */
    private boolean onChangeProgressOverlay(app.ui.ProgressOverlayBinding2 progressOverlayBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Executes the bindings by updating the UI.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
                // The flags are copied and cleared under the lock. A change that arrives during
                // this pass sets new bits for the next pass.
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
        }

        PinchZoomDetector viewModel = this.mViewModel;
        float textSize = 0.0F;
        int visibility = View.VISIBLE;

        // 0x33 is 1 | 2 | 16 | 32, so this branch runs when any input to visibility or text size
        // changed.
        if ((0x33L & dirtyFlags) != 0L) {
            // 0x31 is 1 | 16 | 32: the visible LiveData, the view model, or a full invalidation.
            long visibleDirtyFlags = dirtyFlags & 0x31L;
            Float viewModelProgress = null;
            if (visibleDirtyFlags != 0L) {
                LiveData<Boolean> viewModelVisible;
                if (viewModel != null) {
                    viewModelVisible = (LiveData<Boolean>) viewModel.pinchActive;
                } else {
                    viewModelVisible = null;
                }
                // Passing null when there is no view model drops the observer on the previous
                // LiveData.
                this.updateLiveDataRegistration(0, viewModelVisible);

                Boolean viewModelVisibleBoxed;
                if (viewModelVisible != null) {
                    viewModelVisibleBoxed = viewModelVisible.getValue();
                } else {
                    viewModelVisibleBoxed = null;
                }
                boolean viewModelVisibleValue;
                // A missing model, LiveData or value counts as not visible, so the overlay is
                // hidden by default.
                if (viewModelVisibleBoxed == null) {
                    viewModelVisibleValue = false;
                } else {
                    viewModelVisibleValue = viewModelVisibleBoxed;
                }

                if (visibleDirtyFlags != 0L) {
                    if (viewModelVisibleValue) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                // When the value is true, visibility stays View.VISIBLE.
                if (!viewModelVisibleValue) {
                    visibility = View.GONE;
                }
            }
            // 0x32 is 2 | 16 | 32: the text size LiveData, the view model, or a full invalidation.
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData<?> viewModelTextSize;
                if (viewModel != null) {
                    viewModelTextSize = viewModel.scaleLive;
                } else {
                    viewModelTextSize = null;
                }
                this.updateLiveDataRegistration(1, viewModelTextSize);
                if (viewModelTextSize != null) {
                    viewModelProgress = (Float) viewModelTextSize.getValue();
                }
                // A null value leaves textSize at 0.
                if (viewModelProgress != null) {
                    textSize = viewModelProgress.floatValue();
                }
            }
        }

        // Visibility is written only when its inputs changed, so the view is not touched on other
        // passes.
        if ((0x31L & dirtyFlags) != 0L) {
            this.mFontSizeOverlay.getRoot().setVisibility(visibility);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The label and the hint always get the same
            // size.
            this.mLabel.setTextSize(1, textSize);
            this.mHint.setTextSize(1, textSize);
        }
        // Included bindings run after this binding's own views have been updated.
        executeBindingsOn(this.mProgressOverlay);
        executeBindingsOn(this.mFontSizeOverlay);
    }

    // Static block
    static {
        String[] includesArray = new String[]{
            "progress_overlay", "font_size_overlay"
        };
        int[] idsArray = new int[]{
            3, 4
        };
        int[] layoutsArray = new int[]{
            R.layout.progress_overlay, R.layout.font_size_overlay
        };
        // Sized to the 9 binding slots. Include entries are keyed by the slot of the view that
        // contains them.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.layouts[0] = includesArray;
        sIncludes.indexes[0] = idsArray;
        sIncludes.layoutIds[0] = layoutsArray;
        sViewsWithIds = new SparseIntArray();
        // These slots follow the three named slots and the two include slots.
        sViewsWithIds.put(R.id.font_size_scroll_left, 5);
        sViewsWithIds.put(R.id.font_size_indicator_left, 6);
        sViewsWithIds.put(R.id.font_size_scroll_right, 7);
        sViewsWithIds.put(R.id.font_size_indicator_right, 8);
    }
}
