/*
 * Converts an opaque feval request between its message object and JSON, keeping each argument as
 * raw JSON text on the object side. Writing parses every argument string into a JSON element and
 * puts function, arguments, nargout, priority, timeoutMs and the optional uuid and apiVersion into
 * one object. Reading does the reverse, turning each array element back into its JSON text and
 * copying only the keys that are present.
 */
package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueRequestMessageDO;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The Gson interfaces are implemented without type parameters, so serialize and deserialize take
 * and return Object.
 */
@SuppressWarnings("rawtypes")
public final class  FevalOpaqueRequestAdapter implements JsonSerializer, JsonDeserializer
{

    @Override
    public final JsonElement serialize(Object paramObject, Type paramType, JsonSerializationContext paramJsonSerializationContext)
    {
        JsonObject localJsonObject1 = new JsonObject();
        // Any other object yields an empty JSON object rather than an error.
        if ((paramObject instanceof FEvalOpaqueRequestMessageDO))
        {
            FEvalOpaqueRequestMessageDO localFEvalOpaqueRequestMessageDO = (FEvalOpaqueRequestMessageDO)paramObject;
            JsonPrimitive localJsonPrimitive6 = new JsonPrimitive(localFEvalOpaqueRequestMessageDO.getFunction());
            localJsonObject1.add("function", localJsonPrimitive6);

            JsonArray localJsonArray = new JsonArray();
            JsonParser localJsonParser = new JsonParser();
            String[] arrayOfString;
            int i = (arrayOfString = localFEvalOpaqueRequestMessageDO.getArguments()).length;
            for (int j = 0; j < i; j++)
            {
                String str = arrayOfString[j];
                // An empty argument string becomes an empty JSON array in the output, so it is
                // never handed to the parser.
                if ("".equals(str))
                {
                    JsonArray localJsonArray2 = new JsonArray();
                    localJsonArray.add(localJsonArray2);
                }
                else
                {
                    // Each non-empty argument is parsed as JSON text; for example "[1,2]" is added
                    // as a two-element array and "\"x\"" as the string x, while text Gson cannot
                    // parse raises an exception.
                    JsonElement localJsonElement = JsonParser.parseReader(new StringReader(str));
                    // Any null result is replaced by JsonNull so the array never holds a Java
                    // null.
                    if (localJsonElement == null) {
                      localJsonElement = JsonNull.INSTANCE;
                    }
                    localJsonArray.add(localJsonElement);
                }
            }
            localJsonObject1.add("arguments", localJsonArray);

            // The numeric fields are always written, even when they hold their defaults, while
            // uuid and apiVersion below are written only when non-null.
            JsonPrimitive localJsonPrimitive3 = new JsonPrimitive(Integer.valueOf(localFEvalOpaqueRequestMessageDO.getNargout()));
            localJsonObject1.add("nargout", localJsonPrimitive3);

            JsonPrimitive localJsonPrimitive4 = new JsonPrimitive(Integer.valueOf(localFEvalOpaqueRequestMessageDO.getPriority()));
            localJsonObject1.add("priority", localJsonPrimitive4);

            JsonPrimitive localJsonPrimitive5 = new JsonPrimitive(Long.valueOf(localFEvalOpaqueRequestMessageDO.getTimeoutMs()));
            localJsonObject1.add("timeoutMs", localJsonPrimitive5);
            if (localFEvalOpaqueRequestMessageDO.getUuid() != null)
            {
                JsonPrimitive localJsonPrimitive2 = new JsonPrimitive(localFEvalOpaqueRequestMessageDO.getUuid());
                
                localJsonObject1.add("uuid", localJsonPrimitive2);
            }
            if (localFEvalOpaqueRequestMessageDO.getApiVersion() != null)
            {
                JsonPrimitive localJsonPrimitive1 = new JsonPrimitive(localFEvalOpaqueRequestMessageDO.getApiVersion());
                localJsonObject1.add("apiVersion", localJsonPrimitive1);
            }
        }
        return localJsonObject1;
    }

    @Override
    public final Object deserialize(JsonElement paramJsonElement, Type paramType, JsonDeserializationContext paramJsonDeserializationContext)
    {
        if (!(paramJsonElement instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + paramJsonElement);
        }
        JsonObject localJsonObject = (JsonObject)paramJsonElement;
        FEvalOpaqueRequestMessageDO localFEvalOpaqueRequestMessageDO = new FEvalOpaqueRequestMessageDO();
        // The new object is returned even when the requested type differs, in which case none of
        // its fields are set.
        if (paramType == FEvalOpaqueRequestMessageDO.class)
        {
            if (localJsonObject.has("function")) {
                localFEvalOpaqueRequestMessageDO.setFunction(((JsonElement)localJsonObject.get("function")).getAsString());
            }
            if (localJsonObject.has("arguments"))
            {
                JsonElement localJsonElement1 = (JsonElement)localJsonObject.get("arguments");
                // A present "arguments" key must hold an array; any other value, including JSON
                // null, throws.
                if (!(localJsonElement1 instanceof JsonArray)) {
                    throw new IllegalStateException("This is not a JSON Array.");
                }
                JsonArray localJsonArray = (JsonArray)localJsonElement1;
                ArrayList localArrayList = new ArrayList();
                Iterator localIterator = localJsonArray.iterator();
                while (localIterator.hasNext())
                {
                    JsonElement localJsonElement2 = (JsonElement)localIterator.next();
                    // toString gives the compact JSON text of each element, so the array
                    // [1,"a",[2]] becomes the three strings 1, "a" with its quotes, and [2].
                    localArrayList.add(localJsonElement2.toString());
                }
                localFEvalOpaqueRequestMessageDO.setArguments((String[])localArrayList.toArray(new String[localArrayList.size()]));
            }
            // Each optional key is read only when present; absent keys leave the field as the new
            // object holds it, and a present JSON null makes the getAs call throw.
            if (localJsonObject.has("nargout")) {
                localFEvalOpaqueRequestMessageDO.setNargout(((JsonElement)localJsonObject.get("nargout")).getAsInt());
            }
            if (localJsonObject.has("priority")) {
                localFEvalOpaqueRequestMessageDO.setPriority(((JsonElement)localJsonObject.get("priority")).getAsInt());
            }
            if (localJsonObject.has("timeoutMs")) {
                localFEvalOpaqueRequestMessageDO.setTimeoutMs(((JsonElement)localJsonObject.get("timeoutMs")).getAsLong());
            }
            // dequeMode is read here but serialize never writes it.
            if (localJsonObject.has("dequeMode")) {
                localFEvalOpaqueRequestMessageDO.setDequeMode(((JsonElement)localJsonObject.get("dequeMode")).getAsString());
            }
            if (localJsonObject.has("uuid")) {
                localFEvalOpaqueRequestMessageDO.setUuid(((JsonElement)localJsonObject.get("uuid")).getAsString());
            }
            if (localJsonObject.has("apiVersion")) {
                localFEvalOpaqueRequestMessageDO.setApiVersion(((JsonElement)localJsonObject.get("apiVersion")).getAsString());
            }
        }
        return localFEvalOpaqueRequestMessageDO;
    }
}
