package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds option arguments to the JSON arguments of a function call.
 */
public final class ArgumentMerger {

    private ArgumentMerger() {
    }

    /**
     * Returns the arguments followed by each element of the JSON array text, each element as its
     * own JSON argument: (["a"], "[{\"dpi\":96}]") gives ["a", "{\"dpi\":96}"].
     *
     * @throws com.google.gson.JsonParseException when the text is not JSON
     * @throws IllegalStateException when the text is not a JSON array
     */
    public static String[] merge(String[] args, String jsonArray) {
        JsonArray options = JsonParser.parseString(jsonArray).getAsJsonArray();
        List<String> merged = new ArrayList<>(Arrays.asList(args));
        for (JsonElement option : options) {
            merged.add(option.toString());
        }
        return merged.toArray(new String[0]);
    }
}
