/*
 * An Android soft keyboard service that inflates a keyboard view, registers itself as that view's
 * key listener and turns key presses into edits on the current input connection. Delete, arrow and
 * enter codes become key events. The shift codes switch the keyboard between unshifted, shifted
 * and the state the code checks as 2. Other codes are committed as characters, uppercased while
 * shifted. After each commit and each up or down arrow, a single shift is dropped unless the state
 * is 2, and the insets keep the app's content above the keyboard rows.
 */
package com.mathworks.matlabmobile;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import java.util.Locale;

import o.anh;
import o.anj;
import o.ann;
import o.bvi;

public class MatlabInputMethodService extends InputMethodService implements ann.iF {
    /**
     * The keyboard view, set in onCreateInputView; every handler and shift helper below reads it,
     * so none may run before the input view exists.
     */
    public anh ComponentActivity;
    private View inputView;

    @Override
    public View onCreateInputView() {
        this.inputView = this.getLayoutInflater().inflate(2131624011, null);
        this.ComponentActivity = (anh)this.inputView.findViewById(2131427652);
        // Registering this service routes key presses from the view into the callbacks below.
        this.ComponentActivity.setOnKeyboardActionListener(this);
        anj keyboard = new anj(this);
        this.ComponentActivity.setKeyboard(keyboard);
        // post queues the runnable on the view's UI-thread message queue, so it runs after this
        // method has returned the view.
        this.ComponentActivity.post(new bvi(this, keyboard));
        return this.inputView;
    }

    /**
     * This callback and the next two have empty bodies; every key press is handled by the
     * four-argument overload.
     */
    @Override
    public final void ComponentActivity(int primaryCode) {
    }

    @Override
    public final void IconCompatParcelizer(int primaryCode) {
    }

    @Override
    public final void IconCompatParcelizer() {
    }

    @Override
    public final void ComponentActivity(int primaryCode, int[] keyCodes, int x, int y) {
        InputConnection connection = this.getCurrentInputConnection();
        // -5 and -1 are the framework's delete and shift key codes; 67 is the delete key code and
        // 0 is a key-down action.
        if(primaryCode == -5) {
            connection.sendKeyEvent(new KeyEvent(0, 67));
        } else {
            boolean locked;
            boolean shifted;
            if(primaryCode == -1) {
                // When the keyboard's state field is 2, a shift press clears both that state and
                // the plain shift flag instead of advancing.
                locked = ((anj)this.ComponentActivity.getKeyboard()).ComponentActivity == 2;
                if(locked) {
                    this.clearShift();
                } else {
                    Keyboard current = this.ComponentActivity.write;
                    shifted = current != null && current.isShifted();
                    anh view;
                    if(shifted) {
                        // A second shift press while shifted locks the shift state
                        view = this.ComponentActivity;
                        Keyboard viewKeyboard = view.getKeyboard();
                        if(viewKeyboard instanceof anj) {
                            ((anj)viewKeyboard).IconCompatParcelizer(true);
                            // Dirtying the whole view area, raising the view's flag and
                            // invalidating forces every key to redraw with its new shift labels;
                            // each shift change below repeats this.
                            view.RemoteActionCompatParcelizer.union(0, 0, view.getWidth(), view.getHeight());
                            view.ComponentActivity = true;
                            view.invalidate();
                        }
                    } else {
                        view = this.ComponentActivity;
                        Keyboard viewKeyboard = view.write;
                        if(viewKeyboard != null && viewKeyboard.setShifted(true)) {
                            view.RemoteActionCompatParcelizer.union(0, 0, view.getWidth(), view.getHeight());
                            view.ComponentActivity = true;
                            view.invalidate();
                        }
                    }
                }
            } else if(primaryCode == 19) {
                connection.sendKeyEvent(new KeyEvent(0, 19));
                this.updateShift();
            } else if(primaryCode == 20) {
                connection.sendKeyEvent(new KeyEvent(0, 20));
                this.updateShift();
            } else if(primaryCode == 21) {
                connection.sendKeyEvent(new KeyEvent(0, 21));
            } else if(primaryCode == 22) {
                connection.sendKeyEvent(new KeyEvent(0, 22));
            } else if(primaryCode == 66) {
                this.sendDownUpKeyEvents(66);
            } else if(primaryCode == -101) {
                locked = ((anj)this.ComponentActivity.getKeyboard()).ComponentActivity == 2;
                if(locked) {
                    this.clearShift();
                } else {
                    anh view = this.ComponentActivity;
                    Keyboard viewKeyboard = view.getKeyboard();
                    if(viewKeyboard instanceof anj) {
                        ((anj)viewKeyboard).IconCompatParcelizer(true);
                        view.RemoteActionCompatParcelizer.union(0, 0, view.getWidth(), view.getHeight());
                        view.ComponentActivity = true;
                        view.invalidate();
                    }
                }
            } else {
                Keyboard current = this.ComponentActivity.write;
                shifted = current != null && current.isShifted();
                if(shifted) {
                    // Locale.US keeps the case mapping independent of the device language, so code
                    // 97 while shifted commits "A".
                    String upper = String.valueOf((char)primaryCode).toUpperCase(Locale.US);
                    this.IconCompatParcelizer(upper);
                } else {
                    this.IconCompatParcelizer(String.valueOf((char)primaryCode));
                }
            }
        }

    }

