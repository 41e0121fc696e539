/*
 * Converts a list-files request to and from JSON. Writing hands the file info, a fresh output
 * object and the whole request to MessageFieldUtils.writeFileInfo. Reading builds the file info
 * from a "path" string and copies "uuid" and "apiVersion" as strings.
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
import com.mathworks.matlabserver.internalservices.file.ListFileRequestMessageDO;

import java.lang.reflect.Type;

public final class ListFileRequestAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {

    @Override
    public final JsonElement serialize(final Object source, final Type typeOfSrc, final JsonSerializationContext context) {
        final ListFileRequestMessageDO src = (ListFileRequestMessageDO) source;

        final JsonElement result;

        FileInfoDO fileInfo = src.getFileInfo();
        // With no file info the request is written as an empty object, so none of its other
        // properties reach the JSON on this path.
        if (fileInfo != null) {
            result = MessageFieldUtils.writeFileInfo(fileInfo, new JsonObject(), context, src);
        } else {
            result = new JsonObject();
        }

        return result;
    }

    @Override
    public final Object deserialize(final JsonElement json, final Type typeOfT,
                                    final JsonDeserializationContext context) {

        ListFileRequestMessageDO result;
        FileInfoDO fileInfo = null;

        if (!(json instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }

        final JsonObject jsonObject = (JsonObject) json;
        // A missing "path" key leaves the file info null rather than failing.
        final JsonElement path = jsonObject.get("path");
        if (path != null) {
            final String thePath = path.getAsString();
            if (thePath != null) {
                fileInfo = new FileInfoDO(thePath);
            }
        }

        result = new ListFileRequestMessageDO();
        result.setFileInfo(fileInfo);
        final JsonElement uuid = jsonObject.get("uuid");
        // Missing keys give null here, and present values go through getAsString.
        result.setUuid(uuid == null ? null : uuid.getAsString());
        final JsonElement apiVersion = jsonObject.get("apiVersion");
        result.setApiVersion(apiVersion == null ? null : apiVersion.getAsString());

        return result;
    }

}
