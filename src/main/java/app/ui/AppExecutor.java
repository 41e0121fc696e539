package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executor with a disk I/O pool and main-thread posting.
 * <p>
 * This implementation uses Executors.newFixedThreadPool(4, <arch_disk_io_thread_factory>)
 * for the disk I/O, and a main-thread's Handler to post jobs inside the main-thread.
 */
public final class AppExecutor extends BaseExecutor {
    // Guards the lazy creation of the main-thread Handler.
    private final Object _lock = new Object();
    private final ExecutorService executor;
    /**
     * volatile lets the unlocked null check in postToMain see a Handler fully published by the
     * thread that created it.
     */
    private volatile Handler mainHandler;

    /**
     * Initialize the executors.
     */
    public AppExecutor() {
        // Exactly four worker threads; jobs beyond four wait in the pool's queue.
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            // Counter used for naming threads.
            private final AtomicInteger _counter = new AtomicInteger(0);

            @Override
            public final Thread newThread(Runnable runnable_) {
                Thread thread = new Thread(runnable_);
                // getAndIncrement gives each thread a unique suffix, e.g. arch_disk_io_0 to
                // arch_disk_io_3, even when the factory is called concurrently.
                thread.setName(new StringBuilder("arch_disk_io_").append(_counter.getAndIncrement()).toString());
                return thread;
            }
        });

    }

    /**
     * Delegated to the IO Executor.
     *
     * @param runnable_ The runnable processed.
     */
    @Override
    public final void execute(Runnable runnable_) {
        executor.execute(runnable_);
    }

    /**
     * Delegates to the thread of the Main Looper.
     *
     * @param runnable_ The runnable processed.
     */
    @Override
    public final void postToMain(Runnable runnable_) {
        // Double-checked creation: the first check skips the lock once the Handler exists, and the
        // second stops two racing threads from each creating one.
        if (null == mainHandler) {
            synchronized (_lock) {
                if (null == mainHandler) {
                    mainHandler = HandlerFactory.create(
                            Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable_);
    }

    /**
     * @return true if the thread which reached this point is the Main Thread, false otherwise.
     */
    @Override
    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Factory for asynchronous Handlers.
     */
    static class HandlerFactory {
        public static Handler create(Looper loop_) {
            // Async Handler messages are not held back by synchronization barriers; createAsync
            // needs API 28.
            return Handler.createAsync(loop_);
        }
    }


}
