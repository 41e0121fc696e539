package com.mathworks.matlabmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import common.DeviceDetectionUtil;

public class WelcomeActivity extends Activity implements View.OnClickListener {

    private TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        messageView = (TextView) findViewById(R.id.launch_message);
        messageView.setText(Html.fromHtml(getApplicationContext().getString(R.string.welcome_message)));
        messageView.setOnClickListener(this);
    }

    /**
     * Called when a view is clicked.
     *
     * @param view the clicked view.
     */
    @Override
    public void onClick(View view) {

        // difference between the display height and the root view height
        View activityWelcome = findViewById(R.id.activity_welcome);
        int bHeight = activityWelcome.getHeight();
        int wHeight = getResources().getDisplayMetrics().heightPixels;
        // Example: a 1920-pixel display with a 1776-pixel root view gives diff = 144, the height
        // the root view does not cover.
        int diff = wHeight - bHeight;

        final Context context = getApplicationContext();
        // The device type is recomputed only when the measured difference changes, so repeated
        // clicks with the same layout start no new thread.
        if (DeviceDetectionUtil.realScreenHeight != diff) {
            DeviceDetectionUtil.realScreenHeight = diff;                  // update the real screen height
            new Thread(new DeviceDetectionUtil.SetDeviceTypeRunnable(context)).start(); // Update device type on a different thread
        }

        // return the result
        String loginto = (view.getId() == R.id.launch_message) ? "cloud" : "";

        Intent intent = new Intent();
        intent.putExtra("loginto", loginto);
        setResult(Activity.RESULT_OK, intent);
        WelcomeActivity.this.finish();

        // overriding the pending transitions
        WelcomeActivity.this.overridePendingTransition(0, 0);
    }
}
