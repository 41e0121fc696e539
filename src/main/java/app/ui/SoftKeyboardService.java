/*
 * Runs a custom soft keyboard as an input method. It inflates a container holding a
 * CustomKeyboardView, becomes that view's action listener, and posts a KeyboardLayoutAdjuster to
 * fit the keys. onKey sends deletes, arrows and Enter as key events, manages shift and shift lock,
 * and commits other codes as text through onText. After most input, unshiftAfterInput clears the
 * shift unless the keyboard's mode is 2. keyboardView is package-visible so the adjuster can
 * measure and redraw it.
 */
package app.ui;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputConnection;

import com.mathworks.matlabmobile.R;

import java.util.Locale;

public class SoftKeyboardService extends InputMethodService implements BaseKeyboardView.KeyboardActionListener {
    CustomKeyboardView keyboardView;
    private View inputView;

    @Override
    public void onCreate() {
        super.onCreate();
        Window window = this.getWindow().getWindow();
        if (window != null) {
            // The input method window may be absent, hence the null check before requesting
            // hardware acceleration.
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    public View onCreateInputView() {
        this.inputView = this.getLayoutInflater().inflate(R.layout.keyboard_container, null);
        this.keyboardView = (CustomKeyboardView)this.inputView.findViewById(R.id.keyboard);
        this.keyboardView.setOnKeyboardActionListener(this);
        CustomKeyboard customKeyboard = new CustomKeyboard(this);
        this.keyboardView.setKeyboard(customKeyboard);
        // The adjuster is posted rather than run here, because the freshly inflated view is not
        // laid out yet and would report a width of 0.
        this.keyboardView.post(new KeyboardLayoutAdjuster(this, customKeyboard));
        return this.inputView;
    }

    @Override
    public final void onPress(int primaryCode) {
    }

    @Override
    public final void onRelease(int primaryCode) {
    }

    @Override
    public final void onKey(int primaryCode, int[] keyCodes, int x, int y) {
        InputConnection ic = this.getCurrentInputConnection();
        // -5 is Keyboard.KEYCODE_DELETE. It is sent as a single key-down event for KEYCODE_DEL
        // (67).
        if (primaryCode == -5) {
            ic.sendKeyEvent(new KeyEvent(0, 67));
        } else {
            // -1 is Keyboard.KEYCODE_SHIFT. In mode 2 it clears both lock and shift; otherwise a
            // first press shifts and a press while shifted locks.
            if (primaryCode == -1) {
                if (((CustomKeyboard)this.keyboardView.getKeyboard()).mode == 2) {
                    this.unlockShift();
                } else if (this.keyboardView.baseKeyboard != null && this.keyboardView.baseKeyboard.isShifted()) {
                    // Second shift press while shifted locks the keyboard
                    CustomKeyboardView lockView = this.keyboardView;
                    Keyboard keyboard = lockView.getKeyboard();
                    if (keyboard instanceof CustomKeyboard) {
                        ((CustomKeyboard)keyboard).setLocked(true);
                        lockView.dirtyRect.union(0, 0, lockView.getWidth(), lockView.getHeight());
                        lockView.redraw = true;
                        lockView.invalidate();
                    }
                } else {
                    CustomKeyboardView shiftView = this.keyboardView;
                    // setShifted reports whether the state changed, so the view is redrawn only
                    // when it did.
                    if (shiftView.baseKeyboard != null && shiftView.baseKeyboard.setShifted(true)) {
                        shiftView.dirtyRect.union(0, 0, shiftView.getWidth(), shiftView.getHeight());
                        shiftView.redraw = true;
                        shiftView.invalidate();
                    }
                }
            } else if (primaryCode == 19) {
                // Codes 19 and 20 are DPAD up and down, passed on as key-down events. Unlike left
                // and right, they also drop a one-shot shift.
                ic.sendKeyEvent(new KeyEvent(0, 19));
                this.unshiftAfterInput();
            } else if (primaryCode == 20) {
                ic.sendKeyEvent(new KeyEvent(0, 20));
                this.unshiftAfterInput();
            } else if (primaryCode == 21) {
                ic.sendKeyEvent(new KeyEvent(0, 21));
            } else if (primaryCode == 22) {
                ic.sendKeyEvent(new KeyEvent(0, 22));
            } else if (primaryCode == 66) {
                // Enter goes out as a full down and up pair, not as a single key-down.
                this.sendDownUpKeyEvents(66);
            } else if (primaryCode == -101) {
                // -101 toggles the lock directly. Mode 2 unlocks and unshifts, and any other mode
                // locks without touching the shift state.
                if (((CustomKeyboard)this.keyboardView.getKeyboard()).mode == 2) {
                    this.unlockShift();
                } else {
                    CustomKeyboardView lockView = this.keyboardView;
                    Keyboard keyboard = lockView.getKeyboard();
                    if (keyboard instanceof CustomKeyboard) {
                        ((CustomKeyboard)keyboard).setLocked(true);
                        lockView.dirtyRect.union(0, 0, lockView.getWidth(), lockView.getHeight());
                        lockView.redraw = true;
                        lockView.invalidate();
                    }
                }
            } else {
                // Any other code is taken as a character: (char) 97 gives "a", which becomes "A"
                // while the base keyboard is shifted. Locale.US keeps the case mapping independent
                // of the device locale.
                Keyboard baseKeyboard = this.keyboardView.baseKeyboard;
                if (baseKeyboard != null && baseKeyboard.isShifted()) {
                    this.onText(String.valueOf((char)primaryCode).toUpperCase(Locale.US));
                } else {
                    this.onText(String.valueOf((char)primaryCode));
                }
            }

        }
    }

    @Override
    public final void onText(CharSequence text) {
        InputConnection ic = this.getCurrentInputConnection();
        // newCursorPosition 1 puts the cursor just after the committed text.
        ic.commitText(text, 1);
        // Place the cursor between a pair of brackets
        if ("()".contentEquals(text) || "{}".contentEquals(text) || "[]".contentEquals(text)) {
            // For "[]", the text is first committed as "[]|", and one DPAD_LEFT key-down moves the
            // cursor to "[|]".
            ic.sendKeyEvent(new KeyEvent(0, 21));
        }

        // Every commit ends a one-shot shift, so each character typed through onKey unshifts
        // afterwards.
        this.unshiftAfterInput();
    }

    @Override
    public final void onSwipeRight() {
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        // Returning false keeps the keyboard out of fullscreen extract mode in every orientation.
        return false;
    }

    @Override
    public void onComputeInsets(Insets outInsets) {
        super.onComputeInsets(outInsets);
        // Until onCreateInputView has run, the base class's insets are left unchanged.
        if (this.inputView == null) {
            return;
        }

        View keyboardFrame = this.inputView.findViewById(R.id.keyboard);
        int inputViewHeight = this.inputView.getHeight();
        int keyboardFrameTopPos = keyboardFrame.getHeight();
        // With a 900-pixel input view, a 700-pixel keyboard and visibleTopInsets 0, both top
        // insets become 200.
        outInsets.contentTopInsets = inputViewHeight - keyboardFrameTopPos + outInsets.visibleTopInsets;
        outInsets.visibleTopInsets = outInsets.contentTopInsets;
    }

    /**
     * Clears the lock on the view's keyboard and then the shift on its base keyboard, redrawing
     * after each change. Both steps are needed because lock and shift are set on different
     * objects.
     */
    private void unlockShift() {
        CustomKeyboardView view = keyboardView;
        Keyboard keyboard = view.getKeyboard();
        if (keyboard instanceof CustomKeyboard) {
            ((CustomKeyboard)keyboard).setLocked(false);
            view.dirtyRect.union(0, 0, view.getWidth(), view.getHeight());
            view.redraw = true;
            view.invalidate();
        }

        view = keyboardView;
        keyboard = view.baseKeyboard;
        if (keyboard != null && keyboard.setShifted(false)) {
            view.dirtyRect.union(0, 0, view.getWidth(), view.getHeight());
            view.redraw = true;
            view.invalidate();
        }
    }

    /**
     * In mode 2 nothing changes, so the shift stays for the next key. A null view or keyboard is
     * skipped.
     */
    private void unshiftAfterInput() {
        CustomKeyboardView currentView = this.keyboardView;
        if (currentView != null && currentView.getKeyboard() != null && ((CustomKeyboard)this.keyboardView.getKeyboard()).mode != 2) {
            CustomKeyboardView shiftView = this.keyboardView;
            Keyboard baseKeyboard = shiftView.baseKeyboard;
            if (baseKeyboard != null && baseKeyboard.setShifted(false)) {
                shiftView.dirtyRect.union(0, 0, shiftView.getWidth(), shiftView.getHeight());
                shiftView.redraw = true;
                shiftView.invalidate();
            }

        }
    }
}
