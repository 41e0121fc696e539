/*
 * Converts a request to open or create a file to and from JSON, with the field handling done in
 * MessageFieldUtils. Writing passes the file info, an empty output object and the whole request to
 * writeFileInfo and returns its result. Reading takes the uuid, the API version and the file info,
 * the last from the "path" key.
 */
package app.ui;

import com.google.gson.Gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.OpenOrCreateFileRequestMessageDO;

import java.lang.reflect.Type;

public final class OpenOrCreateFileRequestAdapter
        implements JsonDeserializer<Object>, JsonSerializer<Object> {

    @Override
    public final JsonElement serialize(final Object source, final Type typeOfSrc, final JsonSerializationContext context) {
        final OpenOrCreateFileRequestMessageDO src = (OpenOrCreateFileRequestMessageDO) source;
        final JsonObject result = new JsonObject();

        final FileInfoDO fileInfo = src.getFileInfo();

        // writeFileInfo is called here even when the file info is null, unlike the list request
        // adapter, which then writes an empty object.
        return MessageFieldUtils.writeFileInfo(fileInfo, result, context, src);
    }

    @Override
    public final Object deserialize(final JsonElement json, final Type typeOfT,
                                    final JsonDeserializationContext context) {

        final OpenOrCreateFileRequestMessageDO result = new OpenOrCreateFileRequestMessageDO();

        if (!(json instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }
        final JsonObject jsonObject = (JsonObject) json;

        result.setUuid(MessageFieldUtils.readUuid(context, jsonObject));
        result.setApiVersion(MessageFieldUtils.readApiVersion(context, jsonObject));
        FileInfoDO file = MessageFieldUtils.readFileInfo(jsonObject, "path");
        result.setFileInfo(file);

        return result;
    }
}
