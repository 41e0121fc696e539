package app.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class FilterEditText
extends EditText {

    public FilterEditText(Context context) {
        super(context);
        // setFilters replaces the whole filter array, including any set up by the superclass from
        // attributes, such as a length limit.
        this.setFilters(new InputFilter[] { new MarkupInputFilter() });
    }

    public FilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFilters(new InputFilter[] { new MarkupInputFilter() });
    }

    public FilterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFilters(new InputFilter[] { new MarkupInputFilter() });
    }

    /**
     * performLongClick may throw IllegalStateException; the exception is ignored.
     */
    @Override
    public boolean performLongClick() {
        // When the IllegalStateException is caught, the long click is reported as not handled.
        try {
            return super.performLongClick();
        } catch (IllegalStateException e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Turn off Word Completion, so that we don't get the bar above the soft keyboard showing
     * possible word completions.
     */
    @Override
    public boolean isSuggestionsEnabled() {
        // Always false, so the keyboard's word-suggestion bar is turned off for this field.
        return false;
    }

}
