/*
 * Runs a LineTokenizer over the full text of a TextLines and publishes its per-line token map
 * through a LexerState. SpanBuilder holds the same LexerState object, so it sees the result once
 * tokenize() has run.
 */
package app.ui;

import java.util.HashMap;
import java.util.LinkedList;

public final class Lexer {
    public LineTokenizer tokenizer;
    private TextLines textLines;
    public LexerState state;

    public Lexer(TextLines textLines) {
        this.textLines = textLines;
        this.tokenizer = new LineTokenizer();
        this.state = new LexerState();
    }

    /**
     * The state receives the tokenizer's own map reference, not a copy, and currentLine goes back
     * to 0, so a new call fully replaces what readers saw before.
     */
    public final void tokenize() {
        String text = this.textLines.text;
        this.tokenizer.update(text, 0);
        HashMap<Integer, LinkedList<Token>> tokensByLine = this.tokenizer.tokensByLine;
        LinkedList<Boolean> lineFlags = this.tokenizer.lineOk;
        this.state.tokensByLine = tokensByLine;
        this.state.currentLine = 0;
    }

    public final class LexerState {
        private Lexer owner;
        public HashMap<Integer, LinkedList<Token>> tokensByLine;
        private LinkedList<Boolean> lineFlags;
        public int currentLine;

        public LexerState() {
            this.owner = Lexer.this;
            this.tokensByLine = null;
            this.lineFlags = null;
            this.currentLine = 0;
        }
    }
}
