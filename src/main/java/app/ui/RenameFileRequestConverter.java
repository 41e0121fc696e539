/*
 * Converts RenameFileRequestMessageDO to and from JSON. Serialization flattens the original and
 * new file infos into path strings and always writes uuid and apiVersion as strings.
 * Deserialization reads the two file infos back from the same keys through
 * MessageFieldUtils.readFileInfo, along with uuid and apiVersion.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.RenameFileRequestMessageDO;

import java.lang.reflect.Type;

public final class RenameFileRequestConverter implements JsonSerializer, JsonDeserializer {

    @Override
    public final JsonElement serialize(final Object obj, final Type rawType, final JsonSerializationContext ctx) {
        final RenameFileRequestMessageDO val = (RenameFileRequestMessageDO)obj;
        final JsonObject jo = new JsonObject();

        final FileInfoDO oldFileInfo = val.getOriginalFileInfo();
        final FileInfoDO newFileInfo = val.getNewFileInfo();

        // An absent file info is written as an empty string; otherwise location and name are
        // joined with a slash, so location "/work" and name "a.m" give "/work/a.m".
        String oldf = "";
        String newf = "";
        if (oldFileInfo != null) {
            oldf = oldFileInfo.getLocation() + "/" + oldFileInfo.getName();
        }
        if (newFileInfo != null) {
            newf = newFileInfo.getLocation() + "/" + newFileInfo.getName();
        }

        // Serializing a String yields a JSON string; the null check keeps the key present as JSON
        // null in any case.
        JsonElement original = ctx.serialize(oldf, oldf.getClass());
        if (original == null) {
            original = JsonNull.INSTANCE;
        }
        jo.add("originalFileInfo", original);

        JsonElement newfio = ctx.serialize(newf, newf.getClass());
        if (newfio == null) {
            newfio = JsonNull.INSTANCE;
        }
        jo.add("newFileInfo", newfio);

        String uuid = "";
        String apiVersion = "";

        if (val != null) {
            // getAsString turns the helper's result back into plain text, which is serialized
            // again below, so both uuid and apiVersion are always written as string keys rather
            // than omitted.
            uuid = MessageFieldUtils.serializeOrEmpty(ctx, val.getUuid()).getAsString();
            apiVersion = MessageFieldUtils.serializeOrEmpty(ctx, val.getApiVersion()).getAsString();
        }

        JsonElement raw = ctx.serialize(uuid, String.class);
        if (raw == null) {
            raw = JsonNull.INSTANCE;
        }
        jo.add("uuid", raw);

        raw = ctx.serialize(apiVersion, String.class);
        if (raw == null) {
            raw = JsonNull.INSTANCE;
        }
        jo.add("apiVersion", raw);

        return jo;
    }


    @Override
    public final Object deserialize(final JsonElement elem, final Type rawType, final JsonDeserializationContext ctx) {
        RenameFileRequestMessageDO ret = new RenameFileRequestMessageDO();

        if (elem instanceof JsonObject) {
            final JsonObject jo = (JsonObject)elem;
            ret.setUuid(MessageFieldUtils.readUuid(ctx, jo));
            ret.setApiVersion(MessageFieldUtils.readApiVersion(ctx, jo));
            // The joined path string written by serialize under this key is what readFileInfo
            // receives here.
            ret.setOriginalFileInfo(MessageFieldUtils.readFileInfo(jo, "originalFileInfo"));
            ret.setNewFileInfo(MessageFieldUtils.readFileInfo(jo, "newFileInfo"));
        } else {
            throw new IllegalStateException("Not a JSON Object: " + elem);
        }

        return ret;
    }
}
