/*
 * Sizes and places a command window made of four children found by id: a list on top, a prompt and
 * input text side by side under it, and a keyboard at the bottom. onMeasure sizes the list,
 * measures the prompt to learn its width, then gives the input text exactly the width left beside
 * it; onLayout reads those measured sizes to stack the children. When a fragment has been passed
 * to setCommandFragment, each measure pass also caps the fragment's cell pool by how many cells
 * fit across the list.
 */
package com.mathworks.matlabmobile.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mathworks.matlabmobile.R;

import unnamed.CommandFragment;

public class CommandLayout extends ViewGroup {
    private CommandFragment commandFragment;

    public CommandLayout(Context context) {
        super(context);
    }

    public CommandLayout(Context context,
                         AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CommandLayout(Context context,
                         AttributeSet attrs,
                         int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        View listView = findViewById(android.R.id.list);
        View edittextView = findViewById(R.id.inputText);
        View promptView = findViewById(R.id.prompt);
        View keyboardView = findViewById(R.id.keyboard_view);

        // First Pass: List. Ask for exact width
        int specWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int specHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        listView.measure(specWidth, specHeight);
        // UpperBound the number of message cells in command window
        if(commandFragment != null) {
            CommandFragment fragment = commandFragment;
            int listWidth = listView.getMeasuredWidth();
            if (fragment.mainCellPool != null) {
                fragment.mainCellPool.setUpperBound(
                        (int) ((listWidth - fragment.horizontalPadding * 2) / fragment.cellWidth));
            }
        }

        // Second Pass: Prompt and inputText (only to measure). Ask for maximum size
        // since we don't know how much width the prompt is going to demand
        specWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        // This first measure of the input text is only provisional; it is measured again below
        // once the prompt width is known.
        edittextView.measure(specWidth, specHeight);
        promptView.measure(specWidth, specHeight);

        // Third Pass: Keyboard with exact width, then EditText with the width left next to the prompt
        int promptWidth = promptView.getMeasuredWidth();
        keyboardView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), specHeight);
        // Example: width 1080 and a prompt measuring 60 give the input text exactly 1020.
        specWidth = MeasureSpec.makeMeasureSpec(width - promptWidth, MeasureSpec.EXACTLY);
        edittextView.measure(specWidth, specHeight);
        
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed,
                            int l,
                            int t,
                            int r,
                            int b)
    {
        View listView = findViewById(android.R.id.list);
        View edittextView = findViewById(R.id.inputText);
        View promptView = findViewById(R.id.prompt);
        View keyboardView = findViewById(R.id.keyboard_view);
        int listHeight = listView.getMeasuredHeight();
        int promptWidth = promptView.getMeasuredWidth();
        int keyboardHeight = 0;
        int editTextHeight = edittextView.getMeasuredHeight();
        // Only a VISIBLE keyboard takes space; otherwise keyboardHeight stays 0 and the keyboard
        // is laid out with zero height at the bottom edge.
        if( keyboardView != null && ( keyboardView.getVisibility() == View.VISIBLE)) {
             keyboardHeight = keyboardView.getMeasuredHeight();
        }

        // Leave room below the list for the edittext and keyboard
        listHeight = Math.min(listHeight, b - editTextHeight - keyboardHeight);

        // Example: b of 1600, an input text 100 high and a visible keyboard 600 high cap the list
        // bottom at 900, where the prompt and input text row begins.
        if(listView != null) {
            listView.layout(l, t, r, listHeight);
        }
        if (promptView != null) {
            promptView.layout(l, listHeight, promptWidth, b - keyboardHeight);
        }
        if (edittextView != null) {
            edittextView.layout(promptWidth, listHeight, r, b - keyboardHeight);
        }
        if (keyboardView != null) {
            keyboardView.layout(l, b - keyboardHeight, r, b);
        }
    }

    public void setCommandFragment(CommandFragment commandFragment) {
        this.commandFragment = commandFragment;
    }
}
