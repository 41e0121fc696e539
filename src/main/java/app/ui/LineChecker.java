package app.ui;

/**
 * Checks on single lines of code for the auto-indenter.
 */
public final class LineChecker {

    private LineChecker() {
    }

    /** True for null or text that holds only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True when the line starts (after indentation) with the block terminator keyword "end". */
    public static boolean isBlockEnd(String line) {
        if (line == null) {
            return false;
        }
        String trimmed = line.trim();
        if (!trimmed.startsWith("end")) {
            return false;
        }
        // "end" must be the whole word, not the start of a longer name such as "endPoint".
        return trimmed.length() == 3 || !Character.isJavaIdentifierPart(trimmed.charAt(3));
    }
}
