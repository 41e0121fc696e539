/*
 * Adds tick marks to a SeekBar on top of what RatingHelper does. applyTint reads the styled
 * attributes once and sets the bar's thumb. It keeps the tick-mark drawable in the thumb field,
 * records any tick-mark tint list and mode, and tints that drawable. The other methods keep that
 * one drawable's state in step with the bar and paint it at evenly spaced points.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

class SeekBarHelper extends RatingHelper
{
	private Drawable thumb;
	private ColorStateList tintList = null;
	private PorterDuff.Mode tintMode = null;
	/**
	 * These flags record whether a tint was given in the attributes, so applyTint changes the
	 * drawable only for values that were actually set.
	 */
	private boolean hasTintList = false;
	private boolean hasTintMode = false;
	private final SeekBar seekBar;

	SeekBarHelper(SeekBar seekBar){
		super(seekBar);
		this.seekBar = seekBar;
	}

	@Override
	void applyTint(AttributeSet attrs, int defStyleAttr) {
		super.applyTint(attrs, defStyleAttr);
	  AttributeReader attributes = AttributeReader.obtain(seekBar.getContext(), attrs, MatlabConstants.ArrayConstants.seekBar, defStyleAttr, 0);
    
		View view = seekBar;
		ViewTintHelper.applyTint(view, view.getContext(), MatlabConstants.ArrayConstants.seekBar, attrs, attributes.getAttributes(), defStyleAttr, 0);

		Drawable drawable = attributes.getDrawable(MatlabConstants.ArrayConstants.seekBarThumb);
		if (drawable != null) {
			seekBar.setThumb(drawable);
		}
		setThumbDrawable(attributes.getDrawableOrNull(MatlabConstants.ArrayConstants.seekBarTickMark));
		if (attributes.hasValue(MatlabConstants.ArrayConstants.seekBarTickMarkTintMode)) {
			tintMode = NumberUtils.toMode(attributes.getInt(MatlabConstants.ArrayConstants.seekBarTickMarkTintMode, -1), tintMode);
			hasTintMode = true;
		}
		if (attributes.hasValue(MatlabConstants.ArrayConstants.seekBarTickMarkTint)) {
			tintList = attributes.getColorStateList(MatlabConstants.ArrayConstants.seekBarTickMarkTint);
			hasTintList = true;
		}
		// Released only after the last attribute read; applyTint then tints the tick-mark drawable
		// just stored.
		attributes.recycle();
		applyTint();
	}

	void setThumbDrawable(Drawable drawable){
		Drawable drawable0 = thumb;
		if (drawable0 != null) {
			// Detaches the old drawable so it no longer asks the bar to redraw.
			drawable0.setCallback(null);
		}
		thumb = drawable;
		if (drawable != null) {
			// With the bar as its callback, the drawable can ask the bar to redraw.
			drawable.setCallback(seekBar);
			DrawableCompat.setLayoutDirection(drawable, ViewTintHelper.getLayoutDirection(seekBar));
			if (drawable.isStateful()) {
				drawable.setState(seekBar.getDrawableState());
			}
			applyTint();
		}
		seekBar.invalidate();
	}

	private void applyTint(){
		Drawable drawable = thumb;
		if (drawable != null && (hasTintList || hasTintMode)) {
			// mutate gives the drawable its own state, so tinting leaves other drawables from the
			// same resource unchanged; the wrapped drawable replaces the stored one.
			drawable = DrawableCompat.wrap(drawable.mutate());
			thumb = drawable;
			if (hasTintList) {
				DrawableCompat.setTintList(drawable, tintList);
			}
			if (hasTintMode) {
				DrawableCompat.setTintMode(thumb, tintMode);
			}
			if (thumb.isStateful()) {
				thumb.setState(seekBar.getDrawableState());
			}
		}
	}

	void jumpToCurrentState(){
		Drawable drawable = thumb;
		if (drawable != null) {
			drawable.jumpToCurrentState();
		}
	}

	void drawableStateChanged(){
		Drawable drawable = thumb;
		// The bar is redrawn only when setState reports that the drawable's look changed.
		if (drawable != null && drawable.isStateful() && drawable.setState(seekBar.getDrawableState())) {
			seekBar.invalidateDrawable(drawable);
		}
	}

	void drawTickMarks(Canvas canvas){
		int i,j;
		float f;
		Drawable drawable = thumb;
		if (drawable == null) {
			return;
		}
		j = seekBar.getMax();
		// With max 0 or 1, no marks are drawn.
		if (j <= 1) {
			return;
		}
		i = drawable.getIntrinsicWidth();
		int k = drawable.getIntrinsicHeight();
		// Bounds are centered on the origin, so each mark is centered on the point the canvas is
		// moved to; an intrinsic size of -1 gives a 2-pixel box.
		i = i >= 0 ? i / 2 : 1;
		k = k >= 0 ? k / 2 : 1;
		thumb.setBounds(-i, -k, i, k);
		// This is the content width per step. For example, width 220 with 10 padding on each side
		// and max 4 gives 50, so the loop draws max+1 marks at x = 10, 60, 110, 160, 210.
		f = (float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / (float) j;
		i = canvas.save();
		canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
		for (k = 0; k <= j; ++k) {
         thumb.draw(canvas);
         canvas.translate(f, 0.0f);
      }
      // Restoring to the saved count undoes every translation made in the loop.
      canvas.restoreToCount(i);
    }
}
