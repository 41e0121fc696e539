/*
 * Gson deserializer that builds a GetConnectorStatusResponseMessageDO from a JSON object, copying
 * the service GUID and mapping the status text onto a ConnectorStatus constant. Only that exact
 * requested type is handled, and any other type yields null. Non-object input throws
 * IllegalStateException.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import com.mathworks.matlabserver.internalservices.lifecycle.GetConnectorStatusResponseMessageDO;

import java.lang.reflect.Type;
import java.util.Locale;

public final class GetConnectorStatusResponseConverter implements JsonDeserializer {
    @Override
    public final Object deserialize(final JsonElement elem, final Type rawType, final JsonDeserializationContext ctx) {
        GetConnectorStatusResponseMessageDO ret = null;
        if (elem instanceof JsonObject) {
            final JsonObject jo = (JsonObject)elem;
            if (rawType == GetConnectorStatusResponseMessageDO.class) {
                ret = new GetConnectorStatusResponseMessageDO();
                ret.setMvmServiceGuid(readString(jo, "mvmServiceGuid"));
                final String status = readString(jo, "status");
                try {
                    // Upper-casing with Locale.ROOT lets lower- or mixed-case status text match an
                    // upper-case constant name regardless of the default locale; a missing status
                    // reads as an empty string, which valueOf rejects, ending in
                    // JsonParseException.
                    final ConnectorStatus goodPart = ConnectorStatus.valueOf(status.toUpperCase(Locale.ROOT));
                    ret.setConnectorStatus(goodPart);
                } catch (final Exception exc) {
                    throw new JsonParseException("GetConnectorStatusResponseConverter could not parse status: '" + status + "'");
                }
            }
        } else {
            throw new IllegalStateException("Not a JSON Object: " + elem);
        }

        return ret;
    }

    /**
     * Returns an empty string when the key is absent or holds JSON null, so callers never get
     * null.
     */
    private static String readString(final JsonObject jo, final String key) {
        String ret = "";
        final JsonElement value = jo.get(key);
        if (value != null && !(value instanceof JsonNull)) {
            ret = value.getAsString();
        }
        return ret;
    }
}
