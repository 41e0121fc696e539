/*
 * Reads a feedback request from JSON into a FeedbackRequestMessageDO and has no writing side.
 * Scalar fields are copied as strings, and the nested name/value object is turned into a string
 * map by a separate Gson instance.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;

import com.mathworks.matlabserver.internalservices.feedback.FeedbackRequestMessageDO;

import java.lang.reflect.Type;
import java.util.Map;

public final class  FeedbackAdapter implements JsonDeserializer
{

    @Override
    public final Object deserialize(JsonElement paramJsonElement, Type paramType, JsonDeserializationContext paramJsonDeserializationContext)
    {
        if (!(paramJsonElement instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + paramJsonElement);
        }
        JsonObject localJsonObject = (JsonObject)paramJsonElement;
        Object localObject = null;
        // For any requested type other than FeedbackRequestMessageDO the method returns null once
        // the object check has passed.
        if (paramType == FeedbackRequestMessageDO.class)
        {
            FeedbackRequestMessageDO localFeedbackRequestMessageDO = new FeedbackRequestMessageDO();

            JsonElement localJsonElement1 = (JsonElement)localJsonObject.get("uuid");

            // A missing key leaves the field null, while a JSON null value makes getAsString
            // throw, since JsonNull has no string form.
            localFeedbackRequestMessageDO.setUuid(localJsonElement1 != null ? localJsonElement1.getAsString() : null);

            JsonElement localJsonElement2 = (JsonElement)localJsonObject.get("summary");

            localFeedbackRequestMessageDO.setSummary(localJsonElement2 != null ? localJsonElement2.getAsString() : null);

            JsonElement localJsonElement3 = (JsonElement)localJsonObject.get("description");

            localFeedbackRequestMessageDO.setDescription(localJsonElement3 != null ? localJsonElement3.getAsString() : null);

            JsonElement localJsonElement4 = (JsonElement)localJsonObject.get("nameValuePairs");
            // Unlike the string fields, nameValuePairs is required: a missing key gives null,
            // which fails this check and throws.
            if (!(localJsonElement4 instanceof JsonObject)) {
                throw new IllegalStateException("Not a JSON Object: " + localJsonElement4);
            }
            JsonObject localJsonObject2 = (JsonObject)localJsonElement4;
            
            // A new Gson is used, so adapters registered on the Gson running this deserializer
            // take no part in reading the map.
            Gson localGson = new Gson();

            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a Map of
            // String to String; for example {"os":"linux"} becomes a map with key os and value
            // linux.
            Type localType = new TypeToken<Map<String, String>>() {
                }.getType();

            Object localObject2;
            if (localJsonElement4 != null)
            {
                // reads the name/value object straight from the parsed tree
                localObject2 = localGson.fromJson(new JsonTreeReader(localJsonElement4), localType);
            }
            else
            {
                localObject2 = null;
            }
            localFeedbackRequestMessageDO.setNameValuePairs((Map)localObject2);
            localObject = localFeedbackRequestMessageDO;
        }
        return localObject;
    }
}
