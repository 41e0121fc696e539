/*
 * Collects a computer address, connector password, port and display name in a form, prefilled from
 * the launching intent's extras, and then either connects with those settings or deletes the
 * entry. Field checks run when the keyboard action fires on a field and again when the done menu
 * item is pressed. Only the done item builds a ComputerSettings, updating the stored entry when
 * the intent's action is "edit", and hands it to a ConnectionController. The controller is wired
 * to this activity as both provider and listener, and its running task is carried across
 * configuration changes through RetainedState. Deletion returns an "action"="delete" result to the
 * caller, with a confirmation dialog first when the computer has unsaved files.
 */
package com.mathworks.matlabmobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.mathworks.matlabmobile.database.ComputerSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import core.ActivityIntents;
import core.ComputerManager;
import core.ComputerSettingsStore;
import core.ConnectionCallback;
import core.ConnectionController;
import core.ConnectionListener;
import core.ConnectionState;
import core.ConnectionStatus;
import core.DialogHandler;
import app.ui.DialogTags;
import core.DisconnectListener;
import core.ItemObserver;
import core.ListenerProvider;
import core.MenuHandler;
import core.MessageDialog;
import core.NetworkDialogs;
import core.SessionObserver;

/**
 * Of the ListenerProvider list methods, only getListeners returns state kept by this activity.
 */
@SuppressWarnings("deprecation")
public class ComputerLoginActivity extends AppCompatActivity implements TextView.OnEditorActionListener, ListenerProvider, ConnectionListener {
    /**
     * Holds this activity, added in onCreate; getListeners hands out this same list object, so
     * anything a caller adds or removes changes this list.
     */
    private List<ConnectionListener> listeners;
    /**
     * Created in onCreate and re-pointed at this instance in onResume. Its task is detached and
     * handed over in onRetainCustomNonConfigurationInstance.
     */
    private ConnectionController computerController;

    private EditText computerField;
    private EditText portField;
    private EditText passwordField;
    private EditText nameField;
    private TextView computerTitle;
    private TextView computerSummary;
    private TextView passwordTitle;
    private TextView passwordSummary;
    private TextView portTitle;
    private TextView portSummary;
    private TextView nameTitle;
    private TextView nameSummary;

    /**
     * Matches the whole string against 5 to 32 ASCII letters or digits: "abc12" passes, while
     * "abcd" (4 characters) and "abc-12" (a hyphen) fail.
     */
    private final static Pattern PASSWORD_PATTERN = Pattern.compile("^\\p{Alnum}{5,32}$");
    /**
     * True only between onPostResume and onPause; showDisconnectedDialog shows nothing while it is
     * false.
     */
    private boolean isResumed;

    /**
     * The positive button ends the activity with a delete result and then removes the computer
     * whose id is in the arguments. The negative button only closes the dialog.
     */
    public static class DeleteComputerDialog extends android.app.DialogFragment {
        @Override
        public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
            super.onCreateDialog(savedInstanceState);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
            builder.setMessage(2131952056);

