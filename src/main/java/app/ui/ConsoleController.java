package app.ui;

import android.widget.TextView;

import com.mathworks.matlabmobile.MatlabFragmentActivity;

/**
 * What ConsoleLayout needs from the screen that hosts the command window: the screen, told how
 * many characters fit on an output line, the text view whose font sets that width, and the
 * output's horizontal padding.
 */
public final class ConsoleController {
    public final MatlabFragmentActivity activity;
    public final TextView outputTextView;
    public final int outputPadding;

    public ConsoleController(MatlabFragmentActivity activity, TextView outputTextView, int outputPadding) {
        this.activity = activity;
        this.outputTextView = outputTextView;
        this.outputPadding = outputPadding;
    }
}
