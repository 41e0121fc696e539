/*
 * Send-button click handler for the share screen: it passes its stored activity to the static
 * ShareActivity.send and ignores the clicked view.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.ShareActivity;

/**
 * OnClickListener that calls ShareActivity.send
 * @class ShareSendListener
 */
public final class ShareSendListener implements View.OnClickListener {
    /**
     * The share activity given at construction; kept for every click while the listener is
     * registered.
     */
    private ShareActivity activity;
    
    //~ Constructors ...........................................................................................................................

    /**
     * @constructor ShareSendListener
     */
    public ShareSendListener (ShareActivity activity) {
        this.activity = activity;
    }
    
    //~ Methods ................................................................................................................................

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View view) {
        ShareActivity.send (this.activity);
    }
}

// ShareSendListener
