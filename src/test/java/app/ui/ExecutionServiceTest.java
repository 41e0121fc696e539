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

    @Test
    public void aCommandThatTheReturningConnectionSendsStaysEvaluating() {
        MobileSessionManager manager = MobileSessionManager.getInstance(RuntimeEnvironment.getApplication());
        ExecutionService service = ExecutionService.getInstance(manager);
        List<Object> sent = new ArrayList<>();
        manager.dispatcher = new Subscriber() {
            public ConnectionState snapshot() {
                return null;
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
        // The serial executor is busy with another task: what the service hands it waits.
        List<Runnable> waiting = new ArrayList<>();
        service.executor = waiting::add;
        new EvaluateRunnable(service, "pause(60)").run();
        // The pub/sub connection comes back (as ApsPubSubClient reports it) and sends the command.
        service.onReady(manager.dispatcher);
        assertTrue(ExecutionService.isEvaluating());
        // Then the serial executor takes the command's own send.
        waiting.forEach(Runnable::run);
        assertTrue(ExecutionService.isEvaluating());
        assertEquals(1, sent.size());
    }
}
