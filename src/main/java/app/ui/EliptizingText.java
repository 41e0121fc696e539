package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text of a list panel, cut short with an ellipsis when it does not fit.
 */
public class EliptizingText extends AppCompatTextView {
    public EliptizingText(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }

    public EliptizingText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }

    public EliptizingText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }
}
