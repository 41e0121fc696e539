/*
 * Paints a Keyboard's keys as flat rectangles and turns touches into listener calls. setKeyboard
 * swaps the key set and asks for layout and drawing, and onMeasure sizes the view to the
 * keyboard's height. onDraw paints each key in the pressed, sticky-on or normal colour.
 * onTouchEvent tracks one pressed key from down to up, finding it with keyAt; pressedKey is the
 * state that touch handling and drawing share.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Draws a Keyboard's keys and reports touches on them. Whoever changes the keys marks dirtyRect
 * and redraw and then invalidates the view; the next draw paints the keys again.
 */
public class BaseKeyboardView extends View {

    /** What the view reports: a key went down or up, a key was chosen, text was chosen. */
    public interface KeyboardActionListener {
        void onPress(int primaryCode);

        void onRelease(int primaryCode);

        /** x and y are where the key was touched, in view coordinates. */
        void onKey(int primaryCode, int[] keyCodes, int x, int y);

        void onText(CharSequence text);

        void onSwipeRight();
    }

    /**
     * Null until setKeyboard; while null the view measures zero high, draws nothing and ignores
     * touches.
     */
    public Keyboard baseKeyboard;
    public final Rect dirtyRect = new Rect();
    public boolean redraw;

    private KeyboardActionListener listener;
    /**
     * The key touched at ACTION_DOWN, painted in the pressed colour; null when the touch missed
     * every key, and after up, cancel or setKeyboard.
     */
    private Keyboard.Key pressedKey;
    private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect keyRect = new Rect();
    private float downX;

    public BaseKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnKeyboardActionListener(KeyboardActionListener listener) {
        this.listener = listener;
    }

    public void setKeyboard(Keyboard keyboard) {
        baseKeyboard = keyboard;
        pressedKey = null;
        requestLayout();
        // The whole view is marked dirty; before the first layout getWidth and getHeight are zero.
        dirtyRect.union(0, 0, getWidth(), getHeight());
        redraw = true;
        invalidate();
    }

    public Keyboard getKeyboard() {
        return baseKeyboard;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = baseKeyboard == null ? 0 : baseKeyboard.getHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        redraw = false;
        dirtyRect.setEmpty();
        if (baseKeyboard == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // A gap of one density pixel, at least 1 px, is left on each side of every key.
        int inset = Math.max(1, (int) getResources().getDisplayMetrics().density);
        for (Keyboard.Key key : baseKeyboard.getKeys()) {
            keyRect.set(left + key.x + inset, top + key.y + inset,
                    left + key.x + key.width - inset, top + key.y + key.height - inset);
            boolean down = key == pressedKey;
            boolean on = key.sticky && key.on;
            // Pressed wins over a sticky key that is on, which wins over the normal colour.
            keyPaint.setColor(down ? 0xFF7A7A7A : on ? 0xFF1E6FB5 : 0xFF3C3C3C);
            canvas.drawRect(keyRect, keyPaint);
            Drawable icon = key.icon;
            if (icon != null) {
                // The icon keeps its intrinsic size but is clamped to the key and centred: a 48 px
                // icon on a 40 px wide key gets 40 px and x = centerX - 20.
                int w = Math.min(icon.getIntrinsicWidth(), keyRect.width());
                int h = Math.min(icon.getIntrinsicHeight(), keyRect.height());
                int x = keyRect.centerX() - w / 2;
                int y = keyRect.centerY() - h / 2;
                icon.setBounds(x, y, x + w, y + h);
                icon.draw(canvas);
            } else if (key.label != null) {
                String label = key.label.toString();
                if (baseKeyboard.isShifted() && label.length() == 1) {
                    label = label.toUpperCase(java.util.Locale.US);
                }
                // ascent is negative and descent positive, so this centres the text box: ascent
                // -14 and descent 4 put the baseline at centerY + 5.
                float y = keyRect.centerY() - (labelPaint.descent() + labelPaint.ascent()) / 2;
                canvas.drawText(label, keyRect.centerX(), y, labelPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (baseKeyboard == null) {
            return false;
        }
        // Touch points are moved into keyboard coordinates, the space of key.x and key.y that
        // keyAt tests.
        int x = (int) event.getX() - getPaddingLeft();
        int y = (int) event.getY() - getPaddingTop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                pressedKey = keyAt(x, y);
                if (pressedKey != null && listener != null) {
                    listener.onPress(pressedKey.codes[0]);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                Keyboard.Key key = pressedKey;
                pressedKey = null;
                invalidate();
                if (listener == null) {
                    return true;
                }
                // A long stroke to the right is a swipe, not a key.
                if (event.getX() - downX > getWidth() / 2f) {
                    if (key != null) {
                        listener.onRelease(key.codes[0]);
                    }
                    listener.onSwipeRight();
                    return true;
                }
                // The key chosen is the one pressed at down, not the one under the finger at up; x
                // and y are the up position.
                if (key != null) {
                    listener.onRelease(key.codes[0]);
                    if (key.text != null) {
                        listener.onText(key.text);
                    } else {
                        listener.onKey(key.codes[0], key.codes, x, y);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedKey = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Returns the first key in list order whose half-open rectangle holds the point, so a shared
     * edge belongs to the key to its right or below; null when no key holds it.
     */
    private Keyboard.Key keyAt(int x, int y) {
        List<Keyboard.Key> keys = baseKeyboard.getKeys();
        for (Keyboard.Key key : keys) {
            if (x >= key.x && x < key.x + key.width && y >= key.y && y < key.y + key.height) {
                return key;
            }
        }
        return null;
    }
}
