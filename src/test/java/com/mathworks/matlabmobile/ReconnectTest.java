package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.connect;
import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.ExecutionService;
import app.ui.SessionStore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Against the local server: a lost connection is taken up again from the status line, signing out
 * and in again connects again, and a command that the returning connection sends stays running.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();


    private static String output(MatlabActivity main) {
        StringBuilder text = new StringBuilder();
        ListView list = main.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            text.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.resultText)).getText()).append('\n');
        }
        return text.toString();
    }

    /** Waits until the serial executor has run what was queued on it before. */
    private static void drainSerialExecutor() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        assertTrue(drained.await(60, TimeUnit.SECONDS));
    }

    @Test
    public void aCommandThatTheReturningConnectionSendsRunsUntilItIsCancelled() throws Exception {
        MatlabActivity main = connect();
        ExecutionService service = ExecutionService.getInstance(main.sessionManager);
        // A first command's output comes after the connection's first subscription.
        main.commandLine.setText("disp(12345)");
        main.submitCommand();
        waitFor(() -> output(main).contains("12345") && ExecutionService.isReady() && !service.commandInProgress, 60_000);
        drainSerialExecutor();
        // The serial executor is busy with another task when the next command is typed.
        CountDownLatch busy = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        main.commandLine.setText("pause(60)");
        main.submitCommand();
        waitFor(() -> service.pending.size() == 1, 60_000);
        // The pub/sub connection is back (as ApsPubSubClient reports it) and sends the command.
        service.onReady(main.sessionManager.dispatcher);
        assertTrue(ExecutionService.isEvaluating());
        busy.countDown();
        drainSerialExecutor();
        assertTrue(ExecutionService.isEvaluating());
        main.findViewById(R.id.floatingButton).performClick();
        waitFor(ExecutionService::isReady, 30_000);
    }

    @Test
    public void lostConnectionReconnectsFromTheStatusLine() throws Exception {
        MatlabActivity main = connect();
        // The pub/sub connection gave up its retries (the server was away), as ApsPubSubClient reports it.
        ExecutionService.getInstance(main.sessionManager).onFailure(app.ui.DataStreamError.WebsocketError, main.sessionManager.dispatcher);
        TextView status = main.findViewById(R.id.statusText);
        waitFor(() -> main.findViewById(R.id.statusFrame).getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.statusFrame).getVisibility());
        assertEquals(main.getString(R.string.label_disconnected), status.getText().toString());

        status.performClick();
        waitFor(ExecutionService::isReady, 60_000);
        main.commandLine.setText("disp(3)");
        main.submitCommand();
        waitFor(() -> output(main).contains("3"), 60_000);
        assertTrue(output(main), output(main).contains("3"));

        // Signing out and in again connects again.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        profile.findViewById(R.id.profile_forget_account).performClick();
        waitFor(() -> !SessionStore.isLoggedIn(), 10_000);
        connect();
        assertTrue(ExecutionService.isReady());
    }
}
