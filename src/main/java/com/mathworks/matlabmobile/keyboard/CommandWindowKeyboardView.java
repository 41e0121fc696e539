package com.mathworks.matlabmobile.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.ShiftKeyboard;

/**
 * Command window keyboard that treats a fast move over the upper part of the keys as a swipe, and
 * stops it from being read as a key press.
 */
public class CommandWindowKeyboardView extends KeyboardBaseView {

    private boolean swiping;
    private boolean multiTouch;
    private int lastX;
    private int lastY;
    private int swipeLimitY;
    /**
     * Starts at Integer.MAX_VALUE so that no move counts as a swipe until setKeyboard sets a real
     * threshold.
     */
    private int swipeDistanceSq = Integer.MAX_VALUE;

    public CommandWindowKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommandWindowKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        getKeyboard();
        super.setKeyboard(keyboard);

        // Sets the swipe limit a 1/7 of the keyboard's width
        swipeDistanceSq = keyboard.getMinWidth() / 7;
        // Squared so it can be compared with dx*dx + dy*dy without a square root. For example,
        // width 700 gives 100, then 10000.
        swipeDistanceSq *= swipeDistanceSq;
        // Only the upper three quarters of the keyboard are considered for swipes
        swipeLimitY = keyboard.getHeight() * 3 / 4;
    }
    
    @Override
    protected final boolean handleKey(Keyboard.Key key)
    {
        switch(key.codes[0]) {
        case -1:
            // A key whose first code is -1 is reported as code -101 with no key codes, and it
            // never reaches super.handleKey.
            getOnKeyboardActionListener().onKey(-101, null, -1, -1);
            return true;

        default:
            return super.handleKey(key);
        }
    }

    @Override
    protected final CharSequence applyShiftCase(CharSequence text) {
        // Only uppercase short texts whose first character is a lowercase letter,
        // so symbols like "#" and "&" are left unchanged.
        if(getKeyboard().isShifted() && !TextUtils.isEmpty(text) && text.length() < 3 && Character.isLowerCase(text.charAt(0))) {
            // Uses the keyboard's locale, not the device default, so the case mapping follows the
            // keyboard language.
            String upperText = text.toString().toUpperCase(getKeyboardLocale());
            return upperText;
        }
        return text;
    }

    /**
     * Sets the shift state of the keyboard. If a {@link ShiftKeyboard} is used, the
     * shift key and its icon are updated as well.
     * @return true if the keyboard is a {@link ShiftKeyboard}
     */
    public final boolean setShiftState(boolean shifted) {
        Keyboard keyboard = getKeyboard();
        if( keyboard instanceof ShiftKeyboard) {
            ShiftKeyboard shiftKeyboard = (ShiftKeyboard) keyboard;
            if (shiftKeyboard.shiftKey != null) {
                if (shifted) {
                    shiftKeyboard.shiftKey.on = true;
                    shiftKeyboard.shiftKey.icon = shiftKeyboard.shiftIcon;
                    shiftKeyboard.shiftState = 2;
                } else {
                    shiftKeyboard.shiftKey.on = false;
                    shiftKeyboard.shiftKey.icon = shiftKeyboard.shiftIcon;
                    shiftKeyboard.shiftState = 1;
                }
            }
            // The whole view is marked dirty even when shiftKey is null, so every key is redrawn
            // in the new case.
            dirtyRect.union(0, 0, getWidth(), getHeight());
            drawPending = true; // Ask for a redraw in onDraw()
            invalidate();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        getKeyboard();
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean consumeTouch =false;

        // Ignore gestures performed with more than one finger until all fingers are up
        if(event.getPointerCount() > 1) {
            multiTouch = true;
        }

        // Events during a multi-touch gesture still reach super, but lastX and lastY are not
        // updated.
        if(multiTouch) {
            // Skip the event if we are in multiTouch, until all fingers are up
            if(action == MotionEvent.ACTION_UP){
                multiTouch = false;
            }
        } else { // Process here if single touch

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Receive ACTION_DOWN. Clearing flags etc.
                    swiping = false;
                    multiTouch = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (swiping) {
                        // End of a swipe: send a down event at the release point
                        // before the up event is passed on
                        MotionEvent releaseTouchEvent = MotionEvent.obtain(event.getEventTime(),
                                event.getEventTime(), MotionEvent.ACTION_DOWN, x, y,
                                event.getMetaState());
                        super.onTouchEvent(releaseTouchEvent);
                        releaseTouchEvent.recycle();
                        swiping = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = lastX - x;
                    int dy = lastY - y;
                    // Detect horizontal or vertical swipe
                    if (dx * dx + dy * dy > swipeDistanceSq && (lastY < swipeLimitY || y < swipeLimitY) ) {
                        // When a swipe starts, send an up event at the last position
                        // so the touch is released before the gesture continues
                        if(!swiping) {
                            swiping = true;
                            MotionEvent swipeTouchEvent = MotionEvent.obtain(event.getEventTime(),
                                    event.getEventTime(), MotionEvent.ACTION_UP, lastX, lastY,
                                    event.getMetaState());
                            super.onTouchEvent(swipeTouchEvent);
                            swipeTouchEvent.recycle();
                        }
                        // Once swiping, every move is consumed so the base view never sees it. It
                        // then gets a synthetic down and the real up at the release point.
                        consumeTouch = true;
                    } else if( swiping) {
                        consumeTouch = true;
                    }
                    break;
                default:
                    break;
            }

            // Also updated on ACTION_DOWN, so the first move is compared with the down position.
            lastX = x;
            lastY = y;
        }

        if (consumeTouch) {
            return true;
        }
        
        event.getAction();
        return super.onTouchEvent(event);
    }
}
