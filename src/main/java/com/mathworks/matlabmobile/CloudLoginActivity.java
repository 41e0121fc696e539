/*
 * Shows one of two layouts depending on session state: a sign-in form filled from CredentialStore
 * whose login button is enabled only while both fields are non-empty, or a signed-in view with the
 * stored email and a logout button. Login, logout and account creation first ask EditorState about
 * unsaved files and, if there are any, confirm through LoginLogoutDialog or ConfirmationDialog
 * before going on. Logins run through LoginPresenter, whose result comes back in
 * handleLoginResult; failures open WRAWebViewActivity on an error page or show a numbered alert.
 * The presenter's LoginSession survives configuration changes inside RetainedState.
 */
package com.mathworks.matlabmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import o.CancelListener;
import o.Cipher;
import o.CipherConfig;
import o.ConfirmationDialog;
import o.CredentialStore;
import o.CryptoException;
import o.Credentials;
import o.CloudLoginDismissListener;
import app.ui.DialogTags;
import o.EditorState;
import o.HelpIntents;
import o.ListHolder;
import o.LoginConfirmListener;
import o.LoginPresenter;
import o.LoginSession;
import o.MessageDialogs;
import o.AccountCreateRunnable;
import o.ActivityHost;
import o.SessionState;
import o.UnsavedFileHandler;
import o.UrlProvider;

/**
 * The activity is its own click, text, editor-action and confirmation listener, so every callback
 * below has to tell its sources apart by view identity, view id or dialog tag.
 */
