/*
 * Switches emoji support on an EditText on or off and routes its key listener and input connection
 * through an emoji helper. The helper is the one EmojiEditTextHelper built in the constructor, and
 * every call goes through its helper field. applyAttributes reads an emojiEnabled style attribute
 * to set the starting state.
 */
package app.ui;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

class EditTextInputHelper {
    private final EditText editText;
    private final EmojiEditTextHelper emojiHelper;

    EditTextInputHelper(EditText editText) {
        this.editText = editText;
        this.emojiHelper = new EmojiEditTextHelper(editText);
    }

    void applyAttributes(AttributeSet attrs, int defStyle) {
        // The TypedArray is recycled in the finally block, so it is released even if reading
        // throws. When the attribute is absent, emoji support defaults to on.
        TypedArray ta = this.editText.getContext().obtainStyledAttributes(attrs, Libraries.Styleable.PendingAction, defStyle, 0);
        boolean defaultEmoji = true;
        try {
            if (ta.hasValue(Libraries.Styleable.PendingAction_emojiEnabled)) {
                defaultEmoji = ta.getBoolean(Libraries.Styleable.PendingAction_emojiEnabled, true);
            }
        } finally {
            ta.recycle();
        }
        setEnabled(defaultEmoji);
    }

    boolean isNotNumericListener(KeyListener keyListener) {
        return !(keyListener instanceof NumberKeyListener);
    }

    void setEnabled(boolean enabled) {
        this.emojiHelper.helper.setEnabled(enabled);
    }

    /**
     * NumberKeyListener instances are returned unchanged. Any other listener, including null, is
     * wrapped, because null fails the instanceof test.
     */
    KeyListener filterKeyListener(KeyListener keyListener) {
        return isNotNumericListener(keyListener) ? this.emojiHelper.helper.wrapKeyListener(keyListener) : keyListener;
    }

    InputConnection createInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        EmojiEditTextHelper emojiEditTextHelper = this.emojiHelper;
        // A null connection is passed straight back instead of being wrapped.
        if (inputConnection == null) {
            return null;
        }
        return emojiEditTextHelper.helper.wrapInputConnection(inputConnection, outAttrs);
    }
}
