/*
 * Converts four storage message classes, setup and reset, each as request and response, between
 * objects and Gson JSON objects. serialize picks a branch by runtime class and writes the storage
 * type as its value string. It writes storageInfo for setup messages, then the shared writeFields
 * adds messageFaults, uuid and apiVersion when they are present. deserialize picks the class from
 * the requested Type, rebuilds the fields that class has, and reads apiVersion last for all four.
 * Storage types leave as each constant's value string and return by case-insensitive match, with
 * UNKNOWN for anything unmatched.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;
import com.mathworks.matlabserver.internalservices.storage.ResetStorageRequestMessageDO;
import com.mathworks.matlabserver.internalservices.storage.ResetStorageResponseMessageDO;
import com.mathworks.matlabserver.internalservices.storage.SetupStorageRequestMessageDO;
import com.mathworks.matlabserver.internalservices.storage.SetupStorageResponseMessageDO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class StorageMessageConverter implements JsonDeserializer2, JsonDeserializer
{
    /**
     * Any object outside the four handled classes serializes to an empty JSON object, {}, rather
     * than failing.
     */
    @Override
    public final JsonElement serialize(Object dataObject, Type type, JsonSerializationContext context) {
        final JsonObject jsonObject = new JsonObject();
        if (dataObject instanceof SetupStorageRequestMessageDO) {
            final SetupStorageRequestMessageDO requestDO = (SetupStorageRequestMessageDO)dataObject;
            final StorageType storageType = requestDO.getType();
            JsonElement value;
            // A null storage type is written as JSON null instead of being left out, so each of
            // the four handled branches emits a type key.
            if (storageType != null) {
                value = new JsonPrimitive(storageType.value);
            }
            else {
                value = null;
            }
            JsonElement value2;
            if (value != null) {
                value2 = value;
            }
            else {
                value2 = JsonNull.INSTANCE;
            }
            jsonObject.add("type", value2);
            // Serializing as raw Map.class writes the storage info entries. If the context returns
            // null, JSON null is stored under storageInfo.
            final JsonElement serialize = context.serialize((Object)requestDO.getStorageInfo(), Map.class);
            JsonElement value3;
            if (serialize != null) {
                value3 = serialize;
            }
            else {
                value3 = JsonNull.INSTANCE;
            }
            jsonObject.add("storageInfo", value3);
            // The common message fields are written last, after the class-specific keys.
            writeFields(requestDO, context, jsonObject);
        }
        else if (dataObject instanceof SetupStorageResponseMessageDO) {
            final SetupStorageResponseMessageDO responseDO = (SetupStorageResponseMessageDO)dataObject;
            final StorageType storageType2 = responseDO.getType();
            JsonElement value4;
            if (storageType2 != null) {
                value4 = new JsonPrimitive(storageType2.value);
            }
            else {
                value4 = null;
            }
            JsonElement value5;
            if (value4 != null) {
                value5 = value4;
            }
            else {
                value5 = JsonNull.INSTANCE;
            }
            jsonObject.add("type", value5);
            final JsonElement serialize2 = context.serialize((Object)responseDO.getStorageInfo(), Map.class);
            JsonElement value6;
            if (serialize2 != null) {
                value6 = serialize2;
            }
            else {
                value6 = JsonNull.INSTANCE;
            }
            jsonObject.add("storageInfo", value6);
            writeFields(responseDO, context, jsonObject);
        }
        else if (dataObject instanceof ResetStorageRequestMessageDO) {
            // Reset messages carry no storageInfo, so only type and the common fields are written.
            final ResetStorageRequestMessageDO requestDO2 = (ResetStorageRequestMessageDO)dataObject;
            final StorageType storageType3 = requestDO2.getType();
            JsonElement value7;
            if (storageType3 != null) {
                value7 = new JsonPrimitive(storageType3.value);
            }
            else {
                value7 = null;
            }
            JsonElement value8;
            if (value7 != null) {
                value8 = value7;
            }
            else {
                value8 = JsonNull.INSTANCE;
            }
            jsonObject.add("type", value8);
            writeFields(requestDO2, context, jsonObject);
        }
        else if (dataObject instanceof ResetStorageResponseMessageDO) {
            final ResetStorageResponseMessageDO responseDO2 = (ResetStorageResponseMessageDO)dataObject;
            final StorageType storageType4 = responseDO2.getType();
            JsonElement value9;
            if (storageType4 != null) {
                value9 = new JsonPrimitive(storageType4.value);
            }
            else {
                value9 = null;
            }
            JsonElement value10;
            if (value9 != null) {
                value10 = value9;
            }
            else {
                value10 = JsonNull.INSTANCE;
            }
            jsonObject.add("type", value10);
            writeFields(responseDO2, context, jsonObject);
        }
        return (JsonElement)jsonObject;
    }
    
    /**
     * Writes messageFaults only when the list is non-null, then passes on to the uuid and
     * apiVersion writer, so response objects get all three common fields.
     */
    private static void writeFields(final AbstractResponseMessageDO abstractResponseMessageDO, final JsonSerializationContext jsonSerializationContext, final JsonObject jsonObject) {
        if (abstractResponseMessageDO.getMessageFaults() != null) {
            final JsonElement serialize = jsonSerializationContext.serialize((Object)abstractResponseMessageDO.getMessageFaults());
            JsonElement value;
            if (serialize != null) {
                value = serialize;
            }
            else {
                value = JsonNull.INSTANCE;
            }
            jsonObject.add("messageFaults", value);
        }
        // The cast selects the AbstractMessageDO overload. Without it, the call would resolve to
        // this same method and never end.
        writeFields((AbstractMessageDO)abstractResponseMessageDO, jsonSerializationContext, jsonObject);
    }
    
    /**
     * A null uuid or apiVersion is left out entirely. A message serialized with a null uuid
     * therefore comes back from deserialize with the empty string from readUuid.
     */
    private static void writeFields(final AbstractMessageDO abstractMessageDO, final JsonSerializationContext jsonSerializationContext, final JsonObject jsonObject) {
        if (abstractMessageDO.getUuid() != null) {
            final JsonElement serialize = jsonSerializationContext.serialize((Object)abstractMessageDO.getUuid(), String.class);
            JsonElement value;
            if (serialize != null) {
                value = serialize;
            }
            else {
                value = JsonNull.INSTANCE;
            }
            jsonObject.add("uuid", value);
        }
        if (abstractMessageDO.getApiVersion() != null) {
            final JsonElement serialize2 = jsonSerializationContext.serialize((Object)abstractMessageDO.getApiVersion(), String.class);
            JsonElement value2;
            if (serialize2 != null) {
                value2 = serialize2;
            }
            else {
                value2 = JsonNull.INSTANCE;
            }
            jsonObject.add("apiVersion", value2);
        }
    }
    
    /**
     * Only a JsonObject is accepted; anything else, JSON null included, throws
     * IllegalStateException naming the element. The requested Type is compared by identity, so it
     * must be exactly one of the four classes. Any other type, including a subclass, returns null.
     */
    @Override
    public final Object deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context) {
        if (!(jsonElement instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + jsonElement);
        }
        final JsonObject jsonObject = (JsonObject)jsonElement;
        AbstractMessageDO abstractMessageDO;
        if (type == SetupStorageRequestMessageDO.class) {
            final SetupStorageRequestMessageDO setupStorageRequestMessageDO = new SetupStorageRequestMessageDO();
            abstractMessageDO = setupStorageRequestMessageDO;
            setupStorageRequestMessageDO.setUuid(MessageFieldUtils.readUuid(context, jsonObject));
            // readStorageType never returns null; a missing or unmatched type becomes
            // StorageType.UNKNOWN.
            setupStorageRequestMessageDO.setType(readStorageType(jsonObject));
            // readStorageInfo returns an empty map for a missing or null storageInfo, so a null
            // map written as JSON null comes back empty.
            setupStorageRequestMessageDO.setStorageInfo(this.readStorageInfo(jsonObject, context));
        }
        else {
            if (type == SetupStorageResponseMessageDO.class) {
                final SetupStorageResponseMessageDO setupStorageResponseMessageDO = new SetupStorageResponseMessageDO();
                abstractMessageDO = setupStorageResponseMessageDO;
                setupStorageResponseMessageDO.setUuid(MessageFieldUtils.readUuid(context, jsonObject));
                setupStorageResponseMessageDO.setType(readStorageType(jsonObject));
                setupStorageResponseMessageDO.setStorageInfo(this.readStorageInfo(jsonObject, context));
                // Faults are read only for the two response classes; setMessageFaults is never
                // called on requests here.
                setupStorageResponseMessageDO.setMessageFaults(MessageFieldUtils.readMessageFaults(jsonObject, context));
            }
            else if (type == ResetStorageRequestMessageDO.class) {
                final ResetStorageRequestMessageDO resetStorageRequestMessageDO = new ResetStorageRequestMessageDO();
                abstractMessageDO = resetStorageRequestMessageDO;
                resetStorageRequestMessageDO.setUuid(MessageFieldUtils.readUuid(context, jsonObject));
                resetStorageRequestMessageDO.setType(readStorageType(jsonObject));
            }
            else if (type == ResetStorageResponseMessageDO.class) {
                final ResetStorageResponseMessageDO resetStorageResponseMessageDO = new ResetStorageResponseMessageDO();
                abstractMessageDO = resetStorageResponseMessageDO;
                resetStorageResponseMessageDO.setUuid(MessageFieldUtils.readUuid(context, jsonObject));
                resetStorageResponseMessageDO.setType(readStorageType(jsonObject));
                resetStorageResponseMessageDO.setMessageFaults(MessageFieldUtils.readMessageFaults(jsonObject, context));
            }
            else {
                // An unhandled type falls through with null, which also skips the apiVersion step
                // below.
                abstractMessageDO = null;
            }
        }
        // apiVersion is read the same way for all four classes. When it is absent or JSON null,
        // the setter is not called and the object keeps its constructed apiVersion.
        final JsonElement apiVersion = jsonObject.get("apiVersion");
        if (abstractMessageDO != null && apiVersion != null && !(apiVersion instanceof JsonNull)) {
            abstractMessageDO.setApiVersion((String)context.deserialize(apiVersion, String.class));
        }
        return abstractMessageDO;
    }
    
    /**
     * Matches the text case-insensitively against each constant's value in declaration order and
     * returns the first hit. For example, a constant whose value is abc matches input ABC.
     * Missing, JSON null or unmatched text gives UNKNOWN.
     */
    private static StorageType readStorageType(final JsonObject jsonObject) {
        final JsonElement value = jsonObject.get("type");
        JsonElement jsonElement;
        // JSON null is treated like a missing key before getAsString runs, because JsonNull does
        // not support getAsString.
        if (value instanceof JsonNull) {
            jsonElement = null;
        }
        else {
            jsonElement = value;
        }
        String asString;
        if (jsonElement == null) {
            asString = null;
        }
        else {
            asString = value.getAsString();
        }
        StorageType unknown;
        if (asString != null) {
            final String lowerCase = asString.toLowerCase();
            final StorageType[] values = StorageType.values();
            for (int length = values.length, i = 0; i < length; ++i) {
                final StorageType storageType = values[i];
                if (storageType.value.equalsIgnoreCase(lowerCase)) {
                    return storageType;
                }
            }
            unknown = StorageType.UNKNOWN;
        }
        else {
            unknown = StorageType.UNKNOWN;
        }
        return unknown;
    }
    
    private Map<String, String> readStorageInfo(final JsonObject jsonObject, final JsonDeserializationContext deserializationContext) {
        // The TypeToken subclass keeps the Map<String, String> type parameters available at
        // runtime, which plain Map.class would lose, so values deserialize as strings.
        final Type type = new TypeToken<Map<String, String>>() {}.getType();
        JsonElement element;
        if (jsonObject.has("storageInfo")) {
            element = jsonObject.get("storageInfo");
        }
        else {
            element = null;
        }
        JsonElement jsonElement;
        // An explicit JSON null is handled the same as an absent key.
        if (element instanceof JsonNull) {
            jsonElement = null;
        }
        else {
            jsonElement = element;
        }
        Map<String, String> map;
        // A fresh empty HashMap is returned rather than null, so callers can iterate the result
        // without a null check.
        if (jsonElement == null) {
            map = new HashMap<String, String>();
        }
        else {
            map = (Map<String, String>)deserializationContext.deserialize(element, type);
        }
        return map;
    }
}
