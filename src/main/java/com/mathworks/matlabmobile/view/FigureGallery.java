/*
 * Shows figure thumbnails in a Gallery and gives each child a background outline: the selected one
 * gets the highlighted outline and the others get the plain one. The outline is swapped during
 * drawing, in the static-transformation hook. A tap selects the thumbnail under the finger, using
 * the position recorded when the finger went down. A fling sets the public flinging flag, which
 * this class never clears.
 */
package com.mathworks.matlabmobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.mathworks.matlabmobile.R;

/**
 * The class <code>FigureGallery</code> is a Gallery view of thumbnails that outlines
 * the selected one.
 *
 */
public class FigureGallery extends Gallery {

    /**
     * Holds the adapter position under the finger at touch down; pointToPosition returns
     * INVALID_POSITION (-1) when the point is outside every child.
     */
    private int pressedPosition;

    /** True from a fling until the screen that shows the gallery takes the selection it lands on. */
    public boolean flinging;

    private Drawable normalDrawable;
    private Drawable selectedDrawable;

    public FigureGallery(Context context) {
        super(context);
        normalDrawable = context.getResources().getDrawable(R.drawable.gallery_thumbnail_outline);
        selectedDrawable = context.getResources().getDrawable(R.drawable.gallery_thumbnail_outline_selected);
    }

    public FigureGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalDrawable = context.getResources().getDrawable(R.drawable.gallery_thumbnail_outline);
        selectedDrawable = context.getResources().getDrawable(R.drawable.gallery_thumbnail_outline_selected);
    }

    public FigureGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        normalDrawable = context.getResources().getDrawable(R.drawable.gallery_thumbnail_outline);
        selectedDrawable = context.getResources().getDrawable(R.drawable.gallery_thumbnail_outline_selected);
    }

    /**
     * Gallery calls this for each child while drawing. It serves here as the place to swap
     * backgrounds, and the transformation itself is left to the superclass.
     */
    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        View selectedView = getSelectedView();
        Drawable selOutline = child == selectedView ? selectedDrawable : normalDrawable;
        child.setBackgroundDrawable(selOutline);
        return super.getChildStaticTransformation(child, t);
    }


    @Override
    public boolean onDown(MotionEvent e) {
        pressedPosition = this.pointToPosition((int)e.getX(), (int)e.getY());
        return super.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        flinging = true;
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    /**
     * Selects the tapped thumbnail directly without calling the superclass. A tap that began on
     * empty space returns false and changes nothing.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (pressedPosition >= 0) {
            setSelection(pressedPosition);
            return true;
        }
        return false;
    }
}
