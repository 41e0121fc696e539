/*
 * Text view that first measures normally. If the last laid-out line ends in an ellipsis, it allows
 * up to two lines at the medium text appearance size and measures again.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.util.AttributeSet;

public class EllipsizingTextView extends CompatTextView {
  public EllipsizingTextView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
  }

  public EllipsizingTextView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public EllipsizingTextView(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    Layout layout = this.getLayout();
    if (layout != null) {
      int lineCount = layout.getLineCount();
      if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
        // The last line is cut off: allow two lines at the medium text appearance size.
        this.setSingleLine(false);
        this.setMaxLines(2);
        // With a null attribute set, only the medium text appearance theme attribute and default
        // style supply the size.
        TypedArray a = this.getContext().obtainStyledAttributes((AttributeSet) null,
            AppResources.ArrayConstants.ELLIPSIS_ATTRS, android.R.attr.textAppearanceMedium,
            android.R.style.TextAppearance_Medium);
        int textSize = a.getDimensionPixelSize(AppResources.ArrayConstants.TEXT_SIZE_ATTR, 0);
        // A zero result means no size was found, so the current size is kept; unit 0 means the
        // value is in pixels.
        if (textSize != 0) {
          this.setTextSize(0, (float) textSize);
        }

        a.recycle();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    }
  }
}
