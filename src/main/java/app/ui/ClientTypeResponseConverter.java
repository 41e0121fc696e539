/*
 * Serializes a client-type response into a JSON object. The "uuid" key appears only when the uuid
 * is non-null. The "fault", "messageFault" and "properties" keys are always written, with JsonNull
 * substituted if the context returns null. A declared type other than the response class yields an
 * empty object.
 */
package app.ui;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;

import com.mathworks.matlabserver.internalservices.client.ClientTypeResponseMessageDO;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * This handles serialization of {@link ClientTypeResponseMessageDO}s to JSON.
 */
@SuppressWarnings("unchecked")
public final class ClientTypeResponseConverter implements JsonDeserializer2 {

    @Override
    public JsonElement serialize(final Object src, final Type typeOfSrc, final JsonSerializationContext context) {
        final JsonObject jsonObject = new JsonObject();
        if (typeOfSrc == ClientTypeResponseMessageDO.class) {
            final ClientTypeResponseMessageDO cResponse = (ClientTypeResponseMessageDO) src;

            if (cResponse.getUuid() != null) {
                final JsonPrimitive svDoPrimitive = new JsonPrimitive(cResponse.getUuid());
                jsonObject.add("uuid", svDoPrimitive);
            }
            // Serialized through the context, so any adapter registered on the enclosing Gson for
            // the fault's type is used.
            JsonElement json = context.serialize(cResponse.getFault());
            if (json == null) {
                json = JsonNull.INSTANCE;
            }
            jsonObject.add("fault", json);

            json = context.serialize(cResponse.getMessageFaults());
            if (json == null) {
                json = JsonNull.INSTANCE;
            }
            // The key here is singular, "messageFault", unlike the "messageFaults" key the other
            // converters use.
            jsonObject.add("messageFault", json);

            // Passing the Map<String, String> type makes Gson use its map handling for string keys
            // and values rather than the runtime map class.
            json = context.serialize(cResponse.getProperties(), new TypeToken<Map<String, String>>() {}.getType());
            if (json == null) {
                json = JsonNull.INSTANCE;
            }
            jsonObject.add("properties", json);

        }
        return jsonObject;
    }

}
