/*
 * Binds a console screen that includes a progress overlay and a font-size overlay. The progress
 * overlay shows while sessionViewModel.sessionChooser holds a value, and the font-size overlay
 * shows while viewModel.pinchActive is true. The command history and title text take their size in
 * dip from viewModel.scaleLive. Setters and LiveData changes set bits in mDirtyFlags and request a
 * rebind; executeBindings takes the bits, re-registers observers under local field ids 0, 1 and 4,
 * updates only the views whose inputs changed, then runs both included bindings.
 */
package app.ui;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;

public final class ProgressOverlayBinding extends RecyclerScreenBinding {

    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // views
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 sessionChooser changed, 0x2 pinchActive changed, 0x4 font-size overlay changed,
     * 0x8 progress overlay changed, 0x10 scaleLive changed, 0x20 session view model set, 0x40 view
     * model set, 0x80 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ProgressOverlayBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 title, 2 command history, 3 progress overlay, 4 font-size overlay,
        // 5 list, matching sIncludes, sViewsWithIds and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private ProgressOverlayBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root
                , (ConsoleLayout) bindings[0]
                , (TextPanelBinding) bindings[4]
                , (CommandHistoryEditText) bindings[2]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[1]
                , (ProgressOverlayBinding2) bindings[3]
        );
        this.consoleLayout.setTag(null);
        // Both included bindings are attached to this one, so their rebind requests go through it.
        setContainedBinding(this.fontSizeOverlay);
        this.commandHistory.setTag(null);
        this.titleText.setTag(null);
        setContainedBinding(this.progressOverlay);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 drops other pending bits, since a full pass recomputes everything;
            // both included bindings are invalidated as well.
            mDirtyFlags = 0x80L;
        }
        progressOverlay.invalidateAll();
        fontSizeOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (progressOverlay.hasPendingBindings()) {
            return true;
        }
        if (fontSizeOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares two variables, sessionViewModel and viewModel.
        if (BR.sessionViewModel == variableId) {
            setSessionViewModel((app.ui.SessionViewModel2) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((app.ui.PinchZoomDetector) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setSessionViewModel(app.ui.SessionViewModel2 sessionViewModel) {
        this.sessionViewModel = sessionViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(app.ui.PinchZoomDetector viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their LiveData observers follow the same
        // lifecycle.
        progressOverlay.setLifecycleOwner(lifecycleOwner);
        fontSizeOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 4 are the LiveData registered in executeBindings, and 2 and 3 stand for the
        // included bindings. Each handler reacts only to field id 0 and returns true so that a
        // rebind is scheduled.
        switch (localFieldId) {
            case 0:
                LiveDataHolder sessionChooser = (LiveDataHolder) object;
                return onChangeSessionHolderSessionChooser(fieldId);
            case 1:
                LiveData visible = (LiveData) object;
                return onChangeSessionHolderInProgress(fieldId);
            case 2:
                TextPanelBinding changedFontSizeOverlay = (TextPanelBinding) object;
                return onChangeFontSizeOverlay(fieldId);
            case 3:
                ProgressOverlayBinding2 changedProgressOverlay = (ProgressOverlayBinding2) object;
                return onChangeProgressOverlay(fieldId);
            case 4:
                LiveDataHolder fontSize = (LiveDataHolder) object;
                return onChangeFontSizeFontSize(fieldId);
        }
        return false;
    }

    private boolean onChangeSessionHolderSessionChooser(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSessionHolderInProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFontSizeOverlay(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressOverlay(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFontSizeFontSize(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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
        SessionViewModel2 sessionViewModel = this.sessionViewModel;
        PinchZoomDetector viewModel = this.viewModel;
        // 0xa1 covers a full rebind, a new session view model and a sessionChooser change, which
        // are the inputs of the progress overlay's visibility.
        long sessionChooserDirty = dirtyFlags & 0xa1L;
        Float fontSizeValue = null;
        int fontSizeOverlayVisibility = 0;
        int progressOverlayVisibility;

        if (sessionChooserDirty != 0) {
            LiveData<? extends Pair<?, ?>> sessionChooser;
            if (sessionViewModel != null) {
                // read sessionViewModel.sessionChooser
                sessionChooser = sessionViewModel.sessionChooser;
            } else {
                sessionChooser = null;
            }
            // Moves the observer under id 0 to the current sessionChooser, or drops it when there
            // is no session view model.
            updateLiveDataRegistration(0, sessionChooser);

            // read sessionViewModel.sessionChooser.value == null
            boolean sessionChooserNull =
                    (sessionChooser != null ? sessionChooser.getValue() : null) == null;
            if (sessionChooserDirty != 0) {
                // Records which outcome was taken, 0x800 for no value and 0x400 for a value, in
                // the local copy of the flags.
                dirtyFlags |= sessionChooserNull ? 0x800L : 0x400L;
            }
            // With no session view model or a null value the progress overlay is GONE; any
            // non-null pair makes it VISIBLE.
            progressOverlayVisibility = sessionChooserNull ? View.GONE : View.VISIBLE;
        } else {
            // The 0 here is never applied, because the setter below runs under the same 0xa1 mask.
            progressOverlayVisibility = 0;
        }
        float fontSizeJavaLangFloat = 0.0f;
        // 0xd2 joins the two masks below: 0xc2 (full rebind, new view model, pinchActive change)
        // for the font-size overlay's visibility, and 0xd0 (full rebind, new view model, scaleLive
        // change) for the text size.
        if ((dirtyFlags & 0xd2L) != 0) {
            long visibleDirty = dirtyFlags & 0xc2L;
            if (visibleDirty != 0) {
                LiveData<Boolean> visible;
                if (viewModel != null) {
                    // read viewModel.visible
                    visible = (LiveData<Boolean>) viewModel.pinchActive;
                } else {
                    visible = null;
                }
                updateLiveDataRegistration(1, visible);

                Boolean visibleValue;
                if (visible != null) {
                    // read viewModel.visible.value
                    visibleValue = visible.getValue();
                } else {
                    visibleValue = null;
                }
                boolean isVisible;
                // An unset or null pinchActive counts as false, so the font-size overlay stays
                // hidden until it reports true.
                if (visibleValue == null) {
                    isVisible = false;
                } else {
                    isVisible = visibleValue;
                }
                if (visibleDirty != 0) {
                    // 0x200 marks visible and 0x100 marks hidden, again only in the local flags.
                    dirtyFlags |= isVisible ? 0x200L : 0x100L;
                }
                fontSizeOverlayVisibility = !isVisible ? View.GONE : View.VISIBLE;
            } else {
                // Like the 0 above, this value is not applied, since visibility is set only under
                // 0xc2.
                fontSizeOverlayVisibility = 0;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<Float> fontSizeFontSize;
                if (viewModel != null) {
                    // read viewModel.fontSize
                    fontSizeFontSize = viewModel.scaleLive;
                } else {
                    fontSizeFontSize = null;
                }
                updateLiveDataRegistration(4, fontSizeFontSize);

                if (fontSizeFontSize != null) {
                    // read viewModel.fontSize.value
                    fontSizeValue = fontSizeFontSize.getValue();
                }
                if (fontSizeValue != null) {
                    // With no view model or an unset value the size stays 0.0f, so both text views
                    // are set to 0 dip.
                    fontSizeJavaLangFloat = fontSizeValue.floatValue();
                }
            }
        }
        // Worked case: when only scaleLive emits, dirtyFlags is 0x10, so 0xd2 and 0xd0 match but
        // 0xc2 and 0xa1 do not; only the text sizes change and both overlays keep their
        // visibility.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.fontSizeOverlay.getRoot().setVisibility(fontSizeOverlayVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.commandHistory.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeJavaLangFloat);
            this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeJavaLangFloat);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.progressOverlay.getRoot().setVisibility(progressOverlayVisibility);
        }
        // The included bindings run on every pass, including passes triggered only by bits 0x4 or
        // 0x8, which no mask above tests.
        executeBindingsOn(progressOverlay);
        executeBindingsOn(fontSizeOverlay);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both overlay layouts are included inside the root, slot 0, with their bindings at slots
        // 3 and 4; the list view goes to slot 5.
        sIncludes.setIncludes(0,
                new String[] {"progress_overlay", "font_size_overlay"},
                new int[] {3, 4},
                new int[] {R.layout.progress_overlay, R.layout.font_size_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(android.R.id.list, 5);
    }
}
