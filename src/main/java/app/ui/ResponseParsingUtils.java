package app.ui;

import com.mathworks.mlsclient.api.dataobjects.WarningDO;
import com.mathworks.mlsclient.api.dataobjects.figure.FigureDO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.ui.dhd;
import app.ui.dhh;
import app.ui.dhp;

public final class ResponseParsingUtils {

    // Array values are joined line by line, other values are read as strings
    public static String getString(dhp object, String key, String defaultValue) {
        // A missing key returns defaultValue. A key that is present never falls back to it.
        if (object.MATLABArrayMATLAB_Array.containsKey(key)) {
            if ((dhh) object.MATLABArrayMATLAB_Array.get(key) instanceof dhd) {
                StringBuilder stringBuilder =  new StringBuilder();
                dhh jsonArray = object.MATLABArrayMATLAB_Array.get(key);
                if (jsonArray instanceof dhd) {
                    final Iterator i = ((dhd)jsonArray).iterator();
                    while (i.hasNext()) {
                        stringBuilder.append(((Object)i.next()).toString());
                        // Every element ends with a newline, so elements a and b give "a\nb\n",
                        // and an empty array gives an empty string.
                        stringBuilder.append("\n");
                    }
                }
                else {
                    throw new IllegalStateException("This is not a JSON Array.");
                }
                return stringBuilder.toString();
            }
            else
                return object.MATLABArrayMATLAB_Array.get(key).NestmclearSharedData();
        }
        return defaultValue;
    }

    /**
     * Returns null for null data, a missing or null property, a non-array value, or fewer than two
     * elements.
     */
    public static Vector3d getVector3d(dhp data, String property) {
        dhh jsonArray;
        if (data == null || !data.MATLABArrayMATLAB_Array.containsKey(property) || (jsonArray = data.MATLABArrayMATLAB_Array.get(property)) == null)
            return null;
            if (jsonArray instanceof dhd) {
                final dhd array = (dhd)jsonArray;
                if (array.NestmclearDataFrame.size() >= 2) {
                    final double x = toDouble(array.NestmclearDataFrame.get(0));
                    final double y = toDouble(array.NestmclearDataFrame.get(1));
                    // The third element is optional and any further elements are ignored. Example:
                    // [1, 2] gives (1, 2, 0).
                    final double z = (array.NestmclearDataFrame.size() > 2) ? toDouble(array.NestmclearDataFrame.get(2)) : 0.0f;
                    return new Vector3d(x, y, z);
                }
            }
        return null;
    }

    // Missing or unreadable values count as 0
    private static double toDouble(dhh value) {
        if (value != null) {
            try {
                // Any exception from the conversion is swallowed, and 0 is returned instead.
                return value.NestmclearArrayID();
            }
            catch (Exception ex) {}
        }
        return 0.0f;
    }




    /**
     * This is a non-static inner class, so each instance needs an enclosing ResponseParsingUtils
     * object.
     */
    public final class FigureListing {
        public Collection<FigureDO> figures;
        public String token;

        public ArrayList<WarningDO> warnings;
        public ArrayList<String> errors;
        public ArrayList<String> messages;

        public FigureListing(Collection<FigureDO> figures,
                                 String token,
                                 ArrayList<WarningDO> warnings,
                                 ArrayList<String> errors,
                ArrayList<String> messages
        ) {
            this.figures = figures;
            this.token = token;
            this.warnings = warnings;
            this.errors = errors;
            this.messages = messages;
        }
    }

}
