/*
 * Inflates a row layout whose root is a TargetInfoView and checks six required children one after
 * another. It throws a NullPointerException naming the first one that is missing. The binding
 * exposes the root as targetInfo and keeps the other views private.
 */
package app.ui;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ProgressItemBinding implements RootBinding {

    /**
     * The same object as targetInfo, kept for getRoot.
     */
    private final TargetInfoView rootView;

    @Override
    public final View getRoot() {
        return rootView;
    }

    private View indicatorView;

    private ActionButton actionButton;

    private LinearLayout contentLayout;

    public final TargetInfoView targetInfo;

    private TextView titleText;

    private TextView subtitleText;

    private ImageView iconImage;

    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated without attaching, so view is the layout root; it is added to root afterwards
        // only when asked, which needs root to be non-null.
        View view = inflater.inflate(2131623971, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Id of the view being looked up, reported if it is missing.
        int id = 2131427480;
        // The checks nest in a fixed order. For example, if the indicator and the action button
        // are found but the content layout is not, id still holds the content layout's id when the
        // exception is built.
        View indicatorView = ViewBindings.findChildViewById(view, 2131427480);
        if (indicatorView != null) {
            id = 2131427481;
            ActionButton actionButton = (ActionButton) ViewBindings.findChildViewById(view, 2131427481);
            if (actionButton != null) {
                id = 2131427482;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131427482);
                if (contentLayout != null) {
                    // The root is cast to TargetInfoView only after the first three children are
                    // found.
                    TargetInfoView targetInfoView = (TargetInfoView) view;
                    id = 2131427484;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131427484);
                    if (titleText != null) {
                        id = 2131427485;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131427485);
                        if (subtitleText != null) {
                            id = 2131427486;
                            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, 2131427486);
                            if (iconImage != null) {
                                // The root appears twice, as rootView for getRoot and as
                                // targetInfo.
                                return new ProgressItemBinding(targetInfoView
                                        , indicatorView
                                        , actionButton
                                        , contentLayout
                                        , targetInfoView
                                        , titleText
                                        , subtitleText
                                        , iconImage
                                );
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here, so one throw covers all six children.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ProgressItemBinding(TargetInfoView rootView, View indicatorView, ActionButton actionButton, LinearLayout contentLayout, TargetInfoView targetInfo, TextView titleText, TextView subtitleText, ImageView iconImage) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.targetInfo = targetInfo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }
}
