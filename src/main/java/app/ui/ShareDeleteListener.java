/*
 * Delete-button click handler for the share screen: it passes its stored activity to the static
 * ShareActivity.delete and ignores the clicked view.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.ShareActivity;

/**
 * OnClickListener that calls ShareActivity.delete
 * @class ShareDeleteListener
 */
public final class ShareDeleteListener implements View.OnClickListener {
    /**
     * The share activity given at construction; kept for every click while the listener is
     * registered.
     */
    private ShareActivity activity;
    
    //~ Constructors ...........................................................................................................................

    /**
     * @constructor ShareDeleteListener
     */
    public ShareDeleteListener (ShareActivity activity) {
        this.activity = activity;
    }
    
    //~ Methods ................................................................................................................................

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View view) {
        ShareActivity.delete (this.activity);
    }
}

// ShareDeleteListener
