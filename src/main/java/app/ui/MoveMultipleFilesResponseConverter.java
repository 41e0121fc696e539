/*
 * Converts MoveMultipleFilesResponseMessageDO to and from JSON. The message keeps target and
 * source file infos as arrays, while the JSON carries one object each under "fileInfo" and
 * "srcPath". Serialize writes only the first element of each array, and deserialize wraps the
 * single object in a one-element array. Deserialized file infos with no name are completed from
 * their location by fillNameAndLocation. uuid and apiVersion are optional strings, and message
 * faults go through MessageFieldUtils.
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

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.MoveMultipleFilesResponseMessageDO;

import java.lang.reflect.Type;

public final class MoveMultipleFilesResponseConverter implements JsonDeserializer, JsonSerializer {
    @Override
    public final JsonElement serialize(final Object obj, final Type rawType, final JsonSerializationContext ctx) {
        final MoveMultipleFilesResponseMessageDO val = (MoveMultipleFilesResponseMessageDO)obj;
        final JsonObject jo = new JsonObject();

        FileInfoDO[] fioArr = val.getFileInfoArray();
        // A null or empty array omits the key altogether; elements after index 0 are never
        // written.
        if (fioArr != null && fioArr.length > 0) {
            JsonElement fileInfo = ctx.serialize(fioArr[0], FileInfoDO.class);
            // A null from the context becomes JsonNull so the key is still written.
            if (fileInfo == null) {
                fileInfo = JsonNull.INSTANCE;
            }
            jo.add("fileInfo", fileInfo);
        }

        fioArr = val.getSrcFileInfoArray();
        if (fioArr != null && fioArr.length > 0) {
            JsonElement fileInfo = ctx.serialize(fioArr[0], FileInfoDO.class);
            if (fileInfo == null) {
                fileInfo = JsonNull.INSTANCE;
            }
            jo.add("srcPath", fileInfo);
        }
        // fault, uuid and apiVersion are each written only when non-null.
        if (val.getFault() != null) {
            JsonElement raw = ctx.serialize(val.getFault());
            if (raw == null) {
                raw = JsonNull.INSTANCE;
            }
            jo.add("fault", raw);
        }
        if (val.getUuid() != null) {
            final JsonPrimitive prim = new JsonPrimitive(val.getUuid());
            jo.add("uuid", prim);
        }
        if (val.getApiVersion() != null) {
            final JsonPrimitive prim = new JsonPrimitive(val.getApiVersion());
            jo.add("apiVersion", prim);
        }

        // messageFaults is always written, and getMessageFaults() must be non-null here because
        // its runtime class is passed as the serialization type.
        JsonElement raw = ctx.serialize(val.getMessageFaults(), val.getMessageFaults().getClass());
        if (raw == null) {
            raw = JsonNull.INSTANCE;
        }
        jo.add("messageFaults", raw);

        return jo;
    }

    /**
     * Mutates the given file info in place; a non-empty name leaves it untouched, and a null
     * argument throws NullPointerException.
     */
    private static void fillNameAndLocation(FileInfoDO fido) {
        if (fido.getName() == null || fido.getName().isEmpty()) {
            // No name given: derive name and location from the location string.
            final FileInfoDO oldfido = new FileInfoDO(fido.getLocation());
            fido.setName(oldfido.getName());
            fido.setLocation(oldfido.getLocation());
        }
    }


    @Override
    public final Object deserialize(final JsonElement elem, final Type rawType, final JsonDeserializationContext ctx) {
        MoveMultipleFilesResponseMessageDO ret = new MoveMultipleFilesResponseMessageDO();

        if (elem instanceof JsonObject) {
            final JsonObject jo = (JsonObject)elem;
            // Only the exact message class is filled; for any other requested type an empty
            // message object is returned rather than null.
            if (rawType == MoveMultipleFilesResponseMessageDO.class) {
                JsonElement fi = jo.get("fileInfo");
                if (fi != null) {
                    FileInfoDO fido = (FileInfoDO) ctx.deserialize(fi, FileInfoDO.class);
                    fillNameAndLocation(fido);
                    ret.setFileInfoArray(new FileInfoDO[] { fido });
                }

                JsonElement src = jo.get("srcPath");
                if (src != null) {
                    FileInfoDO sido = (FileInfoDO) ctx.deserialize(src, FileInfoDO.class);
                    fillNameAndLocation(sido);
                    ret.setSrcFileInfoArray(new FileInfoDO[] { sido });
                }

                ret.setMessageFaults(MessageFieldUtils.readMessageFaults(jo, ctx));

                // A non-primitive uuid or apiVersion value makes this cast throw
                // ClassCastException, while an absent key leaves the field null.
                final JsonPrimitive uuid = (JsonPrimitive)jo.get("uuid");
                ret.setUuid(uuid != null ? uuid.getAsString() : null);

                final JsonPrimitive apiVersion = (JsonPrimitive)jo.get("apiVersion");
                ret.setApiVersion(apiVersion != null ? apiVersion.getAsString() : null);
            }

        } else {
            throw new IllegalStateException("Not a JSON Object: " + elem);
        }

        return ret;
    }
}