            builder.setPositiveButton(2131951712, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((ComputerLoginActivity) getActivity()).finishWithDelete();
                    // Reads the id stored by newInstance, so the fragment must be created through
                    // newInstance for getArguments to hold it.
                    ComputerManager.getInstance().removeComputer(getArguments().getLong("computerId"));
                }
            });
            builder.setNegativeButton(2131951681, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // nothing to do, the dialog just closes
                }
            });
            return builder.create();
        }

        /**
         * Stores the id in the arguments bundle, which Android restores when it re-creates the
         * fragment; constructor fields would not survive that.
         */
        public static DeleteComputerDialog newInstance(long computerId) {
            DeleteComputerDialog fragment = new DeleteComputerDialog();

            Bundle args = new Bundle();
            args.putLong("computerId", computerId);
            fragment.setArguments(args);

            return fragment;
        }

        /**
         * Fails at attach time on any other activity, because the positive button casts
         * getActivity() to ComputerLoginActivity.
         */
        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            if (!(activity instanceof ComputerLoginActivity)) {
                throw new RuntimeException(DeleteComputerDialog.class.getName() +
                        " must attach to " + ComputerLoginActivity.class.getName());
            }
        }
    }

    /**
     * Wraps the controller's task so it can leave through onRetainCustomNonConfigurationInstance
     * and return through getLastCustomNonConfigurationInstance in the next instance.
     */
    public final class RetainedState {
        Object state;

        RetainedState(Object state) {
            this.state = state;
        }
    }

    public ComputerLoginActivity() {
        listeners = new ArrayList<ConnectionListener>();

        isResumed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binds each label, summary and field, fills the fields from intent extras and wires the
        // controller. Only after that does it pass any retained task to the controller's
        // restoreState.
        super.onCreate(savedInstanceState);
        setContentView(2131623973);

        computerTitle = (TextView) findViewById(R.id.my_computer_settings_label_view);
        computerTitle.setText(getResources().getString(2131951699));

        computerSummary = (TextView) findViewById(R.id.hostEdit);
        computerSummary.setText(getResources().getString(2131951700));

        computerField = (EditText)findViewById(R.id.computerEdit);
        // IME_ACTION_NEXT moves focus to the following field. The no-extract flag stops the
        // keyboard from replacing the form with a full-screen editor in landscape.
        computerField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        computerField.setHint("<" + getResources().getString(2131951701) + ">");
        computerField.setOnEditorActionListener(this);

        passwordTitle = (TextView) findViewById(R.id.connector_password_label_view);
        passwordTitle.setText(getResources().getString(2131951943));

        passwordSummary = (TextView) findViewById(R.id.passwordEdit);
        passwordSummary.setText(getResources().getString(2131951941));

        passwordField = (EditText)findViewById(R.id.passEdit);
        passwordField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        passwordField.setHint("<" + getResources().getString(2131951942) + ">");
        passwordField.setOnEditorActionListener(this);

        portTitle = (TextView) findViewById(R.id.port_label_view);
        portTitle.setText(getResources().getString(2131951955));

        portSummary = (TextView) findViewById(R.id.portEdit);
        portSummary.setText(getResources().getString(2131951953));

        portField = (EditText)findViewById(R.id.portField);
        portField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        // The hint shows the same default that getPort substitutes for an empty field.
        portField.setHint("<31415>");
        portField.setOnEditorActionListener(this);

        nameTitle = (TextView) findViewById(R.id.name_label_view);
        nameTitle.setText(getResources().getString(2131951906));

        nameSummary = (TextView) findViewById(R.id.nameEdit);
        nameSummary.setText(getResources().getString(2131951904));

        nameField = (EditText)findViewById(R.id.nameField);
        // Unlike the other three fields, this one requests no next action.
        nameField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        nameField.setHint("<" + getResources().getString(2131951905) + ">");
        nameField.setOnEditorActionListener(this);

        // Each extra is optional; a missing one leaves its field empty, so the hint shows.
        String computer = getIntent().getStringExtra("computer");
        String password = getIntent().getStringExtra("password");
        String port = getIntent().getStringExtra("port");
        String name = getIntent().getStringExtra("name");

        if (computer != null) {
            computerField.setText(computer);
        }

        if (password != null) {
            passwordField.setText(password);
        }

        if (port != null) {
            portField.setText(port);
        }

        if (name != null) {
            nameField.setText(name);
        }

        final ActionBar actionBar = getSupportActionBar();
        actionBar.ı();
        actionBar.ǃ();

        // This activity becomes the controller's provider and listener, and it is also the only
        // entry in listeners.
        computerController = ConnectionController.create(this);
        computerController.provider = this;
        computerController.listener = this;
        listeners.add(this);

        // Non-null only when this instance replaces one destroyed by a configuration change. Its
        // state is the task handed over in onRetainCustomNonConfigurationInstance, and it may
        // itself be null.
        RetainedState retainedState = (RetainedState)getLastCustomNonConfigurationInstance();
        if (retainedState != null) {
            computerController.restoreState(retainedState.state);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-assigned on every resume so the controller refers to this instance.
        computerController.provider = this;
        computerController.listener = this;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // onPostResume runs after the resume has completed, so dialogs are allowed only from that
        // point on.
        isResumed = true;
    }

    @Override
    public void onPause() {
        // Cleared before the superclass pause, so disconnection dialogs stop from this point.
        isResumed = false;

        super.onPause();
    }


    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // detach the running task from this activity before handing it over
        if (computerController.task != null) {
            computerController.task.setCallback(null);
        }
        // A RetainedState is returned even when there is no task; the next onCreate then passes
        // null to restoreState.
        return new RetainedState(computerController.task);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (view == computerField) {
            String computer = getComputerAddress();
            if (computer == null || computer.length() <= 0) {
                MessageDialog badComputerDialog = MessageDialog.newInstance(2131951865, 2131951866);

                badComputerDialog.show(getFragmentManager(), DialogTags.MISSING_COMPUTER_DIALOG_TAG.toString());
                return true;
            }
        }
        else if (view == passwordField) {
            // The whole text of the field must match PASSWORD_PATTERN.
            if (!PASSWORD_PATTERN.matcher(view.getText()).matches()) {
                MessageDialog badConnectorPassword = MessageDialog.newInstance(2131951825, 2131951826);

                badConnectorPassword.show(getFragmentManager(), DialogTags.INVALID_CONNECTOR_PASSWORD_DIALOG_TAG.toString());
                return true;
            }
        }
        else if (view == portField) {
            // Rewrites the field in place: empty becomes "31415" and non-numeric text becomes
            // "2147483647". The method still returns false, so focus moves on.
            view.setText(getPort());
        }
        return false;
    }

    private String getComputerAddress() {
        String address = computerField.getText().toString().trim();
        if (address.toLowerCase().startsWith("http://")) {
            address = address.substring(7);
        }
        return address;
    }

    /**
     * Returns "31415" for empty input, the trimmed text when Integer.parseInt accepts it, and
     * Integer.MAX_VALUE's digits otherwise. So "8080" stays, while "80a" and "99999999999" (beyond
     * int range) both become "2147483647".
     */
    private String getPort() {
        String port = portField.getText().toString().trim();
        if (port.length() == 0) {
            port = "31415";
        }
        else {
            try {
                Integer.parseInt(port);
            }
            catch(final NumberFormatException nfe) {
                port = Integer.toString(Integer.MAX_VALUE);
            }
        }
        return port;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Turns off the transition animation, as the other exits from this activity also do.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        // The "edit" action selects a different menu resource; onOptionsItemSelected handles the
        // done, cancel and delete ids.
        if ("edit".equals(getIntent().getStringExtra("action"))) {
            menuInflater.inflate(2131689474, menu);
        }
        else {
            menuInflater.inflate(2131689473, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done repeats both field checks, because it can be pressed without any keyboard action
        // having fired.
        switch(item.getItemId()) {
            case R.id.action_done:
                String computer = getComputerAddress();
                if (computer == null || computer.length() <= 0) {
                    MessageDialog badComputerDialog = MessageDialog.newInstance(2131951865, 2131951866);

                    badComputerDialog.show(getFragmentManager(), DialogTags.MISSING_COMPUTER_DIALOG_TAG.toString());
                    return true;
                }

                // Here the password is trimmed before matching, so surrounding spaces are ignored.
                String password = passwordField.getText().toString().trim();
                if (!PASSWORD_PATTERN.matcher(password).matches()) {
                    MessageDialog invalidPassword = MessageDialog.newInstance(2131951825, 2131951826);

                    invalidPassword.show(getFragmentManager(), DialogTags.INVALID_CONNECTOR_PASSWORD_DIALOG_TAG.toString());
                    return true;
                }

                // Is -1 when the intent has no "id" extra.
                long i = getIntent().getLongExtra("id", -1);

                password = passwordField.getText().toString().trim();
                String port = getPort();
                String name = nameField.getText().toString().trim();
                ComputerSettings computerSettings;

                // In edit mode, the stored entry is compared field by field with the new values,
                // and any difference resets ConnectionState before the entry is updated. Each
                // comparison is null-safe: a stored null matches only a null new value.
                if ("edit".equals(getIntent().getStringExtra("action"))) {
                    // When find gives null, the comparison and reset are skipped, but update is
                    // still called with i.
                    ComputerSettings origSettings = ComputerSettingsStore.find(i);

                    if (origSettings != null) {
                        boolean matchesOriginal = true;

                        String origComputer = origSettings.getComputer();
                        matchesOriginal &= (origComputer == null ?
                                computer == null : origComputer.equals(computer));

                        String origPassword = origSettings.getPassword();
                        matchesOriginal &= (origPassword == null ?
                                password == null : origPassword.equals(password));

                        String origPort = origSettings.getPort();
                        matchesOriginal &= (origPort == null ? port == null : origPort.equals(port));

                        String origName = origSettings.getName();
                        matchesOriginal &= (origName == null ? name == null : origName.equals(name));

                        // if anything has changed, reset the connection state
                        if (matchesOriginal == false ) {
                            ConnectionState.reset();
                        }
                    }

                    computerSettings = ComputerSettingsStore.update(i, computer, password, port, name);
                }
                else {
                    // Outside edit mode, a new ComputerSettings is built from the same four
                    // values.
                    computerSettings = new ComputerSettings(computer, password, port, name);
                }

                computerController.connect(computerSettings, false, null);

                return true;
            case R.id.action_cancel:
                // Cancel starts the main activity instead of calling finish, and sets no result.
                startActivity(ActivityIntents.createMainIntent(this));
                overridePendingTransition(0, 0);
                return true;
            case R.id.action_delete:
                final ComputerManager computerManager = ComputerManager.getInstance();

                // With unsaved files, the confirmation dialog carries out the delete when
                // confirmed. Otherwise the delete result is returned at once.
                if (computerManager.hasUnsavedFiles(getIntent().getLongExtra("id", -1)) == true) {
                    DeleteComputerDialog deleteDialog = DeleteComputerDialog.
                            newInstance(getIntent().getLongExtra("id", -1));
                    deleteDialog.show(getFragmentManager(), DialogTags.
                            DELETE_COMPUTER_WITH_UNSAVED_FILE_DIALOG_TAG.toString());
                }
                else {
                    finishWithDelete();
                }

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns RESULT_OK with action "delete" and the launching intent's id, which is -1 if absent.
     * The method removes nothing itself; DeleteComputerDialog calls ComputerManager.removeComputer
     * right after it.
     */
    private void finishWithDelete() {
        Intent result = new Intent();

        result.putExtra("action", "delete");
        result.putExtra("id", getIntent().getLongExtra("id", -1));
        setResult(Activity.RESULT_OK, result);

        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * This and the other list methods here, except getListeners, build a new empty list on each
     * call, so items added to the returned list are not kept.
     */
    @Override
    public final List<SessionObserver> getSessionObservers() {
        return new ArrayList<SessionObserver>();
    }

    @Override
    public final List<ConnectionListener> getListeners() {
        return listeners;
    }

    @Override
    public final List<ConnectionCallback> getCallbacks() {
        return new ArrayList<ConnectionCallback>();
    }

    @Override
    public final List<MenuHandler> getMenuHandlers() {
        return new ArrayList<MenuHandler>();
    }

    @Override
    public final List<DialogHandler> getDialogs() {
        return new ArrayList<DialogHandler>();
    }

    @Override
    public final List<ItemObserver> getItems() {
        return new ArrayList<ItemObserver>();
    }

    @Override
    public final void finishWithFreemiumStatus(boolean showFreemiumStatusMessage) {
        // RESULT_OK is always set; the "action" extra is added only when the message is requested.
        Intent result = new Intent();

        if (showFreemiumStatusMessage == true) {
            result.putExtra("action", "showFreemiumStatusMessage");
        }
        setResult(Activity.RESULT_OK, result);

        finish();
        overridePendingTransition(0,0);
    }

    @Override
    public final void showDisconnectedDialog(boolean isUnexpectedDisconnection, DisconnectListener dialogListener) {
        // Shows a dialog only while the activity is resumed and ConnectionStatus holds a non-empty
        // error message.
        if (isResumed && ConnectionStatus.getErrorMessage() != null && !ConnectionStatus.getErrorMessage().isEmpty()) {
            // The literal "NoNetwork" gets the dedicated network dialog; any other message is
            // shown as it is.
            if (ConnectionStatus.getErrorMessage().equals("NoNetwork")) {
                NetworkDialogs.showNoNetwork(this);
            }
            else {
                String message = ConnectionStatus.getErrorMessage();
                if (message == null) {
                    message = getResources().getString(2131951848);
                }
                MessageDialog disconnectedDialog = MessageDialog.withMessage(message, null);

                disconnectedDialog.show(getFragmentManager(), DialogTags.DISCONNECTED_DIALOG_TAG.toString());
            }
        }
    }

    /**
     * Interface callbacks that take no action in this activity.
     */
    @Override
    public final void onHidden() {

    }

    @Override
    public final void onDismissed() {

    }
}
