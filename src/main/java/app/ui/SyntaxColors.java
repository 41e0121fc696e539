/*
 * Builds, once at class load, a static map from text category number to an Android packed color
 * int. SpanBuilder.styleOf reads it after MatlabTokenTable gives a token's category. Key 339 maps
 * to black and is the fallback for unknown categories. Because SpanBuilder treats black as
 * unstyled, tokens that land on 339 form no colored runs.
 */
package app.ui;

import android.graphics.Color;

import java.util.HashMap;

public final class SyntaxColors {
    /**
     * Public and mutable, so any change affects every later lookup in SpanBuilder.
     */
    public static final HashMap<Integer, Integer> colors;

    static {
        // Category names per token type; not used further
        HashMap<Integer, String> categoryMap = new HashMap<>();
        categoryMap.put(122, "error");
        categoryMap.put(105, "comment");
        categoryMap.put(106, "comment");
        categoryMap.put(107, "comment");
        categoryMap.put(108, "comment");
        categoryMap.put(109, "comment");
        categoryMap.put(110, "comment");
        categoryMap.put(44, "string");
        categoryMap.put(45, "string");
        categoryMap.put(129, "string");
        categoryMap.put(333, "keyword");
        categoryMap.put(337, "invalid");
        categoryMap.put(338, "system");
        categoryMap.put(339, "plain");
        categoryMap.put(340, "type_section");

        // Keys match categoryMap one for one; a category missing here falls back to 339 in
        // SpanBuilder.
        colors = new HashMap<>();
        colors.put(122, Color.rgb(255, 0, 0)); // Error
        colors.put(105, Color.rgb(2, 128, 9));
        colors.put(106, Color.rgb(2, 128, 9));
        colors.put(107, Color.rgb(2, 128, 9));
        colors.put(108, Color.rgb(2, 128, 9));
        colors.put(109, Color.rgb(2, 128, 9));
        colors.put(110, Color.rgb(2, 128, 9));
        colors.put(44, Color.rgb(170, 4, 249));
        colors.put(45, Color.rgb(170, 4, 249));
        colors.put(129, Color.rgb(170, 4, 249));
        colors.put(333, Color.rgb(14, 0, 255));
        colors.put(337, Color.rgb(196, 0, 0));
        colors.put(338, Color.rgb(178, 140, 0));
        colors.put(339, Color.rgb(0, 0, 0));
        colors.put(340, Color.rgb(160, 82, 45));
    }
}
