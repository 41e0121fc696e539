/*
 * Static helpers for Gson adapters of message objects. They read uuid, apiVersion, file info and
 * message faults from a JsonObject. They also write a file's path and version, plus a message's
 * uuid and apiVersion, into one. Where the helpers check, missing or null input becomes the empty
 * string or an empty list.
 */
package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.faults.MessageFaultDO;
import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class MessageFieldUtils
{
    /**
     * Serializes t using its runtime class. A null t, or a result that is null or JSON null,
     * becomes the serialized empty string, so callers can call getAsString on the result.
     */
    public static <T> JsonElement serializeOrEmpty(final JsonSerializationContext jsonSerializationContext, final T t) {
        JsonElement serialize;
        if (t != null) {
            serialize = jsonSerializationContext.serialize((Object)t, (Type)t.getClass());
        }
        else {
            serialize = null;
        }
        if (serialize == null || serialize instanceof JsonNull) {
            serialize = jsonSerializationContext.serialize((Object)"", (Type)"".getClass());
        }
        return serialize;
    }
    
    /**
     * Returns the empty string when the object is null or has no uuid key. A present key, even one
     * holding JSON null, is converted by the context, so JSON null yields whatever the context
     * gives for null instead of the empty string.
     */
    public static String readUuid(final JsonDeserializationContext context, final JsonObject jsonObject) {
        String s;
        if (jsonObject != null && jsonObject.has("uuid")) {
            final JsonElement value = jsonObject.get("uuid");
            if (value == null) {
                s = (String)context.deserialize(new JsonNull(), String.class);
            }
            else {
                s = (String)context.deserialize(value, String.class);
            }
        }
        else {
            s = "";
        }
        return s;
    }
    
    /**
     * Follows the same rules as readUuid, applied to the apiVersion key.
     */
    public static String readApiVersion(final JsonDeserializationContext context, final JsonObject jsonObject) {
        String s;
        if (jsonObject != null && jsonObject.has("apiVersion")) {
            final JsonElement value = jsonObject.get("apiVersion");
            if (value == null) {
                s = (String)context.deserialize(new JsonNull(), String.class);
            }
            else {
                s = (String)context.deserialize(value, String.class);
            }
        }
        else {
            s = "";
        }
        return s;
    }
    
    /**
     * Unlike readUuid, this dereferences jsonObject without checking it, so it must not be null.
     * An absent key s yields null; otherwise the element's string form builds a FileInfoDO.
     */
    public static FileInfoDO readFileInfo(final JsonObject jsonObject, final String s) {
        FileInfoDO fileInfoDO = null;
        JsonElement value;
        if (jsonObject.has(s)) {
            value = jsonObject.get(s);
        }
        else {
            value = null;
        }
        if (value != null) {
            fileInfoDO = new FileInfoDO(value.getAsString());
        }
        return fileInfoDO;
    }
    
    /**
     * A missing or non-array messageFaults value gives an empty list; otherwise each element is
     * deserialized as MessageFaultDO in array order. jsonObject must not be null.
     */
    public static List<MessageFaultDO> readMessageFaults(final JsonObject jsonObject, final JsonDeserializationContext jsonDeserializationContext) {
        final JsonElement value = jsonObject.get("messageFaults");
        final ArrayList<MessageFaultDO> list = (ArrayList<MessageFaultDO>)new ArrayList<MessageFaultDO>();
        if (value != null && value instanceof JsonArray) {
            if (!(value instanceof JsonArray)) {
                throw new IllegalStateException("This is not a JSON Array.");
            }
            for (final JsonElement element : (JsonArray)value) {
                list.add((MessageFaultDO)jsonDeserializationContext.deserialize(element, MessageFaultDO.class));
            }
        }
        return list;
    }
    
    /**
     * Fills and returns the given jsonObject with path, version, uuid and apiVersion. A null file
     * writes an empty path and version, and a null message writes an empty uuid and apiVersion.
     */
    public static <MessageType extends FileInfoDO> JsonElement writeFileInfo(final MessageType messageType, final JsonObject jsonObject, final JsonSerializationContext jsonSerializationContext, final AbstractMessageDO abstractMessageDO) {
        String str = "";
        String asString;
        // The location gets a slash appended and any double slash collapsed before the name is
        // added. For example, location /a/ with name f.m gives /a//, then /a/, and finally /a/f.m.
        if (messageType != null) {
            asString = new StringBuilder().append(messageType.getLocation()).append("/").toString().replace("//", "/") + messageType.getName();
        }
        else {
            asString = "";
        }
        String versionNumber;
        if (messageType == null || messageType.getVersion() == null) {
            versionNumber = str;
        }
        else {
            versionNumber = messageType.getVersion().getVersionNumber();
        }
        // Strips the trailing slash that an empty name leaves, so /a/b/ becomes /a/b. A lone root
        // slash is kept because its length is 1.
        if (asString.length() > 1 && asString.endsWith("/")) {
            asString = asString.substring(0, asString.length() - 1);
        }
        final JsonElement serialize = jsonSerializationContext.serialize((Object)asString, (Type)asString.getClass());
        JsonElement value;
        if (serialize != null) {
            value = serialize;
        }
        else {
            value = JsonNull.INSTANCE;
        }
        jsonObject.add("path", value);
        final JsonElement serialize2 = jsonSerializationContext.serialize((Object)versionNumber, (Type)versionNumber.getClass());
        JsonElement value2;
        if (serialize2 != null) {
            value2 = serialize2;
        }
        else {
            value2 = JsonNull.INSTANCE;
        }
        jsonObject.add("version", value2);
        if (abstractMessageDO != null) {
            // serializeOrEmpty turns a null uuid into the serialized empty string, so getAsString
            // never receives JSON null.
            str = serializeOrEmpty(jsonSerializationContext, abstractMessageDO.getUuid()).getAsString();
        }
        final JsonElement serialize3 = jsonSerializationContext.serialize((Object)str, String.class);
        JsonElement value3;
        if (serialize3 != null) {
            value3 = serialize3;
        }
        else {
            value3 = JsonNull.INSTANCE;
        }
        jsonObject.add("uuid", value3);
        if (abstractMessageDO != null) {
            // With no message, str still holds the empty string here, so apiVersion is written
            // empty as well.
            str = serializeOrEmpty(jsonSerializationContext, abstractMessageDO.getApiVersion()).getAsString();
        }
        final JsonElement serialize4 = jsonSerializationContext.serialize((Object)str, String.class);
        JsonElement value4;
        if (serialize4 != null) {
            value4 = serialize4;
        }
        else {
            value4 = JsonNull.INSTANCE;
        }
        jsonObject.add("apiVersion", value4);
        return (JsonElement)jsonObject;
    }
}
