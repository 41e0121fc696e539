package app.ui;

/** An adapter of completions that also computes them: its filter runs on a worker thread. */
public interface CompletionAdapter {
    CompletionFilter getCompletionFilter();
}
