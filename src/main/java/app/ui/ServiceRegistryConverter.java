/*
 * Converts both service-registry request and response messages and picks a branch by comparing the
 * requested type with each message class. Both forms carry a string-to-string properties map and a
 * uuid, and the response form also carries a fault and message faults. Deserialization reads
 * through JsonFieldReader and MessageFieldUtils and returns null for any other requested type;
 * serialization returns an empty JSON object for one. Non-object input to deserialize throws
 * IllegalStateException.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;
import com.mathworks.matlabserver.internalservices.serviceendpoints.ServiceRegistryRequestMessageDO;
import com.mathworks.matlabserver.internalservices.serviceendpoints.ServiceRegistryResponseMessageDO;

import java.lang.reflect.Type;
import java.util.Map;

public final class ServiceRegistryConverter implements JsonDeserializer, JsonSerializer {
    @Override
    public final Object deserialize(final JsonElement elem, final Type rawType, final JsonDeserializationContext ctx) {
        AbstractMessageDO ret = null;

        if (elem instanceof JsonObject) {
            final JsonObject jo = (JsonObject)elem;
            if (rawType == ServiceRegistryRequestMessageDO.class) {
                // The properties map goes to the constructor, and the uuid is set afterwards.
                ret = new ServiceRegistryRequestMessageDO(JsonFieldReader.readStringMap(jo, "properties"));
                ret.setUuid(JsonFieldReader.readUuid(jo));
            } else if (rawType == ServiceRegistryResponseMessageDO.class) {
                // Only the response branch reads message faults; its fault field is not read from
                // the JSON.
                ret = new ServiceRegistryResponseMessageDO(JsonFieldReader.readStringMap(jo, "properties"));
                ret.setUuid(JsonFieldReader.readUuid(jo));
                ((ServiceRegistryResponseMessageDO)ret).setMessageFaults(MessageFieldUtils.readMessageFaults(jo, ctx));
            }
        } else {
            throw new IllegalStateException("Not a JSON Object: " + elem);
        }

        return ret;
    }

    @Override
    public final JsonElement serialize(final Object obj, final Type rawType, final JsonSerializationContext ctx) {
        final JsonObject jo = new JsonObject();

        // Types are compared by identity, so a subclass or any other type falls through and
        // serializes as an empty object.
        if (rawType == ServiceRegistryResponseMessageDO.class) {
            final ServiceRegistryResponseMessageDO ret = (ServiceRegistryResponseMessageDO)obj;

            // uuid is omitted when null.
            if (ret.getUuid() != null) {
                final JsonPrimitive prim = new JsonPrimitive(ret.getUuid());
                jo.add("uuid", prim);
            }

            // fault and messageFaults are always written, as JSON null when the context returns
            // null.
            JsonElement raw = ctx.serialize(ret.getFault());
            if (raw == null) {
                raw = JsonNull.INSTANCE;
            }
            jo.add("fault", raw);

            raw = ctx.serialize(ret.getMessageFaults());
            if (raw == null) {
                raw = JsonNull.INSTANCE;
            }
            jo.add("messageFaults", raw);

            // The anonymous TypeToken subclass captures Map<String, String>, so the context
            // receives the generic map type rather than the raw runtime class.
            raw = ctx.serialize(ret.getProperties(), new TypeToken<Map<String, String>>() {}.getType());
            if (raw == null) {
                raw = JsonNull.INSTANCE;
            }
            jo.add("properties", raw);

        } else if (rawType == ServiceRegistryRequestMessageDO.class) {
            // The request form writes only uuid and properties, using the same generic map type as
            // the response.
            final ServiceRegistryRequestMessageDO ret = (ServiceRegistryRequestMessageDO)obj;

            if (ret.getUuid() != null) {
                final JsonPrimitive prim = new JsonPrimitive(ret.getUuid());
                jo.add("uuid", prim);
            }

            JsonElement raw = ctx.serialize(ret.getProperties(), new TypeToken<Map<String, String>>() {}.getType());
            if (raw == null) {
                raw = JsonNull.INSTANCE;
            }
            jo.add("properties", raw);
        }
        return jo;
    }
}
