/*
 * Abstract data binding base for the console screen. It holds the view and included-binding fields
 * and the two variables that ProgressOverlayBinding fills and binds, and it declares setters for
 * those variables.
 */
package app.ui;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding extends ViewDataBinding {

    public final ConsoleLayout consoleLayout;
    public final CommandHistoryEditText commandHistory;
    public final RecyclerView recyclerView;
    public final ProgressOverlayBinding2 progressOverlay;
    public final TextPanelBinding fontSizeOverlay;
    public final TextView titleText;

    protected RecyclerScreenBinding(Object bindingComponent, View root, ConsoleLayout consoleLayout, TextPanelBinding fontSizeOverlay, CommandHistoryEditText commandHistory, RecyclerView recyclerView, TextView titleText, ProgressOverlayBinding2 progressOverlay) {
        // 5 is the number of local observable slots, matching the ids 0 to 4 used by the subclass.
        super(bindingComponent, root, 5);
        this.consoleLayout = consoleLayout;
        this.fontSizeOverlay = fontSizeOverlay;
        this.commandHistory = commandHistory;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.progressOverlay = progressOverlay;
    }

    /**
     * Set through setSessionViewModel and read by the subclass's executeBindings.
     */
    protected SessionViewModel2 sessionViewModel;

    protected PinchZoomDetector viewModel;

    public abstract void setSessionViewModel(app.ui.SessionViewModel2 sessionViewModel);
    public abstract void setViewModel(app.ui.PinchZoomDetector viewModel);

    public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates a fixed layout with no parent and casts the binding that DataBindingUtil
        // creates for it to this type.
        return (RecyclerScreenBinding) DataBindingUtil.inflate(inflater, 2131623975, null, false);
    }
}
