/*
 * Recomputes syntax colouring for a TextView on a background thread and applies it as
 * foreground-colour spans through posts to the view's UI thread. The text is split into lines and
 * tokenized, then turned into styled line/column ranges and converted to character offsets. These
 * are diffed against the spans already on the text, so only new spans are added and those no
 * longer produced are removed. Before each stage and before each span it checks whether the run
 * has gone stale (cancelled, a version change, or a different text object) and stops silently.
 * SerialExecutor queues Runnables so they run one at a time on AsyncTask's shared thread pool.
 */
package com.mathworks.matlabmobile.nativeeditor.plugins.syntaxhighlighter;

import android.os.AsyncTask;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import app.ui.CaseInsensitiveComparator;
import app.ui.Lexer;
import app.ui.Position;
import app.ui.SpanBuilder;
import app.ui.TextLines;
import app.ui.Versioned;

public final class AsyncSyntaxHighlightTask extends AsyncTask {
    // Runs submitted tasks one after another on the thread pool
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor((byte) 0);
    /**
     * Sorted without regard to case; replaced by the SpanBuilder's functionLines only on runs with
     * keepResults set, otherwise it keeps whatever it held before.
     */
    public SortedMap<String, List<Integer>> tokenIndex = new TreeMap(new CaseInsensitiveComparator());
    /**
     * Also passed into buildSpans, so it changes what that call is asked to produce, not only
     * whether tokenIndex is replaced.
     */
    public boolean keepResults = false;
    /**
     * Held by reference so getHighlightVersion can tell whether the view's text object was swapped
     * during the run.
     */
    private CharSequence originalText;
    private int version;
    private int offset;

