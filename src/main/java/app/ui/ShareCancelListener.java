/*
 * Cancel-button click handler for the share screen: it passes its stored activity to the static
 * ShareActivity.cancel and ignores the clicked view.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.ShareActivity;

/**
 * OnClickListener that calls ShareActivity.cancel
 * @class ShareCancelListener
 */
public final class ShareCancelListener implements View.OnClickListener {
    /**
     * The share activity given at construction; kept for every click while the listener is
     * registered.
     */
    private ShareActivity activity;
    
    //~ Constructors ...........................................................................................................................

    /**
     * @constructor ShareCancelListener
     */
    public ShareCancelListener (ShareActivity activity) {
        this.activity = activity;
    }
    
    //~ Methods ................................................................................................................................

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View view) {
        ShareActivity.cancel (this.activity);
    }
}

// ShareCancelListener
