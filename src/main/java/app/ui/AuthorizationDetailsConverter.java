/*
 * Converts authorization-detail response objects to and from JSON trees for the message codec.
 * serialize writes three keys: "authorizationProperties", built by a private Gson that keeps
 * nulls; "uuid"; and "messageFaults", built through the caller's context. deserialize requires a
 * JSON object with an "authorizationProperties" object. It copies "uuid", then copies only the
 * "authorizedProductIds" array from that object into the result's authorization-properties map.
 * Any declared type other than the response class gives an empty object when serializing and null
 * when deserializing.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;

import com.mathworks.matlabserver.internalservices.entitledproducts.AuthorizationDetailsResponseMessageDO;
import com.mathworks.matlabserver.internalservices.entitledproducts.EntitledProductsDO;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * This handles serialization and deserialization for {@link AuthorizationDetailsResponseMessageDO}s.
 */
@SuppressWarnings("unchecked")
public final class AuthorizationDetailsConverter implements JsonDeserializer, JsonDeserializer2 {

    /**
     * Built once when the class loads and shared by all instances and calls; because it is not the
     * codec's Gson, no adapters registered on the codec apply to the properties map.
     */
    private static final Gson CONVERTER;

    static {
        final GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        CONVERTER = builder.create();
    }

    @Override
    public JsonElement serialize(final Object src, final Type typeOfSrc, final JsonSerializationContext context) {
        final JsonObject newObject = new JsonObject();

        // Compares the declared type exactly, so a subclass or any other type falls through and
        // yields an empty JSON object, as a null src does.
        if (typeOfSrc == AuthorizationDetailsResponseMessageDO.class) {
            final AuthorizationDetailsResponseMessageDO resp = (AuthorizationDetailsResponseMessageDO) src;
            if (resp != null) {
                JsonElement json;

                final HashMap<String, Collection<String>> authDetails = resp.getAuthorizationProperties();

                if (authDetails == null) {
                    json = JsonNull.INSTANCE;
                } else {
                    // Serializing with the runtime class and serializeNulls writes a null
                    // collection value as null instead of dropping it; for example,
                    // {"authorizedProductIds":["a"]} becomes the same object tree.
                    json = CONVERTER.toJsonTree(authDetails, authDetails.getClass());
                }
                if (!(json instanceof JsonObject)) {
                    throw new IllegalStateException("Not a JSON Object: " + json);
                }
                final JsonObject propertiesObject = (JsonObject) json;
                newObject.add("authorizationProperties", propertiesObject);

                // addProperty stores JsonNull for a null uuid, so the "uuid" key is always present
                // in the output.
                newObject.addProperty("uuid", resp.getUuid());

                // Faults are serialized through the context, so adapters registered on the
                // enclosing Gson apply to them.
                json = context.serialize(resp.getMessageFaults(), resp.getMessageFaults().getClass());
                if (json == null) {
                    json = JsonNull.INSTANCE;
                }
                newObject.add("messageFaults", json);
            }
        }
        return newObject;
    }

    @Override
    public Object deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context) {
        // Both the top-level element and its "authorizationProperties" member must be JSON
        // objects; otherwise an IllegalStateException is thrown before any object is built.
        if (!(jsonElement instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + jsonElement);
        }

        final JsonObject jsonObject = (JsonObject) jsonElement;
        Object returnValue = null;

        // For any other declared type, the method still validates the input above and then returns
        // null.
        if (type == AuthorizationDetailsResponseMessageDO.class) {
            final JsonElement authDetailsJsonElement = jsonObject.get("authorizationProperties");

            if (!(authDetailsJsonElement instanceof JsonObject)) {
                throw new IllegalStateException("Not a JSON Object: " + authDetailsJsonElement);
            }

            final JsonObject authDetailsObject = (JsonObject) authDetailsJsonElement;
            final AuthorizationDetailsResponseMessageDO authorizationDetails = new AuthorizationDetailsResponseMessageDO();
            // Copy Uuid.
            authorizationDetails.setUuid(JsonFieldReader.readUuid(jsonObject));
            // A JSON null value is a JsonNull element, not a Java null, so
            // {"authorizedProductIds":null} takes this branch and fails the array check below.
            // Other keys inside "authorizationProperties" are ignored.
            if ((JsonElement) authDetailsObject.get("authorizedProductIds") != null) {
                final JsonElement authorizedProductIds = authDetailsObject.get("authorizedProductIds");
                if (!(authorizedProductIds instanceof JsonArray)) {
                    throw new IllegalStateException("This is not a JSON Array.");
                }
                final JsonArray authorizedProductIdsArray = (JsonArray) authorizedProductIds;
                // Copy in authorization fields to authorization details.
                final Type listType = new TypeToken<List<String>>() {}.getType();
                // Reads the array through a tree reader into a string list; for example, ["a","b"]
                // becomes a list with a and b, stored below under "authorizedProductIds".
                final List<String> authProps = (authorizedProductIdsArray == null) ? null : (List<String>) CONVERTER.fromJson(new JsonTreeReader(authorizedProductIdsArray), listType);
                final EntitledProductsDO entitledProductsObject = new EntitledProductsDO();
                entitledProductsObject.setEntitledProducts(authProps.toArray(new String[authProps.size()]));
                authorizationDetails.getAuthorizationProperties().put("authorizedProductIds", authProps);
            } else {
                // When the key is absent, one placeholder entry is stored instead of product ids.
                authorizationDetails.getAuthorizationProperties().put("", Arrays.asList(""));
            }
            returnValue = authorizationDetails;
        }

        return returnValue;
    }
}
