/*
 * Drives the app's soft keyboard service with a BaseInputConnection over an EditText, so committed
 * text lands in a real editable. The test sends key codes through onKey and a string through
 * onText, then checks the shift mode the keyboard ends in and the text that reached the field.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The input method runs in its own service and needs nothing from the app's Application.
@Config(application = android.app.Application.class)
public class SoftKeyboardServiceTest {

    /** The input method with a text field standing in for the app being typed into. */
    public static class FieldService extends SoftKeyboardService {
        /**
         * getCurrentInputConnection returns this field, so the test must set it after setupService
         * and before the first key.
         */
        BaseInputConnection connection;

        @Override
        public InputConnection getCurrentInputConnection() {
            return connection;
        }
    }

    @Test
    public void shiftWorksOnceAndLocksOnSecondPress() {
        FieldService service = Robolectric.setupService(FieldService.class);
        service.connection = new BaseInputConnection(new EditText(service), true);
        service.onCreateInputView();
        CustomKeyboard keyboard = (CustomKeyboard) service.keyboardView.getKeyboard();
        // 55 is the key count of the layout inflated by onCreateInputView; a change to that layout
        // changes this number.
        assertEquals(55, keyboard.getKeys().size());

        service.onKey('a', null, 0, 0);
        // Code -1 is shift. One press capitalises only the next letter, so b becomes B and c stays
        // c. Two presses in a row lock it, so both d and e come out upper case and the mode is
        // still locked at the end.
        service.onKey(-1, null, 0, 0);
        service.onKey('b', null, 0, 0);
        service.onKey('c', null, 0, 0);
        service.onKey(-1, null, 0, 0);
        service.onKey(-1, null, 0, 0);
        service.onKey('d', null, 0, 0);
        service.onKey('e', null, 0, 0);
        // onText inserts the string as given, so the brackets come out unchanged after the locked
        // shift.
        service.onText("()");

        assertEquals(CustomKeyboard.MODE_LOCKED, keyboard.mode);
        assertEquals("aBcDE()", service.connection.getEditable().toString());
    }
}
