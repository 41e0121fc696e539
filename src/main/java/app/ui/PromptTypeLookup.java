/*
 * Translates a prompt type name into its integer code with a string switch, falling back to
 * UNDEFINED_PROMPT for any name it does not recognize.
 */
package app.ui;

/**
 * PromptTypeLookup maps the names of prompt types to their numeric codes.
 */
public final class PromptTypeLookup {

    public static int lookup(final String str) {
        int promptType;
        
        // Matching is exact and case-sensitive: "DEBUG_PROMPT" gives 1, but "debug_prompt" gives
        // 0. A null name throws NullPointerException here instead of mapping to UNDEFINED_PROMPT.
        switch (str) {
            case "KEYBOARD_PROMPT":
                promptType = KEYBOARD_PROMPT;
                break;
            case "INPUT_PROMPT":
                promptType = INPUT_PROMPT;
                break;
            case "INCOMPLETE_BLOCK_PROMPT":
                promptType = INCOMPLETE_BLOCK_PROMPT;
                break;
            case "DEBUG_PROMPT":
                promptType = DEBUG_PROMPT;
                break;
            default:
                promptType = UNDEFINED_PROMPT;
                break;

        }
        
        return promptType;
    }

    /**
     * The codes do not follow declaration order, since DEBUG_PROMPT is 1 and KEYBOARD_PROMPT is 2,
     * so compare against these constants rather than relying on their order.
     */
    public static final int UNDEFINED_PROMPT = 0;
    public static final int KEYBOARD_PROMPT = 2;
    public static final int INPUT_PROMPT = 3;
    public static final int INCOMPLETE_BLOCK_PROMPT = 4;
    public static final int DEBUG_PROMPT = 1;
}
