/*
 * Converts a delete-file request between its message object and a JSON object for Gson. Writing
 * hands the whole request and its file info to the shared MessageFieldUtils helper, while reading
 * builds a fresh request and fills its uuid, API version and file info from the JSON through the
 * same helper.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.mathworks.matlabserver.internalservices.file.DeleteFileRequestMessageDO;

import java.lang.reflect.Type;

public final class  DeleteFileAdapter implements JsonSerializer, JsonDeserializer
{

    @Override
    public final JsonElement serialize(Object paramObject, Type paramType, JsonSerializationContext paramJsonSerializationContext)
    {
        // The cast throws ClassCastException for any other type, so this adapter only works when
        // registered for DeleteFileRequestMessageDO.
        DeleteFileRequestMessageDO localDeleteFileRequestMessageDO = (DeleteFileRequestMessageDO)paramObject;
        
        JsonObject localJsonObject = new JsonObject();

        return MessageFieldUtils.writeFileInfo(localDeleteFileRequestMessageDO.getFileInfo(), localJsonObject, paramJsonSerializationContext, localDeleteFileRequestMessageDO);
    }

    @Override
    public final Object deserialize(JsonElement paramJsonElement, Type paramType, JsonDeserializationContext paramJsonDeserializationContext)
    {
        DeleteFileRequestMessageDO localDeleteFileRequestMessageDO = new DeleteFileRequestMessageDO();
        
        JsonObject localJsonObject = null;
        // Anything but a JSON object, including JsonNull, is rejected before any field is read.
        if ((paramJsonElement instanceof JsonObject)) {
            localJsonObject = (JsonObject)paramJsonElement;
        } else {
            throw new IllegalStateException("Not a JSON Object: " + paramJsonElement);
        }
        localDeleteFileRequestMessageDO.setUuid(MessageFieldUtils.readUuid(paramJsonDeserializationContext, localJsonObject));
        localDeleteFileRequestMessageDO.setApiVersion(MessageFieldUtils.readApiVersion(paramJsonDeserializationContext, localJsonObject));
        // The file info comes from the "path" key of the incoming object.
        localDeleteFileRequestMessageDO.setFileInfo(MessageFieldUtils.readFileInfo(localJsonObject, "path"));
        return localDeleteFileRequestMessageDO;
    }

}
