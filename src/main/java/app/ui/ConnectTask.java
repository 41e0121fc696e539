/*
 * Connects the app to a requested connection on a background thread, then settles dialogs and UI
 * once the run ends. runTask points the client endpoint and SessionStore at the connection's mosh
 * endpoint and copies credentials into SessionStore, where non-null constructor values win over
 * the connection's own. It then authenticates and fetches an access token, and when a compute
 * session exists it looks up that session's routing host and connects to it. The result is null or
 * the NoInternetException that stopped the run, and onPostExecute turns it into the no-internet
 * path or a normal UI update with a possible freemium warning or tier-change dialog. The static
 * ConnectionManager.connecting flag is set true during the run and cleared by onPostExecute or
 * cancelTask, with a local broadcast each time.
 */
package app.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.mathworks.matlabmobile.MatlabApplication;
import com.mathworks.mlsclient.api.dataobjects.wra.GetCurrentComputeResourceResponseDO;
import com.mathworks.mlsclient.api.dataobjects.wra.GetCurrentUserResponseDO;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;

/**
 * Holds the target connection and optional credential overrides; parent is the task that started
 * this one, and onPostExecute may hand it the progress dialog and report it complete.
 */
public final class ConnectTask extends DialogTask<Void, Void, Object> {
    private final ConnectionInfo connectionInfo;
    final boolean isRetry;
    /**
     * When non-null, authToken, userName and hostName replace the matching values of a
     * DefaultConnection in SessionStore; null means the connection's own value is used.
     */
    private final String authToken;
    private final String userName;
    private final String hostName;

    public ConnectTask(MobileSessionManager sessionManager, String message, ConnectionInfo info, boolean isRetry, DialogTask previousTask, String userName, String authToken, String hostName) {
        super(sessionManager, true, true, message, true);
        this.connectionInfo = info;
        this.isRetry = isRetry;
        // parent is inherited from DialogTask; getTask and getTaskHandle both return it.
        this.parent = previousTask;
        this.userName = userName;
        this.authToken = authToken;
        this.hostName = hostName;
    }

    @Override
    protected final Object doInBackground(Void... params) {
        // Returns null on every path that finishes or hands its error to the manager; only a
        // NoInternetException comes back as the result.
        return runTask();
    }

