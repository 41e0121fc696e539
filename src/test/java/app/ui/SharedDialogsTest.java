/*
 * Hosts the shared dialogs in an activity that Robolectric builds and checks which callbacks reach
 * the activity. A picker is built from an array of doubles, a title and the current value, then
 * shown under a tag; its positive button reports that tag and the chosen value to the host's
 * ValueListener. A message dialog with reconnect and cancel buttons calls the host's
 * DialogActionListener. Host keeps the last callback's arguments in plain fields, and the tests
 * read them after idling the main looper.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The shared dialogs as screens use them: a picker reports its choice under the tag it was shown
 * with, and a message dialog's positive button reaches the host's onDialogAction, the negative
 * one does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedDialogsTest {

    /**
     * Implements both listener interfaces, since the tests expect the dialogs to call back into
     * the activity they are shown in; the fields keep their defaults (null, 0.0) until a callback
     * arrives.
     */
    public static class Host extends AppCompatActivity
            implements PickerDialog.ValueListener, MessageDialogFragment2.DialogActionListener {
        String pickedType;
        double pickedValue;
        MessageDialogFragment2 actedOn;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompatActivity needs an AppCompat-based theme before super.onCreate; otherwise
            // creating the activity throws.
            setTheme(com.mathworks.matlabmobile.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onValueSelected(String dialogType, double value) {
            pickedType = dialogType;
            pickedValue = value;
        }

        @Override
        public void onDialogAction(MessageDialogFragment2 dialog) {
            actedOn = dialog;
        }
    }

    @Test
    public void pickerReportsItsTagAndValue() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        String tag = DialogTags.MIC_SAMPLE_RATE.toString();
        PickerDialog dialog = (PickerDialog) PickerDialog.Factory.newInstance(
                new Double[] {8.0, 44.1, 48.0}, "Sample rate", 44.1);
        dialog.show(host.getSupportFragmentManager(), tag);
        // show only commits a fragment transaction, and idling the main looper runs it so that
        // getDialog returns the built AlertDialog.
        ShadowLooper.idleMainLooper();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        NumberPicker picker = shown.findViewById(R.id.picker_value);
        // The current value 44.1 is at index 1 of {8.0, 44.1, 48.0}, so the picker starts on index
        // 1; every entry is formatted with three decimals, so 44.1 shows as 44.100.
        assertEquals(1, picker.getValue());
        assertArrayEquals(new String[] {String.format("%.3f", 8.0), String.format("%.3f", 44.1),
                String.format("%.3f", 48.0)}, picker.getDisplayedValues());

        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(tag, host.pickedType);
        // A delta of 0.0 requires the exact element of the array back, not a value parsed again
        // from its displayed text.
        assertEquals(44.1, host.pickedValue, 0.0);
    }

    @Test
    public void onlyThePositiveButtonActs() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MessageDialogFragment2 cancelled = MessageDialogFragment2.newInstanceWithMessage(
                "Lost", R.string.reconnect, R.string.cancel, null);
        // This dialog goes through the platform fragment manager, not the support one;
        // executePendingTransactions creates its dialog at once, so getDialog is not null on the
        // next line.
        cancelled.show(host.getFragmentManager(), "first");
        host.getFragmentManager().executePendingTransactions();
        ((androidx.appcompat.app.AlertDialog) cancelled.getDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Once the negative button is pressed, actedOn must still be null, so cancelling reaches
        // no onDialogAction.
        assertNull(host.actedOn);

        MessageDialogFragment2 accepted = MessageDialogFragment2.newInstanceWithMessage(
                "Lost", R.string.reconnect, R.string.cancel, null);
        accepted.show(host.getFragmentManager(), "second");
        host.getFragmentManager().executePendingTransactions();
        ((androidx.appcompat.app.AlertDialog) accepted.getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // assertSame requires the very fragment whose button was pressed to be passed back, not
        // just any dialog.
        assertSame(accepted, host.actedOn);
    }
}