    @Override
    public final void IconCompatParcelizer(CharSequence text) {
        InputConnection connection = this.getCurrentInputConnection();
        // A cursor position of 1 leaves the cursor just after the committed text.
        connection.commitText(text, 1);
        // Place the cursor between a freshly inserted bracket pair
        if("()".contentEquals(text) || "{}".contentEquals(text) || "[]".contentEquals(text)) {
            // After "()" is committed the cursor sits after ")"; one left-arrow press moves it
            // between the brackets. "(" alone gets no move.
            connection.sendKeyEvent(new KeyEvent(0, 21));
        }

        // Dropping shift here makes a plain shift apply to one character only; state 2 persists.
        this.updateShift();
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        return false;
    }

    @Override
    public void onComputeInsets(Insets insets) {
        super.onComputeInsets(insets);
        if(this.inputView != null) {
            View keyboardView = this.inputView.findViewById(2131427652);
            // With an 800-pixel input view, a 500-pixel keyboard view and 0 visible top inset,
            // content starts 300 pixels down, at the top of the keyboard rows.
            insets.contentTopInsets = this.inputView.getHeight() - keyboardView.getHeight() + insets.visibleTopInsets;
            insets.visibleTopInsets = insets.contentTopInsets;
        }
    }

    /**
     * Clears the anj-level shift first and then the Keyboard's own shift flag; each step redraws
     * only if its keyboard accepted the change.
     */
    private void clearShift() {
        anh view = this.ComponentActivity;
        Keyboard keyboard = view.getKeyboard();
        if(keyboard instanceof anj) {
            ((anj)keyboard).IconCompatParcelizer(false);
            view.RemoteActionCompatParcelizer.union(0, 0, view.getWidth(), view.getHeight());
            view.ComponentActivity = true;
            view.invalidate();
        }
        anh shiftView = this.ComponentActivity;
        Keyboard current = shiftView.write;
        if(current != null && current.setShifted(false)) {
            shiftView.RemoteActionCompatParcelizer.union(0, 0, shiftView.getWidth(), shiftView.getHeight());
            shiftView.ComponentActivity = true;
            shiftView.invalidate();
        }
    }

    private void updateShift() {
        ann listenerView = this.ComponentActivity;
        // The null checks let this run before a keyboard is attached.
        if(listenerView != null && listenerView.getKeyboard() != null && ((anj)this.ComponentActivity.getKeyboard()).ComponentActivity != 2) {
            anh view = this.ComponentActivity;
            Keyboard current = view.write;
            if(current != null && current.setShifted(false)) {
                view.RemoteActionCompatParcelizer.union(0, 0, view.getWidth(), view.getHeight());
                view.ComponentActivity = true;
                view.invalidate();
            }
        }

    }
}
