/*
 * Text view that, in every constructor, sets hyphenation frequency to 0 (the platform's "none")
 * and applies text setting 0 through TextViewSupport.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

public class HyphenatedView extends CompatTextView {
    public HyphenatedView(Context context) {
        super(context);
        // Repeated in each constructor so the settings hold whether the view is built in code or
        // inflated from XML.
        setHyphenationFrequency(0);
        TextViewSupport.applyTextSetting(this, 0);
    }

    public HyphenatedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setHyphenationFrequency(0);
        TextViewSupport.applyTextSetting(this, 0);
    }

    public HyphenatedView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setHyphenationFrequency(0);
        TextViewSupport.applyTextSetting(this, 0);
    }
}
