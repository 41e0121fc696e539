package app.ui;

import android.content.Context;
import android.inputmethodservice.Keyboard;

import com.mathworks.matlabmobile.R;

/**
 * The command keyboard (res/xml/command_keyboard.xml): digits, letters, brackets and operators,
 * shift, delete, arrows and enter. Shift works once; a second shift press (or key -101) locks it,
 * which is mode 2.
 */
public class CustomKeyboard extends Keyboard {
    public static final int MODE_LOCKED = 2;

    public int mode;

    public CustomKeyboard(Context context) {
        super(context, R.xml.command_keyboard);
    }

    public void setLocked(boolean locked) {
        mode = locked ? MODE_LOCKED : 0;
        if (locked) {
            setShifted(true);
        }
        for (Key key : getKeys()) {
            if (key.codes[0] == KEYCODE_SHIFT) {
                key.on = locked;
            }
        }
    }
}
