/*
 * Turns per-line token lists into colored runs. styleOf maps each token to a color through
 * MatlabTokenTable's category and SyntaxColors. buildSpans merges neighboring tokens of the same
 * color on a line into one StyledRange and groups the ranges by line. PendingSpan holds the run
 * being built and flushSpan commits it. When asked, buildSpans also records the lines where
 * type-40 tokens that are not in FunctionIndex appear. The inBlock flag carries BEGIN_TYPE state
 * between styleOf calls and is cleared at each line start.
 */
package app.ui;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SpanBuilder {
    /**
     * Same object as the Lexer's state, so later tokenize() calls are visible here without
     * reassigning.
     */
    public Lexer.LexerState lexerState;
    /**
     * Set by a BEGIN_TYPE token and cleared by a closing token type or by the start of a new line
     * in buildSpans.
     */
    private boolean inBlock;
    /**
     * Maps each collected name to the lines it appears on, ordered by the given comparator. It
     * grows across buildSpans calls and is never cleared in this class.
     */
    public SortedMap<String, List<Integer>> functionLines =
            new TreeMap<>(new CaseInsensitiveComparator());

    public SpanBuilder(Lexer lexer) {
        this.lexerState = lexer.state;
    }

    /**
     * Returns a color, not a category: the token's type (or 127 inside a block) goes through
     * MatlabTokenTable.getCategory and then SyntaxColors.
     */
    private Integer styleOf(Token token) {
        int tokenType;
        // After BEGIN_TYPE, every token up to a line or section end is styled as type 127
        if (!this.inBlock) {
            // The BEGIN_TYPE token keeps its own type; only the tokens after it get 127.
            if (token.type == MatlabTokenTable.tokenIds.get("BEGIN_TYPE")) {
                this.inBlock = true;
            }
            tokenType = token.type;
        } else if (token.type == MatlabTokenTable.tokenIds.get("DOTDOTDOT") ||
                   token.type == MatlabTokenTable.tokenIds.get("COMMENT") ||
                   token.type == MatlabTokenTable.tokenIds.get("CEOL") ||
                   token.type == MatlabTokenTable.tokenIds.get("EOL") ||
                   token.type == MatlabTokenTable.tokenIds.get("IEOL") ||
                   token.type == MatlabTokenTable.tokenIds.get("SEOL") ||
                   token.type == MatlabTokenTable.tokenIds.get("END_TYPE")) {
            // A closing token ends the block and keeps its own type, so the next token is styled
            // normally again.
            this.inBlock = false;
            tokenType = token.type;
        } else {
            tokenType = 127;
        }

        Integer textCategory = MatlabTokenTable.getCategory(tokenType);
        Integer color;
        // A missing category and a category with no color both fall back to the color under 339,
        // which is black; buildSpans treats black as unstyled.
        if (textCategory == null) {
            color = SyntaxColors.colors.get(339);
        } else {
            color = SyntaxColors.colors.get(textCategory);
            if (color == null) {
                color = SyntaxColors.colors.get(339);
            }
        }
        return color;
    }

    /**
     * Walks lines startLine up to endLine, excluding endLine, and returns line number to styled
     * runs; lines with no runs get no key. tokenMap needs a list for every line in that range,
     * since size() is called on whatever get returns.
     */
    public HashMap<Integer, LinkedList<StyledRange>> buildSpans(
            HashMap<Integer, LinkedList<Token>> tokenMap,
            int startLine,
            int endLine,
            boolean flag,
            Position firstNonEmptyPosition) {
        HashMap<Integer, LinkedList<StyledRange>> spanMap = new HashMap<>();
        int col;
        int line;
        // With collection off or no position given, both values are -1, which turns off the
        // position exclusion below.
        if (!flag || firstNonEmptyPosition == null) {
            line = -1;
            col = -1;
        } else {
            line = firstNonEmptyPosition.line;
            col = firstNonEmptyPosition.column;
        }

        int lineNum = startLine;
        while (lineNum < endLine) {
            // Block state must not carry over from the previous line.
            this.inBlock = false;
            LinkedList<Token> tokenList = tokenMap.get(lineNum);
            PendingSpan builder = new PendingSpan();
            for (int tokenIndex = 0; tokenIndex < tokenList.size(); tokenIndex++) {
                Token token = tokenList.get(tokenIndex);
                Integer styleCategory = styleOf(token);
                TextRange range = new TextRange(lineNum, token.column, lineNum, token.column + token.length);

                // Record the lines of type-40 tokens, except known names and the token at the given position
                if (flag && token.type == 40) {
                    String funcName = token.value;
                    int funcLine = token.line;
                    int funcCol = token.column;
                    if (!FunctionIndex.functions.containsKey(funcName)) {
                        // Skips only the token on the given line whose span
                        // funcCol..funcCol+length covers col. With col 5, a token at column 3 of
                        // length 4 (3..7) is skipped, while one at column 6 is recorded.
                        if (line == -1 || col == -1 || funcLine != line || funcCol > col || funcCol + token.length < col) {
                            List<Integer> existingLines = functionLines.get(funcName);
                            // A missing or empty list is replaced by a new one; duplicates are
                            // kept, so a name seen twice on one line lists that line twice.
                            if (existingLines == null || existingLines.isEmpty()) {
                                List<Integer> newList = new ArrayList<>();
                                newList.add(token.line);
                                functionLines.put(funcName, newList);
                            } else {
                                existingLines.add(token.line);
                                functionLines.put(funcName, existingLines);
                            }
                        }
                    }
                }

                // Only non-empty tokens with a non-black color start or extend a run, and a run
                // continues while the color matches the pending one.
                if (token.length > 0 && !styleCategory.equals(Color.rgb(0, 0, 0))) {
                    if (styleCategory.equals(builder.style)) {
                        builder.endLine = range.endLine;
                        builder.endColumn = range.endColumn;
                        // Keeps the run's start, moves its end to this token and appends the token
                        // text.
                        builder.text = builder.text + token.value;
                    } else {
                        // Commits the previous run before starting a new one at this token.
                        spanMap = flushSpan(builder, spanMap);
                        builder.startLine = range.startLine;
                        builder.startColumn = range.startColumn;
                        builder.endLine = range.endLine;
                        builder.endColumn = range.endColumn;
                        builder.style = styleCategory;
                        builder.text = token.value;
                    }
                } else if (token.value.equals(" ")) {
                    builder.endLine = range.endLine;
                    builder.endColumn = range.endColumn;
                    builder.text = builder.text + token.value;
                } else {
                    // Any other empty or black token ends the run and clears the pending span.
                    spanMap = flushSpan(builder, spanMap);
                    builder.reset();
                }
            }
            // Commits the line's last run; runs never cross lines because each line gets a fresh
            // PendingSpan.
            spanMap = flushSpan(builder, spanMap);
            lineNum++;
        }
        return spanMap;
    }

    /**
     * Adds the pending run to the list for its start line, creating the list on first use, and
     * returns the same map it changed. Empty text, or a start line below 0 (a run never started),
     * adds nothing.
     */
    private HashMap<Integer, LinkedList<StyledRange>> flushSpan(PendingSpan builder,
            HashMap<Integer, LinkedList<StyledRange>> spanMap) {
        if (!"".equals(builder.text)) {
            String text = builder.text;
            Integer style = builder.style;
            int startLine = builder.startLine;
            int startColumn = builder.startColumn;
            int endLine = builder.endLine;
            int endColumn = builder.endColumn;
            StyledRange newRange = new StyledRange(text, style, new TextRange(startLine, startColumn, endLine, endColumn));
            int lineNumber = builder.startLine;
            if (!"".equals(newRange.text) && lineNumber >= 0) {
                if (!spanMap.containsKey(lineNumber)) {
                    spanMap.put(lineNumber, new LinkedList<>());
                }
                spanMap.get(lineNumber).add(newRange);
            }
        }
        return spanMap;
    }

    /**
     * Line/column span; buildSpans sets the end column to column+length, so it points one past the
     * last character.
     */
    public final class TextRange {
        private SpanBuilder owner;
        public int startLine;
        public int startColumn;
        public int endLine;
        public int endColumn;

        public TextRange(int startLine, int startColumn, int endLine, int endColumn) {
            this.owner = SpanBuilder.this;
            this.startLine = startLine;
            this.startColumn = startColumn;
            this.endLine = endLine;
            this.endColumn = endColumn;
        }

        @Override
        public int hashCode() {
            // 527 is 17*31, the same seeding used by StyledRange.hashCode.
            return ((((this.startLine + 527) * 31 + this.startColumn) * 31 + this.endLine) * 31 + this.endColumn);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || obj.getClass() != this.getClass()) {
                return false;
            }
            SpanBuilder.TextRange other = (SpanBuilder.TextRange) obj;
            return this.startLine == other.startLine &&
                    this.startColumn == other.startColumn &&
                    this.endLine == other.endLine &&
                    this.endColumn == other.endColumn;
        }
    }

    public final class StyledRange {
        private SpanBuilder owner;
        String text;
        public Integer style;
        public TextRange range;

        StyledRange(String text, Integer style, TextRange range) {
            this.owner = SpanBuilder.this;
            this.text = text;
            this.style = style;
            this.range = range;
        }

        /**
         * Null fields count as 0 in the hash.
         */
        @Override
        public int hashCode() {
            String text = this.text;
            int hash = text == null ? 0 : text.hashCode();
            Number style = this.style;
            int intStyle = style == null ? 0 : style.intValue();
            TextRange range = this.range;
            int rangeHash = range == null ? 0 : range.hashCode();
            return ((((hash + 527) * 31 + intStyle) * 31) + rangeHash);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || obj.getClass() != this.getClass()) {
                return false;
            }
            SpanBuilder.StyledRange other = (SpanBuilder.StyledRange) obj;
            return this.text.equals(other.text) &&
                    this.style.equals(other.style) &&
                    this.range.equals(other.range);
        }
    }

    // Span being collected on the current line
    public final class PendingSpan {
        private SpanBuilder owner;
        String text;
        Integer style;
        int startLine;
        int startColumn;
        int endLine;
        int endColumn;

        /**
         * Empty text, black style and -1 positions mark that no run is pending. Black never
         * matches a real run's color because buildSpans only starts runs for non-black colors.
         */
        public PendingSpan() {
            this.owner = SpanBuilder.this;
            this.text = "";
            this.style = Color.rgb(0, 0, 0);
            this.startLine = -1;
            this.startColumn = -1;
            this.endLine = -1;
            this.endColumn = -1;
        }

        /**
         * Returns to the same empty state the constructor sets up.
         */
        public void reset() {
            this.text = "";
            this.style = Color.rgb(0, 0, 0);
            this.startLine = -1;
            this.startColumn = -1;
            this.endLine = -1;
            this.endColumn = -1;
        }
    }
}
