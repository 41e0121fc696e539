/*
 * Shows the page from the "Url" extra in a web view screen whose action bar and menu are set by
 * intent extras. "DisplayHomeAsUpEnabled" defaults to true, and "MenuResource" defaults to -1,
 * which means no menu is inflated. Up navigation finishes without setting a result, while the
 * close item finishes with RESULT_OK and an empty intent.
 */
package com.mathworks.matlabmobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

public class ToolbarWebViewActivity extends BaseWebViewActivity {
    /**
     * Read from the intent in onCreate; -1 makes onCreateOptionsMenu skip inflation and add no
     * items of its own.
     */
    private int menuResource;

    public ToolbarWebViewActivity() {
        menuResource = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.ǃ();

        boolean homeAsUpEnabled = getIntent().getBooleanExtra("DisplayHomeAsUpEnabled", true);
        actionBar.Ι(homeAsUpEnabled);
        actionBar.ı(true);

        menuResource = getIntent().getIntExtra("MenuResource", -1);
        loadUrl(getIntent().getStringExtra("Url"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuResource != -1) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(menuResource, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId =  item.getItemId();

        // Up finishes without calling setResult, so the caller receives RESULT_CANCELED, unlike
        // the close item below.
        if (itemId == android.R.id.home) {
            finish();
            overridePendingTransition(0, 0);
            return true;
        }
        else if (itemId == R.id.action_close) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            overridePendingTransition(0, 0);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
