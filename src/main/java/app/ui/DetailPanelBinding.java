package app.ui;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * DetailPanelBinding is an abstract class that provides the bindings
 * for UI components used in the detail panel layout.
 */
public abstract class DetailPanelBinding extends ViewDataBinding {

    // Views that are displayed in the layout
    public final TitleBinding mSheet;
    /**
     * Nested bindings and views are exposed as public final fields, except the subtitle and body
     * text views.
     */
    public final ProgressBinding mProgress;
    public final RootLayout mContent;
    public final RelativeLayout mFooter;
    protected TextView mSubtitle;
    private TextView mBody;
    
    public final TextView mCaption;
    
    public final View mDivider;
    
    public final ButtonBinding2 mButton;
    
    // SafeLongClickTextView for the title text
    public final SafeLongClickTextView mTitle;
    
    public final TextView mFooterText;
    
    // The view model of this binding
    protected PinchZoomDetector mViewModel;

    /**
     * Constructor for DetailPanelBinding.
     * 
     * @param bindingComponent The binding component.
     * @param view The root view where the components are bound.
     * @param title The SafeLongClickTextView representing the panel's title.
     * @param subtitle A TextView of the panel.
     * @param body A TextView of the panel.
     * @param progress The ProgressBinding of the panel.
     * @param content The RootLayout of the panel.
     * @param divider A View of the panel.
     * @param caption A TextView of the panel.
     * @param footer The RelativeLayout of the panel.
     * @param footerText A TextView of the panel.
     * @param button The ButtonBinding2 for the panel's button.
     * @param sheet The TitleBinding of the panel.
     */
    protected DetailPanelBinding(Object bindingComponent, View view, SafeLongClickTextView title, 
            TextView subtitle, TextView body, ProgressBinding progress, RootLayout content, 
            View divider, TextView caption, RelativeLayout footer, TextView footerText, 
            ButtonBinding2 button, TitleBinding sheet) {
        // One local field is observed by this binding
        super(bindingComponent, view, 1);
        
        // Initialize UI components and assign them to corresponding fields.
        this.mTitle = title;
        // The constructor takes the title first and the sheet last, unlike the field order. The
        // subtitle, body, caption and footer text are all TextViews, so a swap among them still
        // compiles.
        this.mSubtitle = subtitle;
        this.mBody = body;
        this.mProgress = progress;
        this.mContent = content;
        this.mDivider = divider;
        this.mCaption = caption;
        this.mFooter = footer;
        this.mFooterText = footerText;
        this.mButton = button;
        this.mSheet = sheet;
    }

    /**
     * Inflates the layout for the detail panel without attaching it to the parent.
     * 
     * @param inflater The LayoutInflater to inflate views.
     * @param parent The parent ViewGroup.
     * @return A new DetailPanelBinding instance tied to the inflated view.
     */
    public static DetailPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The default component is requested, but its result is not used
        DataBindingUtil.getDefaultComponent();
        // attachToParent is always false here. Callers must add the returned root to a parent
        // themselves.
        return (DetailPanelBinding) DataBindingUtil.inflate(inflater, R.layout.settings_list_item, parent, false);
    }

    /**
     * Binds an existing view to a new DetailPanelBinding.
     * 
     * @param view The view to bind to.
     * @return A new DetailPanelBinding instance tied to the provided view.
     */
    public static DetailPanelBinding bind(View view) {
        // The default component is requested, but its result is not used
        DataBindingUtil.getDefaultComponent();
        // No binding component is passed. The view must come from R.layout.settings_list_item, or the
        // cast can fail.
        return (DetailPanelBinding) ViewDataBinding.bind((Object) null, view, R.layout.settings_list_item);
    }

    /**
     * Sets the view model for the panel.
     * 
     * @param viewModel The PinchZoomDetector instance representing the view model.
     */
    public abstract void setViewModel(PinchZoomDetector viewModel);
}
