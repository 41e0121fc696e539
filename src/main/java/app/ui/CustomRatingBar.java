package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * CustomRatingBar is a custom implementation of the RatingBar widget.
 */
public class CustomRatingBar extends RatingBar {

    // Helper that loads the attributes and provides the sample bitmap.
    private final IndeterminateProgressTint mTint;

    /**
     * Constructor used when creating a view programmatically in Java.
     * @param context The context in which the view is being created.
     */
    public CustomRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Constructor used when the view is being created from an XML layout file.
     * @param context The context in which the view is being created.
     * @param attrs The set of attributes associated with the view.
     */
    public CustomRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 2130969492);  // Default style attribute.
    }

    /**
     * Main constructor for the custom rating bar.
     * @param context The context in which the view is being created.
     * @param attrs The set of attributes associated with the view.
     * @param defStyleAttr The default style attribute for this view.
     */
    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // ThemeChecker and the tint helper both run only after the RatingBar constructor has
        // finished.
        super(context, attrs, defStyleAttr);

        // Check the context of the view.
        ThemeChecker.check(getContext());

        // The helper is created with this view and then applies the same attrs and default style
        // passed to super.
        mTint = new IndeterminateProgressTint(this);

        // Apply the specified attributes.
        mTint.applyTint(attrs, defStyleAttr);
    }

    /**
     * This method is called when the view is being measured. It allows the custom rating bar
     * to adjust its width based on the sample bitmap width.
     * 
     * @param widthMeasureSpec The horizontal space available.
     * @param heightMeasureSpec The vertical space available.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, so getMeasuredHeight below has a value.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Get the sample bitmap for calculating the width of the rating bar stars.
        Bitmap bitmap = mTint.getSampleBitmap();
        // Without a sample bitmap, the measurement from super is kept as is.
        if (bitmap != null) {
            // Calculate the total width of the rating bar based on the number of stars and bitmap width.
            int stars = getNumStars();
            // For example, a 24 px bitmap and 5 stars want 120. An AT_MOST spec of 100 gives 100
            // with MEASURED_STATE_TOO_SMALL set, an EXACTLY spec gives the spec size, and
            // UNSPECIFIED gives 120.
            int calculatedWidth = resolveSizeAndState(bitmap.getWidth() * stars, widthMeasureSpec, 0);

            // Adjust the rating bar size to fit the sample bitmap's width and number of stars.
            setMeasuredDimension(calculatedWidth, getMeasuredHeight());
        }
    }
}
