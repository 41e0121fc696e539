/*
 * Runs source text through TextLines, Lexer and SpanBuilder in the same order the editor does,
 * then checks the colour each piece gets. colorsByText tokenizes the text, builds spans for every
 * line, and maps the trimmed text under each span to its colour, so assertions can look colours up
 * by the words in the script. The second test checks that TextLines.indent keeps its line list and
 * its joined text in step.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.LinkedList;

/** The editor's lexer and span builder colour keywords, strings, comments and command words. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SyntaxHighlightTest {

    private static HashMap<String, Integer> colorsByText(String source) {
        TextLines lines = new TextLines(source);
        Lexer lexer = new Lexer(lines);
        lexer.tokenize();
        SpanBuilder builder = new SpanBuilder(lexer);
        HashMap<Integer, LinkedList<SpanBuilder.StyledRange>> spans =
                builder.buildSpans(builder.lexerState.tokensByLine, 0, lines.lines.size(), false, null);
        HashMap<String, Integer> result = new HashMap<>();
        for (LinkedList<SpanBuilder.StyledRange> line : spans.values()) {
            for (SpanBuilder.StyledRange range : line) {
                // The text of a range is cut from the line it starts on, between its start and end
                // columns.
                String text = lines.lines.get(range.range.startLine).substring(range.range.startColumn, range.range.endColumn);
                // Keyed by trimmed text, so a later range with the same text overwrites the colour
                // of an earlier one.
                result.put(text.trim(), range.style);
            }
        }
        return result;
    }

    @Test
    public void coloursAScript() {
        HashMap<String, Integer> colors = colorsByText(
                "for k = 1:3 % loop\n  s = 'it''s';\n  x = a';\nend\nhold on\n%{\nblock\n%}\ny = \"str");
        int keyword = Color.rgb(14, 0, 255);
        int string = Color.rgb(170, 4, 249);
        int comment = Color.rgb(2, 128, 9);
        assertEquals(Integer.valueOf(keyword), colors.get("for"));
        assertEquals(Integer.valueOf(keyword), colors.get("end"));
        assertEquals(Integer.valueOf(comment), colors.get("% loop"));
        assertEquals(Integer.valueOf(string), colors.get("'it''s'"));
        // a quote after a name is the transpose operator, not a string
        assertNull(colors.get("';"));
        // command syntax: the word after the command is text
        assertEquals(Integer.valueOf(string), colors.get("on"));
        // The line inside the %{ and %} block gets the comment colour although it has no % of its
        // own.
        assertEquals(Integer.valueOf(comment), colors.get("block"));
        // an unterminated string is marked invalid
        assertEquals(Integer.valueOf(Color.rgb(196, 0, 0)), colors.get("\"str"));
    }

    @Test
    public void indentGivesABlankLineTheDepthAsTheEditorDoes() {
        TextLines lines = new TextLines("a\n  \nb");
        // Indenting the blank line to depth 4 twice gives four spaces, not eight: a
        // whitespace-only line is set to the depth rather than grown by it.
        lines.indent(1, 4);
        lines.indent(1, 4);
        assertEquals("    ", lines.lines.get(1));
        // text is the lines joined with newlines, so an indent must update both.
        assertEquals("a\n    \nb", lines.text);
    }
}
