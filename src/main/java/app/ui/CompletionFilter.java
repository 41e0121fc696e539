package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Computes completions for the text before the cursor on a worker thread. The command line sends
 * the text in a {@link FilterMessage}; {@link #performFiltering} finds the completions and
 * {@link #publishResults} shows them on the main thread, after which the command line hears
 * {@link FilterResultListener#onFilterComplete}.
 */
public abstract class CompletionFilter {
    /** Message code of a filter request. */
    static final int FILTER = -791613427;
    /** Message code of a finished filter (its results). */
    static final int FINISH = -559038737;

    /** Guards the creation of the worker thread's handler. */
    public final Object lock = new Object();
    /** The worker thread's handler; created on the first request. */
    public Handler handler;
    /** How long to wait after typing before filtering; null filters at once. */
    public DelayPolicy delayPolicy;
    private final Handler resultHandler = new Handler(Looper.getMainLooper());

    /** Told when the completions for a text are ready. */
    public interface FilterResultListener {
        void onFilterComplete(CharSequence text, int count);
    }

    /** The delay before filtering a text, in milliseconds. */
    public interface DelayPolicy {
        long delayFor(CharSequence text);
    }

    /** A filter request: the text before the cursor and the command line that asked. */
    public static final class FilterMessage {
        public CharSequence text;
        public FilterResultListener editor;
        Object results;
    }

    /** Finds the completions of text; runs on the worker thread. */
    protected abstract Object performFiltering(CharSequence text);

    /** Shows the completions; runs on the main thread and returns how many there are. */
    protected abstract int publishResults(CharSequence text, Object results);

    /** Runs filter requests on the worker thread and hands the results to the main thread. */
    public final class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != FILTER) {
                return;
            }
            final FilterMessage data = (FilterMessage) msg.obj;
            try {
                data.results = performFiltering(data.text);
            } catch (Exception e) {
                data.results = null;
            }
            resultHandler.post(() -> {
                int count = publishResults(data.text, data.results);
                if (data.editor != null) {
                    data.editor.onFilterComplete(data.text, count);
                }
            });
        }
    }
}
