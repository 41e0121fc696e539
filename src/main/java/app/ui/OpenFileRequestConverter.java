/*
 * Converts OpenFileRequestMessageDO to and from JSON. Serialization hands the file info, an empty
 * JSON object and the message itself to MessageFieldUtils.writeFileInfo and returns its result.
 * Deserialization reads uuid, apiVersion and the file info through MessageFieldUtils without
 * checking the requested type.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.mathworks.matlabserver.internalservices.file.OpenFileRequestMessageDO;

import java.lang.reflect.Type;

public final class OpenFileRequestConverter implements JsonSerializer, JsonDeserializer {
    @Override
    public final JsonElement serialize(final Object obj, final Type rawType, final JsonSerializationContext ctx) {
        final OpenFileRequestMessageDO val = (OpenFileRequestMessageDO)obj;
        final JsonObject jo = new JsonObject();

        return MessageFieldUtils.writeFileInfo(val.getFileInfo(), jo, ctx, val);
    }


    @Override
    public final Object deserialize(final JsonElement elem, final Type rawType, final JsonDeserializationContext ctx) {
        OpenFileRequestMessageDO ret = new OpenFileRequestMessageDO();

        if (elem instanceof JsonObject) {
            final JsonObject jo = (JsonObject)elem;
            ret.setUuid(MessageFieldUtils.readUuid(ctx, jo));
            ret.setApiVersion(MessageFieldUtils.readApiVersion(ctx, jo));
            // The file info is read from the "path" key, not from a "fileInfo" key.
            ret.setFileInfo(MessageFieldUtils.readFileInfo(jo, "path"));

        } else {
            throw new IllegalStateException("Not a JSON Object: " + elem);
        }

        return ret;
    }
}
