/*
 * Reads a message fault from JSON and always returns a MessageFaultDO. Null or JsonNull input
 * gives a new empty one, while an object gives one created by FaultUtils from its "message" text,
 * with the optional fault code and fault conditions added.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.mathworks.matlabserver.internalservices.faults.FaultCondition;
import com.mathworks.matlabserver.internalservices.faults.FaultUtils;
import com.mathworks.matlabserver.internalservices.faults.MessageFaultDO;

import java.lang.reflect.Type;
import java.util.List;

public final class  MessageFaultAdapter implements JsonDeserializer
{

    @Override
    public final Object deserialize(JsonElement paramJsonElement, Type paramType, JsonDeserializationContext paramJsonDeserializationContext)
    {
        MessageFaultDO localMessageFaultDO = null;
        // Both a missing element and an explicit JSON null are treated as no fault rather than as
        // an error.
        if ((paramJsonElement != null) && (!(paramJsonElement instanceof JsonNull)))
        {
            if (!(paramJsonElement instanceof JsonObject)) {
                throw new IllegalStateException("Not a JSON Object: " + paramJsonElement);
            }
            JsonObject localJsonObject = (JsonObject)paramJsonElement;
            
            // The message is read through the context, so the string handling of the calling Gson
            // does the conversion.
            localMessageFaultDO = FaultUtils.create((String)paramJsonDeserializationContext.deserialize((JsonElement)localJsonObject.get("message"), String.class));
            if (localJsonObject.has("faultCode")) {
                localMessageFaultDO.setFaultCode((String)paramJsonDeserializationContext.deserialize((JsonElement)localJsonObject.get("faultCode"), String.class));
            }
            if (localJsonObject.has("faultConditions"))
            {
                // The anonymous TypeToken keeps the element type, so the context builds a List of
                // FaultCondition objects.
                Type localType = new TypeToken<List<FaultCondition>>() {
                }.getType();

                localMessageFaultDO.setFaultConditions((List)paramJsonDeserializationContext.deserialize((JsonElement)localJsonObject.get("faultConditions"), localType));
            }
        }
        // A null result, whether from empty input or from FaultUtils.create, is replaced by a new
        // MessageFaultDO, so callers never receive null.
        return localMessageFaultDO == null ? new MessageFaultDO() : localMessageFaultDO;
    }
}
