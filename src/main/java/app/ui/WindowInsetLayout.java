/*
 * A LinearLayout that can be given a Slot listener through setOnFitSystemWindowsListener and
 * applies the default LinearLayout handling to insets passed to fitSystemWindows.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WindowInsetLayout extends LinearLayout implements Slots
{
    private Slot listener;

    public WindowInsetLayout(Context context)
    {
        super(context);
    }

    public WindowInsetLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setOnFitSystemWindowsListener(Slot listener)
    {
        this.listener = listener;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets)
    {
        // Returns whether the superclass consumed the insets.
        return super.fitSystemWindows(insets);
    }
}
