package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.mathworks.mlsclient.api.dataobjects.WarningDO;
import com.mathworks.mlsclient.api.dataobjects.figure.FigureDO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ResponseParsingUtils {

    // Array values are joined line by line, other values are read as strings
    public static String getString(JsonObject object, String key, String defaultValue) {
        if (object.has(key)) {
            if ((JsonElement) object.get(key) instanceof JsonArray) {
                StringBuilder stringBuilder =  new StringBuilder();
                JsonElement jsonArray = object.get(key);
                if (jsonArray instanceof JsonArray) {
                    final Iterator i = ((JsonArray)jsonArray).iterator();
                    while (i.hasNext()) {
                        final JsonElement element = (JsonElement) i.next();
                        // Primitives are appended as their text, and objects or nested arrays as
                        // their JSON. Every element, the last included, is followed by a newline.
                        // E.g. ["a", 1, {"b":2}] gives a\n1\n{"b":2}\n.
                        stringBuilder.append(element.isJsonPrimitive() ? element.getAsString() : element.toString());
                        stringBuilder.append("\n");
                    }
                }
                else {
                    throw new IllegalStateException("This is not a JSON Array.");
                }
                return stringBuilder.toString();
            }
            else
                return object.get(key).getAsString();
        }
        // Only an absent key yields the default; an empty array yields an empty string.
        return defaultValue;
    }

    public static Vector3d getVector3d(JsonObject data, String property) {
        JsonElement jsonArray;
        // Null data or a missing property gives null. The assignment inside the condition avoids a
        // second lookup.
        if (data == null || !data.has(property) || (jsonArray = data.get(property)) == null)
            return null;
            if (jsonArray instanceof JsonArray) {
                final JsonArray array = (JsonArray)jsonArray;
                // A value that isn't an array, or an array with fewer than two elements, gives
                // null. A missing z is 0, and elements past the third are ignored. E.g. [1, 2]
                // gives (1, 2, 0), and ["x", 2, 3] gives (0, 2, 3).
                if (array.size() >= 2) {
                    final double x = toDouble(array.get(0));
                    final double y = toDouble(array.get(1));
                    final double z = (array.size() > 2) ? toDouble(array.get(2)) : 0.0f;
                    return new Vector3d(x, y, z);
                }
            }
        return null;
    }

    // Missing or unreadable values count as 0
    private static double toDouble(JsonElement value) {
        if (value != null) {
            try {
                // Any exception from getAsDouble is swallowed and gives 0, for example on a
                // non-numeric string, an object or JSON null.
                return value.getAsDouble();
            }
            catch (Exception ex) {}
        }
        return 0.0f;
    }




    /**
     * As a non-static inner class, FigureListing can only be created through an instance of
     * ResponseParsingUtils.
     */
    public final class FigureListing {
        public Collection<FigureDO> figures;
        public String currentFigureId;

        public List<WarningDO> warnings;
        public List<String> openFiguresIds;
        public List<String> overMaxChangedFigureIds;

        public FigureListing(Collection<FigureDO> figures,
                                 String currentFigureId,
                                 List<WarningDO> warnings,
                                 List<String> openFiguresIds,
                List<String> overMaxChangedFigureIds
        ) {
            this.figures = figures;
            this.currentFigureId = currentFigureId;
            this.warnings = warnings;
            this.openFiguresIds = openFiguresIds;
            this.overMaxChangedFigureIds = overMaxChangedFigureIds;
        }
    }

}