    public final DialogTask getTask() {
        return this.parent;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Steps run in a fixed order: endpoint reset, credential storage, connecting broadcast, auth
     * and default messages, access token, compute resource lookup, session connect. A cancelled
     * task does nothing and returns null.
     */
    private Object runTask() {
        boolean connectionChanged;
        NoInternetException error = null;
        if (!isCancelled()) {
            // The connection recorded last time is compared with the requested one; when they
            // differ the loading state is reset here and the app UI is rebuilt further down, while
            // reconnecting to the same connection keeps the current UI.
            DefaultConnection lastConnection = (DefaultConnection) SessionStore.dispatch(new Object[]{MatlabApplication.getAppContext()}, 359038374, -359038371, (int) System.currentTimeMillis());
            if (this.connectionInfo.isSameConnectionAs(lastConnection)) {
                connectionChanged = false;
            } else {
                this.manager.setLoading(false, null, true, false, false);
                connectionChanged = true;
            }
            MobileSessionManager mobileSessionManager = this.manager;
            String moshEndpoint = this.connectionInfo.getMoshEndpoint();
            ServiceEndpointBase serviceEndpoint = mobileSessionManager.client.getEndpoint();
            // The mosh endpoint is written both to the client's endpoint and to SessionStore.
            serviceEndpoint.moshEndpoint = moshEndpoint;
            SessionStore.refreshLicense();
            SessionStore.setMoshEndpoint(moshEndpoint);
            ServiceEndpointBase endpointConfig = this.manager.client.getEndpoint();
            // Building the URLs from a null host and clearing routingHost drops any routing host
            // from an earlier compute session; a new one is set only when the compute resource
            // lookup below returns one.
            endpointConfig.httpUrl = ServiceEndpointBase.buildHttpUrl(null);
            endpointConfig.wsUrl = ServiceEndpointBase.buildWsUrl(null);
            endpointConfig.routingHost = null;
            RecentFiles.setReloadRequired(true);
            ConnectionInfo info = this.connectionInfo;
            // Only a DefaultConnection goes on to authenticate; for any other ConnectionInfo the
            // method stops after the endpoint reset and returns null.
            if (info instanceof DefaultConnection) {
                BaseConnection defaultConnection = (DefaultConnection) info;
                // The connection's host name is stored first so that a non-null hostName override,
                // written a few steps later, replaces it.
                SessionStore.setHostName(defaultConnection.getHostName());
                if (this.userName != null) {
                    String overrideUserName = this.userName;
                    SessionStore.dispatch(new Object[]{overrideUserName}, 722829266, -722829266, (int) System.currentTimeMillis());
                } else {
                    SessionStore.setUserName(defaultConnection.getUserName());
                }
                if (this.authToken != null) {
                    String overrideAuthToken = this.authToken;
                    SessionStore.dispatch(new Object[]{overrideAuthToken}, 698270821, -698270820, (int) System.currentTimeMillis());
                } else {
                    SessionStore.setAuthToken(defaultConnection.getAuthToken());
                }
                if (this.hostName != null) {
                    SessionStore.setHostName(this.hostName);
                }
                SessionStore.setSessionKey(defaultConnection.getSessionKey());
                // Credentials are saved before any network call, so they persist even if the steps
                // below fail.
                SessionStore.saveSession(MatlabApplication.getAppContext(), SessionStore.refreshLicense());
                if (connectionChanged) {
                    final MobileSessionManager manager = this.manager;
                    // resetAppUI works on views, so it is posted to the activity's UI thread;
                    // runTask itself runs inside doInBackground.
                    manager.activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            manager.resetAppUI();
                        }
                    });
                }
                // Marks a connect as in progress and tells local listeners; onPostExecute or
                // cancelTask clears the flag and broadcasts again.
                ConnectionManager.connecting = true;
                Intent taskProgress = new Intent(ConnectionManager.connectingAction);
                LocalBroadcastManager.getInstance(MatlabApplication.getAppContext()).sendBroadcast(taskProgress);
                // Right after an association finishes, the connect waits six seconds before
                // calling the service; an interrupt just ends the wait early.
                if ((this.parent instanceof AssociateTask) && ((AssociateTask) this.parent).stage == AssociateTask.AssociateStage.POST_ASSOCIATE) {
                    try {
                        Thread.sleep(6000L);
                    } catch (InterruptedException e) {
                    }
                }
                try {
                    MobileSessionManager mobileSessionManager2 = this.manager;
                    // Any keep-alive task from a previous session is cancelled and cleared, and
                    // the HTTP client's cookies are removed before the new session's requests.
                    ScheduledFuture<?> scheduledFuture = MobileSessionManager.keepAliveTask;
                    if (scheduledFuture != null) {
                        scheduledFuture.cancel(true);
                        MobileSessionManager.keepAliveTask = null;
                    }
                    mobileSessionManager2.httpClient.getCookieStore().removeAll();
                    // Three calls follow in order: the auth message when logged in, the default
                    // message when an auth token exists, then the access token. A
                    // NoInternetException is rethrown to the outer catch and becomes the result;
                    // any other ServiceException goes to the manager and ends the task with null.
                    if (SessionStore.isLoggedIn()) {
                        try {
                            HashMap<String, String> headers = new HashMap<>();
                            headers.put("mwauthtoken", SessionStore.getAuthToken());
                            String authResponse = mobileSessionManager2.apiClient.execute(SessionStore.getSessionKey(), ServiceProtocol.ProtocolMessages.getAuthMessage(), null, headers);
                            SessionStore.dispatch(new Object[]{ServiceProtocol.ProtocolMessages.parse(authResponse)}, 2025312686, -2025312681, (int) System.currentTimeMillis());
                        } catch (NoInternetException e2) {
                            throw e2;
                        } catch (ServiceException e3) {
                            mobileSessionManager2.handleServiceError(e3, this, false);
                            return null;
                        }
                    }
                    if (!TextUtils2.isBlank(SessionStore.getAuthToken())) {
                        try {
                            String defaultResponse = mobileSessionManager2.apiClient.execute(SessionStore.getSessionKey(), ServiceProtocol.ProtocolMessages.getDefaultMessage(), null, null);
                            SessionStore.dispatch(new Object[]{ServiceProtocol.ProtocolMessages.parse(defaultResponse)}, 2025312686, -2025312681, (int) System.currentTimeMillis());
                        } catch (NoInternetException e4) {
                            throw e4;
                        } catch (ServiceException e5) {
                            mobileSessionManager2.handleServiceError(e5, this, false);
                            return null;
                        }
                    }
                    try {
                        SessionManager.getInstance().getAndStoreAccessToken();
                    } catch (NoInternetException e13) {
                        throw e13;
                    } catch (ServiceException e14) {
                        // Only the unauthorized code gets the dedicated auth error; any other
                        // detail goes to the generic service error handler.
                        if ("SecurityService.UserNotAuthorized".equals(e14.detail)) {
                            MobileSessionManager.showAuthError(e14.detail, this);
                            return null;
                        }
                        mobileSessionManager2.handleServiceError(e14, this, false);
                        return null;
                    }
                    // Without both a compute session and a compute endpoint there is nothing to
                    // connect to, so the manager's onNoSession handles it instead.
                    String computeMoshEndpoint = (String) SessionStore.dispatch(new Object[0], 475101546, -475101542, (int) System.currentTimeMillis());
                    if (SessionStore.getComputeSession() != null && computeMoshEndpoint != null) {
                        ServiceEndpointBase serviceEndpoint2 = mobileSessionManager2.client.getEndpoint();
                        serviceEndpoint2.moshEndpoint = computeMoshEndpoint;
                        SessionStore.refreshLicense();
                        SessionStore.setMoshEndpoint(computeMoshEndpoint);
                        if (!isCancelled()) {
                            try {
                                // The request is queued through getWraService and then sent with a
                                // fresh random id; the response container is read for the compute
                                // resource object.
                                mobileSessionManager2.client.getWraService().getCurrentComputeResource(SessionStore.getComputeSession());
                                GetCurrentComputeResourceResponseDO currentResourceObj = mobileSessionManager2.client.sendRequest(UUID.randomUUID().toString()).getObject(GetCurrentComputeResourceResponseDO.class);
                                if (!isCancelled()) {
                                    if (currentResourceObj != null) {
                                        // A faulted response with either auth code shows the auth
                                        // error. Any other fault, a null object, or a response
                                        // lacking a compute token, session id or routing host
                                        // falls through to finishTask and taskFinished below.
                                        if (currentResourceObj.hasFaults()) {
                                            String errorCode = ResponseErrors.getFaultCode(currentResourceObj.getMessageFaults());
                                            if ("SecurityService.UserNotAuthorized".equals(errorCode) || "SecurityService.UserNotEntitled".equals(errorCode)) {
                                                MobileSessionManager.showAuthError(errorCode, this);
                                                return null;
                                            }
                                        } else if (currentResourceObj.getComputeToken() != null && !TextUtils.isEmpty(currentResourceObj.getComputeToken().getComputeSessionId()) && !TextUtils.isEmpty(currentResourceObj.getRoutingHost())) {
                                            // Unlike the reset at the start, the URLs are now
                                            // built from the returned routing host, and the
                                            // compute token is stored before connecting.
                                            String routingHost = currentResourceObj.getRoutingHost();
                                            ServiceEndpointBase serviceEndpoint3 = mobileSessionManager2.client.getEndpoint();
                                            serviceEndpoint3.httpUrl = ServiceEndpointBase.buildHttpUrl(routingHost);
                                            serviceEndpoint3.wsUrl = ServiceEndpointBase.buildWsUrl(routingHost);
                                            serviceEndpoint3.routingHost = routingHost;
                                            mobileSessionManager2.storeComputeToken(currentResourceObj.getComputeToken());
                                            try {
                                                // A ServiceException from connectSession or
                                                // onSessionReady skips the follow-up requests and
                                                // drops to the finishing steps after this try; a
                                                // NoInternetException is rethrown.
                                                mobileSessionManager2.connectSession(currentResourceObj.getComputeToken().getComputeSessionId(), this);
                                                if (!isCancelled()) {
                                                    mobileSessionManager2.onSessionReady();
                                                }
                                                // The account screen shows the user as the server reports them.
                                                try {
                                                    mobileSessionManager2.client.getEndpoint().requestSender().enqueue(RequestFactory2.createCurrentUserRequest(SessionStore.getComputeSession()));
                                                    GetCurrentUserResponseDO user = mobileSessionManager2.client.sendRequest(UUID.randomUUID().toString()).getObject(GetCurrentUserResponseDO.class);
                                                    // Display name and email change only on a fault-free
                                                    // response that carries user info; otherwise the
                                                    // values stored earlier stay.
                                                    if (user != null && user.getUserInfo() != null && !user.hasFaults()) {
                                                        SessionStore.setUserName(user.getUserInfo().getDisplayName());
                                                        SessionStore.setEmail(user.getUserInfo().getEmailAddress());
                                                    }
                                                } catch (ServiceException eUser) {
                                                    eUser.getMessage();
                                                }
                                                if (!isCancelled()) {
                                                    try {
                                                        // Each eval is sent as its own request, and a
                                                        // failure of either is ignored, so the connect still
                                                        // completes.
                                                        mobileSessionManager2.client.getComputeClient().eval("mls.internal.figure.MobileEventsController.reset();", 0);
                                                        mobileSessionManager2.client.sendRequest(UUID.randomUUID().toString());
                                                    } catch (ServiceException e8) {
                                                        e8.getMessage();
                                                    }
                                                }
                                                if (!isCancelled()) {
                                                    try {
                                                        mobileSessionManager2.client.getComputeClient().eval("dbquit all", 0);
                                                        mobileSessionManager2.client.sendRequest(UUID.randomUUID().toString());
                                                    } catch (ServiceException e9) {
                                                        e9.getMessage();
                                                    }
                                                }
                                                // If the manager is already connected or has a
                                                // pending connect, this task ends, resets the
                                                // manager's state and returns before the loading and
                                                // save steps below.
                                                if (!isCancelled() && (ConnectionManager.connected || mobileSessionManager2.hasPendingConnect())) {
                                                    mobileSessionManager2.onTaskEnded(this);
                                                    mobileSessionManager2.resetState();
                                                    return null;
                                                }
                                            } catch (NoInternetException e6) {
                                                throw e6;
                                            } catch (ServiceException e7) {
                                            }
                                            // Reached when connectSession failed, or when the
                                            // session was set up but neither a connection nor a
                                            // pending connect is reported; the session is then
                                            // saved again and the task finished, unless it was
                                            // cancelled.
                                            if (!isCancelled()) {
                                                mobileSessionManager2.setLoading(false, "", true, true, false);
                                                SessionStore.saveSession(mobileSessionManager2.activity, SessionStore.refreshLicense());
                                                mobileSessionManager2.taskFinished(this);
                                            }
                                            return null;
                                        }
                                    }
                                    if (!isCancelled()) {
                                        // finishTask and taskFinished run only if the task was not
                                        // cancelled in the meantime.
                                        mobileSessionManager2.finishTask(this, true);
                                        mobileSessionManager2.taskFinished(this);
                                    }
                                }
                            } catch (NoInternetException e10) {
                                throw e10;
                            } catch (MissingHandlerException e11) {
                                // A missing handler and other service errors both report through
                                // the manager and then mark this task finished.
                                mobileSessionManager2.handleMissingHandler(e11, this, true);
                                mobileSessionManager2.taskFinished(this);
                            } catch (ServiceException e12) {
                                mobileSessionManager2.handleServiceError(e12, this, true);
                                mobileSessionManager2.taskFinished(this);
                            }
                        }
                    } else {
                        mobileSessionManager2.onNoSession(this);
                    }
                } catch (NoInternetException e15) {
                    // Any NoInternetException from the steps above ends up here and is returned,
                    // so onPostExecute can route it to onNoInternet.
                    error = e15;
                }
            }
        }
        return error;
    }

    /**
     * Runs on the UI thread after runTask returns. It chooses between a freemium warning and a
     * tier-change dialog, updates the manager, then passes the progress dialog and completion to
     * parent or dismisses the dialog, and clears the connecting flag at the end.
     */
    @Override
    protected final void onPostExecute(Object result) {
        boolean showTierDialog;
        if (this.manager != null) {
            boolean freemiumWarning;
            if (!isCancelled() && ConnectionManager.connected) {
                freemiumWarning = true;
                // The tier dialog is shown only for cloud connections with a non-zero tier that
                // were not started by an association.
                showTierDialog = ConnectionManager.connectionTarget == ConnectionManager.ConnectionTarget.CLOUD && SessionStore.getTier() != 0 && !(this.parent instanceof AssociateTask);
                long currentTimeMs = System.currentTimeMillis();
                // The license is refreshed only when online; offline, the stored license status is
                // used as is.
                if (ConnectivityUtils.isOnline(MatlabApplication.getAppContext())) {
                    SessionStore.refreshLicense();
                }
                String currentStatus = SessionStore.getLicense().status;
                if (currentStatus == null) {
                    currentStatus = "Unknown";
                }
                // 2592000000 ms = 30 days since the last freemium status message
                if (currentStatus.equals("licensed") || "licensed".equals(SessionStore.getLicenseStatus()) || this.parent != null
                        || currentTimeMs - this.manager.activity.getSharedPreferences("APPLICATION_PREFS", 0).getLong("LastFreemiumStatusMessageMs", 0L) < 2592000000L
                        || showTierDialog) {
                    // The warning survives only for an unlicensed connect with no parent, no tier
                    // dialog and no freemium message in the last 30 days. A message 10 days ago
                    // gives 864000000 ms, under the 2592000000 limit, so no warning.
                    freemiumWarning = false;
                }
            } else {
                showTierDialog = false;
                freemiumWarning = false;
            }
            // When the warning is to be shown, the progress dialog is closed first.
            if (freemiumWarning && this.progressDialog != null) {
                try {
                    this.progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                }
            }
            // The result is only ever null or a NoInternetException, so anything else takes the
            // normal UI-state update.
            if (result instanceof NoInternetException) {
                this.manager.onNoInternet();
            } else {
                this.manager.setUiState(false, freemiumWarning, null);
            }
            // This task's completion is reported here; parent's completion is reported separately
            // below.
            this.manager.onTaskComplete((TaskHandle) this);
        } else {
            // Without a manager, only the dialog handling and the connecting reset below run.
            showTierDialog = false;
        }
        if (!isCancelled() && ConnectionManager.connected) {
            if (showTierDialog) {
                if (this.progressDialog != null) {
                    try {
                        this.progressDialog.dismiss();
                    } catch (IllegalArgumentException e2) {
                    }
                }
                MobileSessionManager sessionManager = this.manager;
                if (sessionManager != null && sessionManager.activity != null) {
                    int newTier = SessionStore.getTier();
                    BaseDialogFragment2 tierChangeDialog = new BaseDialogFragment2();
                    Bundle dialogBundle = new Bundle();
                    dialogBundle.putInt(BaseDialogFragment2.messageNeededKey, newTier);
                    tierChangeDialog.setArguments(dialogBundle);
                    // The parent task is passed to the dialog through a static field of
                    // BaseDialogFragment2 rather than through the bundle.
                    BaseDialogFragment2.dialogTask = this.parent;
                    try {
                        // show throws IllegalStateException once the activity has saved its state;
                        // the dialog and the timestamp are then both skipped.
                        tierChangeDialog.show(sessionManager.activity.getFragmentManager(), DialogTags.TIER_CHANGE_DIALOG_TAG.toString());
                        Context context = sessionManager.activity;
                        long lastFreemiumStatusMessageMs = System.currentTimeMillis();
                        SharedPreferences.Editor prefs = context.getSharedPreferences("APPLICATION_PREFS", 0).edit();
                        // The stored show time starts the 30-day window that suppresses the
                        // freemium warning in later connects.
                        prefs.putLong("LastFreemiumStatusMessageMs", lastFreemiumStatusMessageMs);
                        prefs.apply();
                    } catch (IllegalStateException e3) {
                    }
                    SessionStore.setLicenseStatus(SessionStore.getLicenseStatus());
                }
            } else if (this.parent != null) {
                // If parent's dialog settings match this task's, the same progress dialog stays
                // open and passes to parent; otherwise it is closed. Either way parent is then
                // reported complete.
                if (this.parent.matches(this.cancelable, this.hasCancelButton)) {
                    this.parent.attachDialog(this.progressDialog);
                } else if (this.progressDialog != null) {
                    try {
                        this.progressDialog.dismiss();
                    } catch (IllegalArgumentException e4) {
                    }
                }
                if (this.manager != null) {
                    this.manager.onTaskComplete(this.parent);
                }
            } else if (this.progressDialog != null) {
                try {
                    this.progressDialog.dismiss();
                } catch (IllegalArgumentException e5) {
                }
            }
        } else if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (IllegalArgumentException e6) {
            }
        }
        // Cleared whether or not the task was cancelled or connected, undoing the flag set in
        // runTask.
        ConnectionManager.connecting = false;
        Intent taskProgress = new Intent(ConnectionManager.connectingAction);
        LocalBroadcastManager.getInstance(MatlabApplication.getAppContext()).sendBroadcast(taskProgress);
    }

    /**
     * Besides the base cancel, clears the connecting flag with a broadcast and, when a manager
     * exists, releases the connection and clears the static session state.
     */
    @Override
    public final void cancelTask() {
        super.cancelTask();
        ConnectionManager.connecting = false;
        Intent taskProgress = new Intent(ConnectionManager.connectingAction);
        LocalBroadcastManager.getInstance(MatlabApplication.getAppContext()).sendBroadcast(taskProgress);
        if (this.manager != null) {
            this.manager.releaseConnection();
            MobileSessionManager.clearSessionState();
        }
    }

    /**
     * Returns the same parent task as getTask.
     */
    public final TaskHandle getTaskHandle() {
        return this.parent;
    }
}
