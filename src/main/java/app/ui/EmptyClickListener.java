package app.ui;

import android.view.View;

/**
 * Click listener that does nothing: setting it makes a view clickable, so the view takes the taps
 * that would otherwise reach the views beneath it.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
