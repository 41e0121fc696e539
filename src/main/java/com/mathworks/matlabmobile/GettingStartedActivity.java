/*
 * Shows the getting started web page in the inherited web view and, when the done button is
 * pressed, closes with an OK result and no exit animation.
 */
package com.mathworks.matlabmobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import unnamed.GettingStartedUrls;

public class GettingStartedActivity extends BaseWebViewActivity implements View.OnClickListener {
    private Button doneButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        doneButton = (Button) findViewById(R.id.gsdone);
        doneButton.setOnClickListener(this);

        // Load the getting started page
        webView.loadUrl(GettingStartedUrls.getGettingStartedUrl(this));
        pageLoaded = false;
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_OK, new Intent());
        finish();
        // Zero for both animations closes the activity with no transition; the call comes right
        // after finish so it applies to this exit.
        overridePendingTransition(0, 0);
    }
}
