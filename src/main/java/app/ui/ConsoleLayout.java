/*
 * Lays out a command console: an output list on top, a suggestion box and the command input side
 * by side below it, and a no-connection view and a background that both cover the whole area.
 * Measuring sizes the input to sit beside the suggestion box. When a controller is set, measuring
 * also tells its activity how many characters fit on one output line. Touches go first to a scale
 * gesture detector and then to the font size model, and a pinch in progress is taken from the
 * children by interception.
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mathworks.matlabmobile.MatlabFragmentActivity;

public class ConsoleLayout extends ViewGroup {

    /**
     * Font size model; its pinching flag carries the pinch state from one touch event to the next.
     */
    private PinchZoomDetector viewModel;
    private ConsoleController consoleController;
    private ScaleGestureDetector scaleDetector;
    private ZoomGestureListener zoomListener;

    private Typeface monoTypeface;

    public ConsoleLayout(final Context context) {
        super(context);
        initialize(context);
    }

    public ConsoleLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ConsoleLayout(
            final Context context,
            final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * All three constructors call this, so zoomListener exists before setFontSizeViewModel hands
     * it the model.
     */
    private void initialize(final Context context) {
        zoomListener = new ZoomGestureListener(UsageReporter.AppScreen.COMMAND.toString());
        scaleDetector = new ScaleGestureDetector(context , zoomListener);
        // Quick scale (double tap then drag) is off, so only two-finger pinches change the scale.
        scaleDetector.setQuickScaleEnabled(false);
        monoTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/VeraMono.ttf");
        // Without splitting, a multi-touch sequence is not divided among children, so both fingers
        // of a pinch reach the same handler.
        setMotionEventSplittingEnabled(false);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A child with id outputText must exist once the view is attached.
        TextView outputView = (TextView)findViewById(R.id.outputText);
        outputView.setTypeface(monoTypeface);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        final View outputLayout = findViewById(android.R.id.list);
        final View inputLayout = findViewById(R.id.commandEditText);
        final View suggestBox = findViewById(R.id.suggestBox);
        final View noConnectionView = findViewById(R.id.noConnectionView);
        final View background = findViewById(R.id.consoleLayout);

        final int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        final int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        // The input is measured here and again below, once the suggestion box width is known and
        // its exact width can be set.
        inputLayout.measure(widthSpec, heightSpec);
        suggestBox.measure(widthSpec, heightSpec);
        // Example: width 1080 and a 120-pixel suggestion box give the input exactly 960 pixels.
        final int promptWidth = width - suggestBox.getMeasuredWidth();
        inputLayout.measure(MeasureSpec.makeMeasureSpec(promptWidth, MeasureSpec.EXACTLY), heightSpec);
        // The output may use at most the height left beside the suggestion box; onLayout limits it
        // further by the input's height.
        final int outputHeight = height - suggestBox.getMeasuredHeight();
        outputLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(outputHeight, MeasureSpec.AT_MOST));

        final int fullWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int fullHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        noConnectionView.measure(fullWidth, fullHeight);
        background.measure(fullWidth, fullHeight);

        // tell the activity how many characters fit on one output line
        if (consoleController != null) {
            final int outputWidth = outputLayout.getMeasuredWidth();
            try {
                final MatlabFragmentActivity outputAdapter = consoleController.activity;
                if (outputAdapter != null) {
                    float textWidth = 0;
                    final TextView outputView = consoleController.outputTextView;

                    final Paint outputPaint = outputView != null ? outputView.getPaint() : null;
                    if (outputPaint != null) {
                        // the width of a 'w' estimates the width of one character
                        final String charStr = "w";
                        textWidth = (float) outputPaint.measureText(charStr);
                    }

                    if (textWidth > 0) {
                        // Example: output 1080 wide, padding 20 and a 'w' 26 wide give (1080 - 40)
                        // / 26 = 40 characters, with the cast dropping any fraction. Nothing is
                        // reported without a paint, and any exception is swallowed so that
                        // measuring still completes.
                        int maxPerLine = (int) ((outputWidth - (consoleController.outputPadding * 2)) / textWidth);
                        outputAdapter.setCharsPerLine(maxPerLine);
                    }
                }
            } catch (Throwable ignore) {
            }
        }
        // The spec sizes are used whatever the spec mode, so the layout always fills what the
        // parent offers.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(
            final boolean changed, final int left, final int top, final int right, final int bottom) {
        final View outputList = findViewById(android.R.id.list);
        final View inputLayout = findViewById(R.id.commandEditText);
        final View suggestBox = findViewById(R.id.suggestBox);
        final View background = findViewById(R.id.consoleLayout);
        final View popupLayout = findViewById(R.id.noConnectionView);

        final int outputHeight = outputList.getMeasuredHeight();
        final int suggestBoxWidth = suggestBox.getMeasuredWidth();
        final int inputViewHeight = inputLayout.getMeasuredHeight();

        final int width = right - left;
        final int height = bottom - top;
        // The input row may take at most half the height; the output gets the rest, but never more
        // than its measured height.
        final int maxDisplay = height / 2;
        // place the elements
        int topPartHeight = height - inputViewHeight;
        if (inputViewHeight > maxDisplay) {
            topPartHeight = maxDisplay;
        }

        // Example: height 1600, input 200 and output 900 give 1400 and then 900, so the bottom row
        // spans 900 to 1600. An input of 1000 first caps the top at 800.
        topPartHeight = Math.min(outputHeight, topPartHeight);

        outputList.layout(0, 0, width, topPartHeight);
        suggestBox.layout(0, topPartHeight, suggestBoxWidth, height);
        inputLayout.layout(suggestBoxWidth, topPartHeight, width, height);
        popupLayout.layout(0, 0, width, height);
        background.layout(0, 0, width, height);
    }

    public void setCommandFragment(final ConsoleController commandFragment) {
        this.consoleController = commandFragment;
    }

    public void setFontSizeViewModel(final PinchZoomDetector element) {
        this.viewModel = element;
        zoomListener.setPinchZoom(element);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewModel != null && viewModel.pinching) {
            final int action = event.getAction();
            // Masking drops the pointer index bits so that ACTION_POINTER_UP matches whichever
            // finger lifts.
            final int n = action & (MotionEvent.ACTION_MASK);
            if ((n == MotionEvent.ACTION_UP) || (n == MotionEvent.ACTION_CANCEL) ||
                            (n == MotionEvent.ACTION_POINTER_UP)) {
                viewModel.pinching = false;
                // Lifting any finger ends the pinch, and the flag tells the listener whether it
                // was cancelled. The event is consumed.
                zoomListener.finishScale(
                        scaleDetector, n == MotionEvent.ACTION_CANCEL);
                return true;
            }
        }

        // let scale detector take a first crack
        scaleDetector.onTouchEvent(event);

        if (viewModel != null) {
            boolean touchHandled = viewModel.onTouchEvent(event);

            // Consuming the event here, together with interception, keeps the children from acting
            // on a pinch.
            if (scaleDetector.isInProgress()) {
                viewModel.pinching = true; // block moving elements
                touchHandled = true;
            }
            if (touchHandled) {
                return true;
            }
        }
        // Without a model, only the scale detector sees the event, and it is never consumed.
        return false;
    }

    /**
     * Runs every event through onTouchEvent first so scale gestures can be
     * taken before the children see them.
     *
     * @param event the motion event
     * @return true if the event is intercepted
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // A true result makes the framework send ACTION_CANCEL to the child that held the gesture
        // and deliver the rest of it straight to onTouchEvent.
        if (onTouchEvent(event)) {
            return true;
        }

        // tell the rest of the system
        return super.onInterceptTouchEvent(event);
    }

}
