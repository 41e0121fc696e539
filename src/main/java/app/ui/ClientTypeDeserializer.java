/*
 * Gson deserializer that builds a ClientTypeRequestMessageDO from a JSON object. It reads the uuid
 * string directly and the properties map through JsonFieldReader. Any other requested type yields
 * null, and a non-object element throws IllegalStateException.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import com.mathworks.matlabserver.internalservices.client.ClientTypeRequestMessageDO;

import java.lang.reflect.Type;

public final class ClientTypeDeserializer implements JsonDeserializer {
  @Override
  public final Object deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    if (!(json instanceof JsonObject)) {
      throw new IllegalStateException("Not a JSON Object: " + json);
    } else {
      JsonObject obj = (JsonObject) json;
      Object result;
      if (typeOfT == ClientTypeRequestMessageDO.class) {
        ClientTypeRequestMessageDO requestMessageDO = new ClientTypeRequestMessageDO();
        String uuid = null;
        JsonElement uuidElement = obj.get("uuid");
        // A missing key and an explicit JSON null both leave uuid null, so {"uuid": null} and {}
        // give the same message.
        if (uuidElement != null && !(uuidElement instanceof JsonNull)) {
          uuid = uuidElement.getAsString();
        }

        requestMessageDO.setUuid(uuid);
        requestMessageDO.setProperties(JsonFieldReader.readStringMap(obj, "properties"));
        result = requestMessageDO;
      } else {
        result = null;
      }

      return result;
    }
  }
}
