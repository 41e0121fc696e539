/*
 * Keeps a text string and its list of lines split on '\n' in step. The constructor and indent
 * rebuild lines from text. The offset, range and position helpers convert between character
 * offsets and line/column pairs by summing line lengths plus one for each newline. Code that
 * assigns text directly has to call splitLines for lines to match it.
 */
package app.ui;

import java.util.LinkedList;

public final class TextLines {
    public String text;

    public LinkedList<String> lines = new LinkedList<>();

    public TextLines(String text) {
        this.text = text;
        splitLines();
    }

    /**
     * Splits on '\n' only, so a '\r' stays inside its line. A trailing newline gives a final empty
     * line: "a\n" gives ["a", ""], "a\nb" gives ["a", "b"] and "" gives [""].
     */
    public final void splitLines() {
        this.lines.clear();
        int i = 0, k = 0;
        boolean hadLines = false;
        for (int j = 0; j < this.text.length(); ++j) {
            if (this.text.charAt(j) == '\n') {
                hadLines = true;
                this.lines.add(this.text.substring(k, j));
                i = j;
                k = j + 1;
            }
        }

        if (!hadLines) {
            this.lines.add(this.text);
        } else if (i != this.text.length() - 1) {
            this.lines.add(this.text.substring(i + 1)); // i is the index of last '\n', so i+1 is after it
        } else {
            this.lines.add("");
        }
    }

    /**
     * Returns 0 for a negative line, -1 past the last line and -2 when column exceeds the line
     * length; negative columns clamp to 0. For lines ["ab", "cd"], (1,1) gives 3+1 = 4.
     */
    public final int offsetOf(int line, int column) {
        if (line < 0) return 0;
        if (line >= this.lines.size()) return -1;
        if (column > this.lines.get(line).length()) return -2;

        int offset = 0;
        for (int i = 0; i < line; ++i) {
            offset += this.lines.get(i).length() + 1; // +1 for '\n'
        }
        return offset + Math.max(0, column);
    }

    public final OffsetRange lineRange(int line) {
        if (line < 0 || line >= this.lines.size()) return null;

        int start = 0;
        for (int i = 0; i < line; ++i) {
            start += this.lines.get(i).length() + 1; // +1 for '\n'
        }
        int end = start + this.lines.get(line).length();
        return new OffsetRange(start, end);
    }

    /**
     * Returns part of one line. A request ending exactly one past the line end returns just "\n",
     * even for the last line: on "ab", (0,2,1) and (0,1,2) both give "\n".
     */
    public final String textAt(int line, int column, int length) {
        if (line < 0 || line >= this.lines.size()) return null;
        if (column < 0) return null;
        if (length <= 0) return null;

        String s = (line >= 0 && line < this.lines.size()) ? this.lines.get(line) : null;
        if (s == null) return null;
        if (column + length <= s.length()) {
            return s.substring(column, column + length);
        }
        if (column + length == s.length() + 1) {
            return "\n";
        }
        return null;
    }

    /**
     * Counts leading spaces only, not tabs; an empty or all-space line returns its length.
     */
    public final int firstNonBlank(int line) {
        if (line < 0 || line >= this.lines.size()) return -1;

        String s = (line >= 0 && line < this.lines.size()) ? this.lines.get(line) : null;
        int i = 0;
        while (i < s.length()) {
            if (s.charAt(i) != ' ') break;
            i++;
        }
        return i;
    }

    /**
     * Swaps the line's leading spaces for depth spaces, then rejoins and resplits so text and
     * lines agree again; depth must not be negative.
     */
    public final boolean indent(int line, int depth) {
        if (line < 0 || line >= this.lines.size()) return false;

        String s = (line >= 0 && line < this.lines.size()) ? this.lines.get(line) : null;
        int i = 0;
        while (i < s.length()) {
            if (s.charAt(i) != ' ') break;
            i++;
        }
        if (i > 0) {
            s = s.substring(i);
        }
        this.lines.set(line, spaces(depth) + s);
        this.text = join(this.lines);
        splitLines();
        return true;
    }

    /**
     * Puts no newline after the last line, so splitLines gives back the same lines.
     */
    private static String join(LinkedList<String> lines) {
        String v = "";
        for (int i = 0; i < lines.size(); ++i) {
            v += lines.get(i);
            if (i != lines.size() - 1) {
                v += "\n";
            }
        }
        return v;
    }

    /**
     * Returns null for a negative depth.
     */
    public static String spaces(int depth) {
        if (depth < 0) return null;
        String s = "";
        for (int i = 0; i < depth; ++i) {
            s += " ";
        }
        return s;
    }

    /**
     * Subtracts each line's length plus one until the offset fits. An offset equal to a line's
     * length maps to that line's end: for ["ab", "cd"], 2 gives (0,2) and 3 gives (1,0).
     */
    public final Position positionOf(int offset) {
        if (offset > this.text.length() || offset < 0) return null;

        int line = -1;
        int column = -1;
        for (int i = 0; i < this.lines.size(); ++i) {
            if (offset <= this.lines.get(i).length()) {
                line = i;
                column = offset;
                break;
            }
            offset -= this.lines.get(i).length() + 1;
        }
        return new Position(line, column);
    }

    /**
     * Start and end character offsets into text, as lineRange computes them.
     */
    public final class OffsetRange {
        private TextLines owner;
        public int start;
        public int end;

        public OffsetRange(int start, int end) {
            this.owner = TextLines.this;
            this.start = start;
            this.end = end;
        }
    }
}
