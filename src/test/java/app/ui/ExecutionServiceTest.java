package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The command window's queue: a typed command is sent once and is evaluating until it ends. */
@RunWith(RobolectricTestRunner.class)
public class ExecutionServiceTest {
    private final List<Object> sent = new ArrayList<>();
    /** The pub/sub connection's state, as ApsPubSubClient reports it. */
    private ConnectionState state = ConnectionState.Connected;

    private ExecutionService connectedService() {
        MobileSessionManager manager = MobileSessionManager.getInstance(RuntimeEnvironment.getApplication());
        manager.dispatcher = new Subscriber() {
            public ConnectionState snapshot() {
                return state;
            }

            public ResultCode subscribe(String topic, Dispatcher dispatcher) {
                return DataStreamError.NoError;
            }

            public void unsubscribe(String topic) {
            }

            public ResultCode publish(String topic, Object message) {
                sent.add(message);
                return DataStreamError.NoError;
            }

            public void release() {
            }
        };
        ConnectionManager.connected = true;
        return ExecutionService.getInstance(manager);
    }

    @Test
    public void aCommandThatTheReturningConnectionSendsStaysEvaluating() {
        ExecutionService service = connectedService();
        // The serial executor is busy with another task: what the service hands it waits.
        List<Runnable> waiting = new ArrayList<>();
        service.executor = waiting::add;
        new EvaluateRunnable(service, "pause(60)").run();
        // The pub/sub connection comes back (as ApsPubSubClient reports it) and sends the command.
        service.onReady(service.sessionManager.dispatcher);
        assertTrue(ExecutionService.isEvaluating());
        // Then the serial executor takes the command's own send.
        waiting.forEach(Runnable::run);
        assertTrue(ExecutionService.isEvaluating());
        assertEquals(1, sent.size());
    }

    @Test
    public void aCommandTypedWhileThePubSubConnectionOpensIsSentOnceItIsOpen() {
        // The session is ready, its pub/sub connection opening, then open but not yet subscribed.
        state = ConnectionState.Connecting;
        ExecutionService service = connectedService();
        service.executor = Runnable::run;
        new EvaluateRunnable(service, "plot(1:10)").run();
        state = ConnectionState.Connected;
        // The queue's next turn (another command's end, say) comes before the subscription.
        service.processNextCommand();
        assertEquals(0, sent.size());
        service.onSubscribe(service.sessionManager.dispatcher);
        // The command is running, and its output and figures go to it.
        assertTrue(ExecutionService.isEvaluating());
        assertEquals("plot(1:10)", service.currentResult.getCommand().getCommand());
        assertEquals(1, sent.size());
    }
}