public class CloudLoginActivity extends Activity implements View.OnClickListener, TextWatcher, ListHolder, ActivityHost,
	TextView.OnEditorActionListener, ConfirmationDialog.DialogListener {

    /**
     * In the signed-in layout the sign-in widgets stay null, and in the sign-in layout
     * logoutButton stays null. onClick compares views by identity, so a null field never matches.
     */
    private TextView helpLink;
	private TextView createAccountLink;
	private Button loginButton;
    private Button logoutButton;
    private EditText emailField;
    private EditText passwordField;
    private TextView supportLink;
	/**
	 * Created in onCreate; onRetainNonConfigurationInstance reads its loginSession directly.
	 */
	private LoginPresenter presenter;
    /**
     * After onCreate it holds this activity; getObservers returns this same list, not a copy.
     */
    private ArrayList observers;

    public CloudLoginActivity() {
		this.observers = new ArrayList();
	}

	protected void onCreate(Bundle savedInstanceState) {
        Credentials credentials;

		super.onCreate(savedInstanceState);

        // The sign-in form is used unless the session is both initialized and in CLOUD mode.
        if (!SessionState.isInitialized() || !SessionState.getMode().equals(SessionState.LoginMode.CLOUD)) {
            this.setContentView(2130903042);
            this.emailField = (EditText) this.findViewById(2131623950);
            this.emailField.setImeOptions(268435461);
            this.emailField.setInputType(524288);
            credentials = CredentialStore.getCredentials(this);
            this.emailField.setText(credentials.email);
            // The text listener is added only after setText. Otherwise filling in the stored email
            // would call updateLoginButton before loginButton is assigned.
            this.emailField.addTextChangedListener(this);
            this.emailField.setTypeface(Typeface.DEFAULT);
            this.passwordField = (EditText) this.findViewById(2131623951);
            this.passwordField.setImeOptions(268435458);
            credentials = CredentialStore.getCredentials(this);
            this.passwordField.setText(credentials.password);
            this.passwordField.addTextChangedListener(this);
            this.passwordField.setOnEditorActionListener(this);
            this.passwordField.setTypeface(Typeface.DEFAULT);
            this.supportLink = (TextView) this.findViewById(2131623953);
            this.supportLink.setOnClickListener(this);
            this.createAccountLink = (TextView) this.findViewById(2131623954);
            this.createAccountLink.setOnClickListener(this);
            this.helpLink = (TextView) this.findViewById(2131623955);
            this.helpLink.setOnClickListener(this);
            this.loginButton = (Button) this.findViewById(2131623952);
            this.loginButton.setOnClickListener(this);
            // Because the listeners were attached after the fields were filled, the button's
            // starting state has to be set explicitly here.
            this.updateLoginButton();
        } else {
            this.setContentView(2130903043);
            credentials = CredentialStore.getCredentials(this);
            TextView emailDisplay = (TextView) this.findViewById(2131623958);
            emailDisplay.setText(credentials.email);
            this.logoutButton = (Button) this.findViewById(2131623959);
            this.logoutButton.setOnClickListener(this);
        }

		this.presenter = LoginPresenter.create(this);
		// Also repeated in onResume, so the presenter is bound again each time the activity
		// returns to the foreground.
		LoginPresenter.attach(this, this);
		this.observers.add(this);
		// A non-null value means the activity is being recreated after a configuration change, and
		// the old LoginSession is handed to the new presenter.
		RetainedState state = (RetainedState) this.getLastNonConfigurationInstance();
		if (state != null) {
			this.presenter.restore(state.session);
		}

	}

	protected void onResume() {
		super.onResume();
		LoginPresenter.attach(this, this);
	}

	public void onClick(View v) {
        if (v == this.loginButton) {
            this.confirmLogin();
        } else if (v == this.logoutButton) {
            EditorState state = EditorState.getInstance();
            // With unsaved files, the logout waits for the dialog; otherwise the activity finishes
            // right away.
            if (state.hasUnsavedFiles(0L)) {
                // The action string travels in the dialog's arguments, so its confirm listener
                // knows which action was requested.
                LoginLogoutDialog dialog = LoginLogoutDialog.newInstance(LoginLogoutDialog.LOGOUT_ACTION);
                dialog.show(this.getFragmentManager(), DialogTags.LOGOUT_WITH_UNSAVED_FILE_DIALOG_TAG.toString());
            } else {
                this.finishWithLogout();
            }
        } else if (v == this.supportLink) {
			String supportUrl = UrlProvider.getSupportUrl(this);
			Intent launchWebView = new Intent(this, WebViewActivity.class);
			launchWebView.putExtra("Url", supportUrl);
			// The support page is opened without back-button handling and without a transition
			// animation.
			launchWebView.putExtra("HandleBackButton", false);
			this.startActivity(launchWebView);
			this.overridePendingTransition(0, 0);
        } else if (v == this.createAccountLink) {
			EditorState state = EditorState.getInstance();
            if (state.hasUnsavedFiles(0L)) {
                // The confirmed choice comes back through onDialogConfirmed, which matches it by
                // this tag.
                ConfirmationDialog dialog = ConfirmationDialog.newInstance(2131230933, 2131230730, 2131230728);
                dialog.show(this.getFragmentManager(), DialogTags.CREATE_ACCOUNT_WITH_UNSAVED_FILE_DIALOG_TAG.toString());
            } else {
                String createAccountUrl = UrlProvider.getCreateAccountUrl(this);
                Intent launchWebView = new Intent(this, WRAWebViewActivity.class);
				launchWebView.putExtra("Url", createAccountUrl);
				// Request code 0 is the one onActivityResult checks to react when the account page
				// closes.
				this.startActivityForResult(launchWebView, 0);
				this.overridePendingTransition(0, 0);
			}
        } else if (v == this.helpLink) {
			Intent helpIntent = HelpIntents.createHelpIntent(this);
			this.startActivity(helpIntent);
			this.overridePendingTransition(0, 0);
		}

	}

    /**
     * Asks for confirmation only when the user is switching accounts and unsaved files exist.
     * Logging in again as the same account never prompts.
     */
    private void confirmLogin() {
        if (this.hasEmailChanged() && EditorState.getInstance().hasUnsavedFiles(0L)) {
            LoginLogoutDialog dialog = LoginLogoutDialog.newInstance(LoginLogoutDialog.LOGIN_ACTION);
            dialog.show(this.getFragmentManager(), DialogTags.LOGIN_WITH_UNSAVED_FILE_DIALOG_TAG.toString());
        } else {
            this.attemptLogin();
        }

    }

	private boolean hasEmailChanged() {
        Credentials oldCredentials = CredentialStore.getCredentials(this);
        String newEmail = this.emailField.getText().toString().trim();
        String oldEmail = oldCredentials.email.trim();
        return !newEmail.equals("") && !oldEmail.equals("") && !newEmail.equalsIgnoreCase(oldEmail);
	}

	/**
	 * Sends back result code -1 with a "logout" extra set to true, then closes without animation.
	 */
	private void finishWithLogout() {
		Intent intent = new Intent();
        this.setResult(-1, intent);
		intent.putExtra("logout", true);
		this.finish();
		this.overridePendingTransition(0, 0);
	}


    /**
     * Unsaved files are dropped only on an account switch, and this point is reached only after
     * the user confirmed or when there was nothing to lose. The password is trimmed just like the
     * email.
     */
    private void attemptLogin() {
		if (this.hasEmailChanged()) {
			UnsavedFileHandler.discard();
		}

        String email = this.emailField.getText().toString().trim();
        String password = this.passwordField.getText().toString().trim();
        this.presenter.login(new Credentials(email, password, this), false, null);
	}

	/**
	 * Runs when the account web page (request 0) returns with result -1. If the stored credentials
	 * are still incomplete, the missing fields are cleared and a message is shown; otherwise the
	 * activity logs in with them. The null checks cover the signed-in layout, where the fields
	 * were never assigned.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 0 && resultCode == -1) {
            Credentials credentials = CredentialStore.getCredentials(this);
			if (credentials.email.isEmpty() || credentials.password.isEmpty()) {
				if (credentials.email.isEmpty() && this.emailField != null) {
                    this.emailField.setText("");
                    this.emailField.requestFocus();
				}

				if (credentials.password.isEmpty() && this.passwordField != null) {
                    this.passwordField.setText("");
				}

				MessageDialogs dialog = MessageDialogs.newInstance(2131230832);
				dialog.show(this.getFragmentManager(), DialogTags.ACCOUNT_CREATED_DIALOG_TAG.toString());
			} else {
                Credentials newCredentials = CredentialStore.getCredentials(this);
                this.presenter.login(newCredentials, false, null);
			}
		}

	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.updateLoginButton();
	}

	/**
	 * Uses untrimmed lengths, so whitespace alone enables the button. onEditorAction trims before
	 * deciding.
	 */
	private void updateLoginButton() {
		this.loginButton.setEnabled(this.emailField.length() > 0 && this.passwordField.length() > 0);
	}

	public void afterTextChanged(Editable s) {
	}

	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(0, 0);
	}

	/**
	 * The getters for attached fragments, retained tasks and pending dialogs each return a new
	 * empty list, so anything a caller adds to them is not kept.
	 */
	public final ArrayList getAttachedFragments() {
		return new ArrayList();
	}

	public final ArrayList getObservers() {
		return this.observers;
	}

	public final ArrayList getRetainedTasks() {
		return new ArrayList();
	}

	public final ArrayList getPendingDialogs() {
		return new ArrayList();
	}

    /**
     * Static entry points that let other classes reach the private login and logout paths.
     */
    public static void triggerLogin(CloudLoginActivity activity) {
        activity.attemptLogin();
    }

    public static void triggerLogout(CloudLoginActivity activity) {
        activity.finishWithLogout();
    }

	/**
	 * The keyboard is hidden only when MatlabActivity.shouldHideKeyboard allows it and some view
	 * has focus. The activity then finishes with result -1 either way.
	 */
	public final void closeAndHideKeyboard() {
		if (MatlabActivity.shouldHideKeyboard()) {
            View view = this.getWindow().getCurrentFocus();
			if (view != null) {
                IBinder token = view.getWindowToken();
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(token, 2);
			}
		}

        this.setResult(-1, new Intent());
        this.finish();
		this.overridePendingTransition(0, 0);
	}

	public final void onSessionIdle() {
	}

	/**
	 * A success needs no action here. On failure the error key decides: MissingUserId opens its
	 * web page; EmailNotVerified shows dialog 2; InvalidActivationKey or UserNotEntitled opens the
	 * activation-error page; any other non-empty key shows dialog 1; a null or empty key shows
	 * nothing.
	 */
	public final void handleLoginResult(boolean result) {
		if (!result) {
			if ("SecurityService.MissingUserId".equals(SessionState.getErrorKey())) {
                String missingUserIdUrl = UrlProvider.getMissingUserIdUrl(this);
                Intent launchWebView = new Intent(this, WRAWebViewActivity.class);
				launchWebView.putExtra("Url", missingUserIdUrl);
				this.startActivityForResult(launchWebView, 0);
				this.overridePendingTransition(0, 0);
			} else if ("SecurityService.EmailNotVerified".equals(SessionState.getErrorKey())) {
                this.showDialog(2);
			} else if (!"SecurityService.InvalidActivationKey".equals(SessionState.getErrorKey())
				&& !"SecurityService.UserNotEntitled".equals(SessionState.getErrorKey())) {
                // Reached for any key other than the two activation keys.
                if (SessionState.getErrorKey() != null && !SessionState.getErrorKey().isEmpty()) {
                    this.showDialog(1);
                }
            } else {
				String activationErrorUrl = UrlProvider.getActivationErrorUrl(this);
                Intent launchWebView = new Intent(this, WRAWebViewActivity.class);
				launchWebView.putExtra("Url", activationErrorUrl);
				this.startActivityForResult(launchWebView, 0);
				this.overridePendingTransition(0, 0);
			}
        }
	}

	public final void onSessionChanged() {
	}

	public Object onRetainNonConfigurationInstance() {
        // Detach the running login session from this activity so it can be handed to the recreated one.
        LoginPresenter loginPresenter = this.presenter;
        if (loginPresenter.loginSession != null) {
            loginPresenter.loginSession.setView(null);
        }

        // The returned state is never null, so the recreated activity calls restore even when no
        // session was running, passing null.
        LoginSession session = loginPresenter.loginSession;
        RetainedState state = new RetainedState(session);
        return state;
    }

	/**
	 * Only the create-account confirmation acts. AccountCreateRunnable runs synchronously before
	 * the page opens, just as the no-unsaved-files branch of onClick opens it.
	 */
	public final void onDialogConfirmed(ConfirmationDialog dialog) {
        if (DialogTags.CREATE_ACCOUNT_WITH_UNSAVED_FILE_DIALOG_TAG.toString().equals(dialog.getTag())) {
			(new AccountCreateRunnable(this)).run();
			String createAccountUrl = UrlProvider.getCreateAccountUrl(this);
			Intent launchWebView = new Intent(this, WRAWebViewActivity.class);
			launchWebView.putExtra("Url", createAccountUrl);
			this.startActivityForResult(launchWebView, 0);
			this.overridePendingTransition(0, 0);
		}

	}

	/**
	 * Handles only the password field, and only for an IME action (null event) or a key event with
	 * action 0. It returns true to consume it, otherwise false so default handling continues.
	 */
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (v.getId() == 2131623951 && (event == null || event.getAction() == 0)) {
			if (this.emailField.getText().toString().trim().length() > 0 && this.passwordField.getText().toString().trim().length() > 0) {
                this.confirmLogin();
			} else {
                this.showDialog(0);
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * showDialog caches dialog 1 after its first creation, so its message is reset here to the
	 * current error key each time it is shown.
	 */
	protected void onPrepareDialog(int id, Dialog d) {
		super.onPrepareDialog(id, d);
		AlertDialog ad;
		switch (id) {
			case 1:
				ad = (AlertDialog) d;
				ad.setMessage(SessionState.getErrorKey());
				break;
			default:
				break;
		}

	}

	/**
	 * Id 0 is the empty-fields message, 1 shows the session error key, and 2 is the
	 * email-not-verified message; any other id yields null.
	 */
	protected Dialog onCreateDialog(int id) {
        Dialog dialog;
		switch (id) {
			case 0:
				dialog = this.buildAlertDialog("", this.getResources().getString(2131230744));
				break;
			case 1:
				dialog = this.buildAlertDialog("", SessionState.getErrorKey());
				break;
			case 2:
				dialog = this.buildAlertDialog("", this.getResources().getString(2131230831));
				break;
			default:
				dialog = null;
				break;
		}

		return dialog;
	}

	/**
	 * The title is empty, and the single positive button is handled by CloudLoginDismissListener.
	 */
	private AlertDialog buildAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message).setPositiveButton(this.getResources().getString(2131230903), new CloudLoginDismissListener(this));
        return builder.create();
	}

    /**
     * Carries the LoginSession across a configuration change. It also holds static helpers that
     * encrypt or decrypt a string using a CipherConfig.
     */
    public final static class RetainedState {
		LoginSession session;

		RetainedState(LoginSession session) {
			this.session = session;
		}

        public RetainedState() {

        }

        /**
         * On first use, while the config is enabled, a cipher is created and stored in the config
         * so later calls reuse it. A disabled config returns the value unchanged.
         */
        public static String decrypt(CipherConfig cipherConfig, String value) throws CryptoException {
            if (cipherConfig.enabled) {
                if (cipherConfig.cipher == null) {
                    cipherConfig.cipher = CipherConfig.createCipher();
                }
                return decryptWith(cipherConfig.cipher, cipherConfig.key, value);
            } else {
                return value;
            }
        }

        public static String encrypt(CipherConfig cipherConfig, String value) throws CryptoException {
            if (cipherConfig.enabled) {
                if (cipherConfig.cipher == null) {
                    cipherConfig.cipher = CipherConfig.createCipher();
                }
                return encryptWith(cipherConfig.cipher, cipherConfig.key, value);
            } else {
                return value;
            }
        }

        /**
         * Any exception from the cipher is wrapped in CryptoException, so callers handle a single
         * checked type.
         */
        private static String decryptWith(Cipher cipher, String key, String value) throws CryptoException {
            try {
                return cipher.decrypt(key, value);
            } catch (Exception e) {
                throw new CryptoException(e);
            }
        }

        private static String encryptWith(Cipher cipher, String key, String value) throws CryptoException {
            try {
                return cipher.encrypt(key, value);
            } catch (Exception e) {
                throw new CryptoException(e);
            }
        }
    }

    /**
     * The action is kept in the fragment arguments, so it survives the dialog's recreation.
     */
    public static class LoginLogoutDialog extends DialogFragment {
        private static String actionKey = "action";
        public static String LOGIN_ACTION = "login";
        public static String LOGOUT_ACTION = "logout";

        public LoginLogoutDialog() {
        }

        public Dialog onCreateDialog(Bundle savedInstanceState) {
            super.onCreateDialog(savedInstanceState);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            String action = this.getArguments().getString(actionKey);
            // If the action is neither constant, no message is set, but both buttons are still
            // added.
            if (LOGIN_ACTION.equals(action)) {
                builder.setMessage(2131230929);
            } else if (LOGOUT_ACTION.equals(action)) {
                builder.setMessage(2131230928);
            }

            builder.setPositiveButton(2131230730, new LoginConfirmListener(this, action));
            builder.setNegativeButton(2131230728, new CancelListener(this));
            return builder.create();
        }

        public static LoginLogoutDialog newInstance(String action) {
            LoginLogoutDialog dialog = new LoginLogoutDialog();
            Bundle args = new Bundle();
            args.putString(actionKey, action);
            dialog.setArguments(args);
            return dialog;
        }

		/**
		 * Fails fast at attach time when the host is not CloudLoginActivity.
		 */
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			if (!(activity instanceof CloudLoginActivity)) {
				throw new RuntimeException(LoginLogoutDialog.class.getName() + " must attach to " + CloudLoginActivity.class.getName());
			}
		}
	}
}
