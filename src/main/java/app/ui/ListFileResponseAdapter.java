/*
 * Converts a list-files response, made of a folder and the file infos of its contents, to and from
 * JSON. Writing nests both through the serialization context and adds the uuid, the API version
 * and the message faults. Reading reverses this and uses MessageFieldUtils for the last three
 * fields.
 */
package app.ui;

import com.google.gson.Gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.ListFileResponseMessageDO;

import java.lang.reflect.Type;

public final class ListFileResponseAdapter implements JsonDeserializer<Object>, JsonSerializer<Object> {

    @Override
    public final JsonElement serialize(final Object source, final Type typeOfSrc, final JsonSerializationContext context) {
        final ListFileResponseMessageDO src = (ListFileResponseMessageDO) source;

        final JsonObject result = new JsonObject();

        final FileInfoDO[] folderContents = src.getFileInfoArray();
        final FileInfoDO folder = src.getFolder();

            // A null contents array becomes an empty JSON array and a null folder an empty JSON
            // object, so the receiver finds both keys with the expected JSON kind.
            final JsonElement contents = folderContents != null ? context.serialize(folderContents, folderContents.getClass()) : new JsonArray();
            result.add("folderContents", contents == null ? JsonNull.INSTANCE : contents);

            // The runtime class of the folder picks the adapter the context applies.
            final JsonElement folderElem = folder != null ? context.serialize(folder, folder.getClass()) : new JsonObject();
            result.add("folder", folderElem == null ? JsonNull.INSTANCE : folderElem);

            // The uuid and apiVersion keys are written only when set; unset values leave the keys
            // out rather than writing null.
            if (src.getUuid() != null) {
                final JsonElement uuid = new JsonPrimitive(src.getUuid());
                result.add("uuid", uuid);
            }
            if (src.getApiVersion() != null) {
                final JsonElement apiVersion = new JsonPrimitive(src.getApiVersion());
                result.add("apiVersion", apiVersion);
            }

            // Message faults are serialized by the runtime class of the value returned by
            // getMessageFaults.
            final JsonElement messageFaults = context
                    .serialize(src.getMessageFaults(), src.getMessageFaults().getClass());
            result.add("messageFaults", messageFaults == null ? JsonNull.INSTANCE : messageFaults);

        return result;
    }

    @Override
    public final Object deserialize(final JsonElement json, final Type typeOfT,
                                    final JsonDeserializationContext context) {

        ListFileResponseMessageDO result = null;

        if (!(json instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }

        final JsonObject jsonObject = (JsonObject) json;

            result = new ListFileResponseMessageDO();

            // A missing "folder" or "folderContents" key leaves that property as the new response
            // object starts with it.
            final JsonElement folderEl = jsonObject.get("folder");
            if (folderEl != null) {
                FileInfoDO folder = context.deserialize(folderEl, FileInfoDO.class);
                result.setFolder(folder);
            }

            final JsonElement folderContentElement = jsonObject.get("folderContents");
            if (folderContentElement != null) {
                // The array type makes the context deserialize each element as a FileInfoDO,
                // through whatever adapter it holds for that class.
                FileInfoDO[] folderContents = context.deserialize(folderContentElement, FileInfoDO[].class);
                result.setFileInfoArray(folderContents);
            }


            result.setUuid(MessageFieldUtils.readUuid(context, jsonObject));
            result.setApiVersion(MessageFieldUtils.readApiVersion(context, jsonObject));
            result.setMessageFaults(MessageFieldUtils.readMessageFaults(jsonObject, context));

        return result;
    }

}
