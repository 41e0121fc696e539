package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the settings rows (id switchStyleWidget); SensorButton extends it.
 */
public class ButtonBinding2 extends SwitchCompat {
    public ButtonBinding2(Context context) {
        super(context);
    }

    public ButtonBinding2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ButtonBinding2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
