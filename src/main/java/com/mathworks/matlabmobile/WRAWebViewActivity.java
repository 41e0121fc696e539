/*
 * Hosts a WebView for account pages opened from the login screen, with all cookies removed at
 * start and password and form saving turned off. Most target URLs load directly. The
 * activation-error and missing-user-id pages are reached by posting the stored credentials from
 * the background LoginPostTask, with the target as the redirect field. WebLoginClient, given the
 * create-account URL, handles page events, and finishWithResult closes with result -1.
 */
package com.mathworks.matlabmobile;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import o.WebLoginClient;
import o.Credentials;
import o.CredentialStore;
import o.UrlProvider;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class WRAWebViewActivity extends BaseWebViewActivity {
    private String targetUrl;

    public WRAWebViewActivity() {
        super();
    }

	/**
	 * Static accessors used by LoginPostTask, and usable by other classes, to read the target or
	 * finish with a result.
	 */
	public static String getTargetUrl(WRAWebViewActivity activity) {
		return activity.targetUrl;
	}

	public static void finishWithResult(WRAWebViewActivity activity) {
		activity.setResult(-1, new Intent());
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getActionBar().setDisplayShowTitleEnabled(false);
		this.getActionBar().setLogo(this.getResources().getDrawable(2130837578));
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		CookieSyncManager.createInstance(this);
		// Removing every cookie means each visit starts without a session left from earlier
		// browsing.
		CookieManager.getInstance().removeAllCookie();
        String createUrl = UrlProvider.getCreateAccountUrl(this);
        String activationErrorUrl = UrlProvider.getActivationErrorUrl(this);
        String missingUserIdUrl = UrlProvider.getMissingUserIdUrl(this);
        this.targetUrl = this.getIntent().getStringExtra("Url");

		Context applicationContext = this.getApplicationContext();
		this.webView.getSettings().setSavePassword(false);
		this.webView.getSettings().setSaveFormData(false);
		this.handleBackButton = false;
        WRAWebViewActivity host = this;
		this.webView.setWebViewClient(new WebLoginClient(host, createUrl, applicationContext));
		// Uses exact string comparison. The intent must carry a "Url" extra, or this dereferences
		// null.
		if (!this.targetUrl.equals(activationErrorUrl) && !this.targetUrl.equals(missingUserIdUrl)) {
            this.webView.loadUrl(this.targetUrl);
		} else {
			// These pages need an authenticated session, so log in first.
			(new LoginPostTask()).execute(new Context[]{applicationContext});
		}

	}

	protected void onResume() {
		super.onResume();
		// Cookie syncing runs only while the activity is in the foreground and stops again in
		// onPause.
		CookieSyncManager.getInstance().startSync();
	}

	protected void onPause() {
		super.onPause();
		CookieSyncManager.getInstance().stopSync();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// This one item id is treated as back navigation; every other item goes to the
			// superclass.
			case 16908332:
				this.onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	// Posts the stored credentials to the login form with the target URL as the redirect.
	final class LoginPostTask extends AsyncTask {
        private WRAWebViewActivity owner;

		private LoginPostTask() {
            super();
            this.owner = WRAWebViewActivity.this;
        }

        protected final Object doInBackground(Object[] params) {
            return this.postLoginForm((Context[]) params);
        }

        /**
         * Builds email, password, uri and submit form fields and URL-encodes them as UTF-8. The
         * body is posted to the support URL, and the uri field names the page to land on after
         * login.
         */
        private Void postLoginForm(Context... contexts) {
			Context app = contexts[0];
			Credentials credentials = CredentialStore.getCredentials(app);
			ArrayList nameValuePairs = new ArrayList();
			nameValuePairs.add(new BasicNameValuePair("email", credentials.email));
			nameValuePairs.add(new BasicNameValuePair("password", credentials.password));
			String uri = WRAWebViewActivity.getTargetUrl(this.owner);
			nameValuePairs.add(new BasicNameValuePair("uri", uri));
			nameValuePairs.add(new BasicNameValuePair("submit", "Log In"));
			String params = URLEncodedUtils.format(nameValuePairs, "UTF-8");

			// The WebView is driven on the UI thread.
			try {
                final byte[] body = params.getBytes("UTF8");
                this.owner.runOnUiThread(() -> this.owner.webView.postUrl(UrlProvider.getSupportUrl(app), body));
			} catch (UnsupportedEncodingException e) {
                // If encoding fails, falls back to loading the target page directly without
                // logging in.
                this.owner.runOnUiThread(() -> this.owner.webView.loadUrl(WRAWebViewActivity.getTargetUrl(this.owner)));
			}

			return null;
		}
	}
}