    public AsyncSyntaxHighlightTask() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.highlight(params);
    }

    /**
     * Expects params as the TextView (which must also implement Versioned), its Integer version
     * and an Integer character offset; returns null whether it finishes, goes stale or throws.
     */
    private Void highlight(Object... params) {
        TextView textView = (TextView)params[0];
        this.version = (Integer)params[1];
        this.offset = (Integer)params[2];
        this.originalText = textView.getText();
        try {
            // The stale check is repeated before each costly stage so a superseded run does no
            // further work.
            if (this.getHighlightVersion(textView)) {
                return null;
            } else {
                TextLines textLines = new TextLines(textView.getText().toString());
                if (this.getHighlightVersion(textView)) {
                    return null;
                } else {
                    Lexer lexer = new Lexer(textLines);
                    lexer.tokenize();
                    if (this.getHighlightVersion(textView)) {
                        return null;
                    } else {
                        SpanBuilder spanBuilder = new SpanBuilder(lexer);
                        Lexer.LexerState tokenizerState = spanBuilder.lexerState;
                        int n = textLines.lines.size();
                        // The character offset becomes a line/column Position for buildSpans.
                        Position startAt = textLines.positionOf(this.offset);
                        AbstractMap<Integer, LinkedList<SpanBuilder.StyledRange>> stylesByLine = spanBuilder.buildSpans(tokenizerState.tokensByLine, 0, n, this.keepResults, startAt);
                        if (this.keepResults) {
                            this.tokenIndex = spanBuilder.functionLines;
                        }

                        if (this.getHighlightVersion(textView)) {
                            return null;
                        } else {
                            Spannable spannable = (Spannable)textView.getText();
                            // Spans already on the text; because SyntaxColorSpan compares by
                            // colour, start and end, a recomputed span equal to one of these is
                            // found by contains and is not posted again.
                            AbstractCollection<SyntaxColorSpan> oldSpans = new LinkedHashSet(Arrays.asList((SyntaxColorSpan[])spannable.getSpans(0, spannable.length(), SyntaxColorSpan.class)));
                            AbstractCollection<SyntaxColorSpan> newSpans = new LinkedHashSet();
                            int lineNumber = tokenizerState.currentLine;
                            int count = 0;
                            ArrayList currSpans = new ArrayList();

                            // The nested loops make a single pass: every exit leaves through a
                            // return or break label159.
                            label159:
                            while(true) {
                                while(true) {
                                    AbstractCollection<SyntaxColorSpan> colorSpans;
                                    for(; lineNumber < n; ++lineNumber) {
                                        if (this.getHighlightVersion(textView)) {
                                            return null;
                                        }

                                        LinkedList<SpanBuilder.StyledRange> lineStyles = stylesByLine.get(lineNumber);
                                        // A fresh batch list starts whenever the previous batch
                                        // has been posted; lines with no styles still count toward
                                        // the batch.
                                        if (count == 0) {
                                            currSpans = new ArrayList();
                                        }

                                        if (lineStyles != null && lineStyles.size() > 0) {
                                            for(int i = 0; i < lineStyles.size(); ++i) {
                                                SpanBuilder.StyledRange range = (SpanBuilder.StyledRange)lineStyles.get(i);
                                                int startOffset = textLines.offsetOf(range.range.startLine, range.range.startColumn);
                                                int endOffset = textLines.offsetOf(range.range.endLine, range.range.endColumn);
                                                // Empty or reversed ranges, and those whose offsets
                                                // come back as -1 or -2, are skipped.
                                                if (startOffset < endOffset && startOffset != -1 && startOffset != -2 && endOffset != -1 && endOffset != -2) {
                                                    if (this.getHighlightVersion(textView)) {
                                                        return null;
                                                    }

                                                    SyntaxColorSpan span = new SyntaxColorSpan(range.style, startOffset, endOffset);
                                                    if (!oldSpans.contains(span)) {
                                                        currSpans.add(span);
                                                    }

                                                    // Recorded even when already on the text, so the
                                                    // removal pass below keeps it.
                                                    newSpans.add(span);
                                                }
                                            }
                                        }

                                        // Post the collected spans to the UI thread in batches of lines
                                        ++count;
                                        if (count > 500 || lineNumber == n - 1) {
                                            colorSpans = currSpans;
                                            Iterator iter = colorSpans.iterator();

                                            while(iter.hasNext()) {
                                                SyntaxColorSpan newSpan = (SyntaxColorSpan)iter.next();
                                                if (this.getHighlightVersion(textView)) {
                                                    return null;
                                                }

                                                final SyntaxColorSpan curr = newSpan;
                                                // setSpan has to run on the UI thread, so each span
                                                // is posted; by then the text may have shrunk, and
                                                // the out-of-range error is swallowed so that span
                                                // is simply dropped.
                                                textView.post(() -> {
                                                    try {
                                                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
                                                        // the span does not grow when text is typed at
                                                        // either edge.
                                                        spannable.setSpan(curr, curr.start, curr.end, 33);
                                                    } catch (IndexOutOfBoundsException ignored) {
                                                    }

                                                });
                                            }

                                            count = 0;
                                        }
                                    }

                                    // Whatever was on the text but was not produced this run is
                                    // removed; these posts queue after the additions above, so the
                                    // UI thread applies them in that order.
                                    oldSpans.removeAll(newSpans);
                                    colorSpans = oldSpans;
                                    Iterator iter = colorSpans.iterator();

                                    while(true) {
                                        if (!iter.hasNext()) {
                                            break label159;
                                        }

                                        SyntaxColorSpan oldSpan = (SyntaxColorSpan)iter.next();
                                        if (this.getHighlightVersion(textView)) {
                                            break label159;
                                        }

                                        final SyntaxColorSpan curr = oldSpan;

                                        textView.post(() -> {
                                            spannable.removeSpan(curr);
                                        });
                                    }
                                }
                            }

                            return null;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True means stale: cancelled, the view's version differs from the captured one, or getText
     * returns a different object than at the start.
     */
    private boolean getHighlightVersion(TextView textView) {
        return this.isCancelled() || this.version != ((Versioned)textView).getVersion() || this.originalText != textView.getText();
    }

    /**
     * active is the task currently handed to the pool, or null when idle; both fields are read and
     * written only under the instance lock.
     */
    static final class SerialExecutor implements Executor {
        private ArrayDeque<Runnable> tasks = new ArrayDeque();
        private Runnable active;

        private SerialExecutor() {
        }

        @Override
        public final void execute(Runnable command) {
            synchronized(this) {
                AsyncSyntaxHighlightTask.SerialExecutor outer = this;
                // Each command is wrapped so the next queued task is scheduled in finally, even
                // when the command throws.
                this.tasks.offer(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            command.run();
                        } finally {
                            outer.scheduleNext();
                        }

                    }
                });
                // Only an idle executor starts work here; otherwise the running task's finally
                // picks up the new one.
                if (this.active == null) {
                    this.scheduleNext();
                }

            }
        }

        protected final void scheduleNext() {
            synchronized(this) {
                // Polling an empty queue sets active back to null, marking the executor idle.
                if ((this.active = (Runnable)this.tasks.poll()) != null) {
                    AsyncSyntaxHighlightTask.THREAD_POOL_EXECUTOR.execute(this.active);
                }

            }
        }

        /**
         * Delegates to the private constructor; SERIAL_EXECUTOR is built through it.
         */
        SerialExecutor(byte ignored) {
            this();
        }
    }

    /**
     * A foreground-colour span that carries its own offsets, so a background run can post it with
     * setSpan(curr, start, end) and compare spans by value; equals and hashCode use colour, start
     * and end, so the setters change its identity within a hash set.
     */
    public static class SyntaxColorSpan extends ForegroundColorSpan {
        int color;
        int start;
        int end;

        public SyntaxColorSpan(int color, int start, int end) {
            super(color);
            this.color = color;
            this.start = start;
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                SyntaxColorSpan that = (SyntaxColorSpan)o;
                return this.color == that.color && this.start == that.start && this.end == that.end;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(new Object[]{this.color, this.start, this.end});
        }
    }
}
