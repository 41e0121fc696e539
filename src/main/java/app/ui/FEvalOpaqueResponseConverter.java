/*
 * Converts f-eval opaque responses, whose results travel as a raw JSON string, to and from JSON
 * trees. serialize parses that string into a real JSON element so it nests in the output instead
 * of appearing as a quoted string. It adds "isError" and the faults, plus "uuid" and "apiVersion"
 * when they are non-null. deserialize reverses this by turning a results array back into its text.
 * When "messageFaults" holds a non-null value that reads as a non-empty list, deserialize also
 * forces the error flag on.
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

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;
import com.mathworks.matlabserver.internalservices.faults.MessageFaultDO;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

public final class FEvalOpaqueResponseConverter implements JsonDeserializer2, JsonDeserializer {

    @Override
    public JsonElement serialize(final Object src, final Type typeOfSrc, final JsonSerializationContext context) {
        final JsonObject newObject = new JsonObject();

        // Uses instanceof rather than an exact type check, so subclasses are serialized here too;
        // anything else gives an empty object.
        if (src instanceof FEvalOpaqueResponseMessageDO) {
            final FEvalOpaqueResponseMessageDO fEvalOpaqueResponse = (FEvalOpaqueResponseMessageDO) src;

            JsonElement json;

            final String jsonString = fEvalOpaqueResponse.getResults();
            // Null or empty results become an empty array rather than a parse attempt.
            if (jsonString == null || jsonString.length() == 0) {
                json = new JsonArray();
            } else {
                new JsonParser();
                try {
                    final String fileName = fEvalOpaqueResponse.getResults();
                    // Any parse failure also falls back to an empty array, so malformed results
                    // never abort serialization.
                    json = JsonParser.parseReader(new StringReader(fileName));
                } catch (final Exception e) {
                    // We failed to parse.
                    json = new JsonArray();
                }
            }
            if (json == null) {
                json = JsonNull.INSTANCE;
            }
            newObject.add("results", json);

            // isError is always written; uuid and apiVersion below are written only when non-null,
            // so their keys may be missing.
            json = new JsonPrimitive(fEvalOpaqueResponse.isError());
            newObject.add("isError", json);

            if (fEvalOpaqueResponse.getUuid() != null) {
                json = new JsonPrimitive(fEvalOpaqueResponse.getUuid());
                newObject.add("uuid", json);
            }

            if (fEvalOpaqueResponse.getApiVersion() != null) {
                json = new JsonPrimitive(fEvalOpaqueResponse.getApiVersion());
                newObject.add("apiVersion", json);
            }

            json = context.serialize(fEvalOpaqueResponse.getMessageFaults(), fEvalOpaqueResponse.getMessageFaults().getClass());
            if (json == null) {
                json = JsonNull.INSTANCE;
            }
            newObject.add("messageFaults", json);

        }
        return newObject;
    }

    @Override
    public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        if (!(json instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }
        final JsonObject jsonObject = (JsonObject) json;

        // The result object is created before the type check, so a mismatched type returns an
        // empty response rather than null.
        final FEvalOpaqueResponseMessageDO fEvalOpaqueResponse = new FEvalOpaqueResponseMessageDO();

        if (typeOfT == FEvalOpaqueResponseMessageDO.class) {
            if (jsonObject.has("results")) {
                final JsonElement fileIds = jsonObject.get("results");
                String jsonString; // Original Json String (Not JSON Object)
                // Results must be null or an array. An array is stored as compact text, so "[1,
                // 2]" serialized and read back becomes "[1,2]"; any other element throws
                // IllegalStateException.
                if (fileIds instanceof JsonNull) {
                    jsonString = null;
                } else if (fileIds instanceof JsonArray) {
                    jsonString = ((JsonArray) fileIds).toString();
                } else {
                    throw new IllegalStateException("This is not a JSON Array.");
                }
                fEvalOpaqueResponse.setResults(jsonString);
            }

            // isError is read before messageFaults, so a fault read later can still turn the flag
            // on; reversing the order would let a false isError override it.
            if (jsonObject.has("isError")) {
                final JsonElement error = jsonObject.get("isError");
                fEvalOpaqueResponse.setError(error.getAsBoolean());
            }

            if (jsonObject.has("uuid")) {
                final JsonElement uuid = jsonObject.get("uuid");
                fEvalOpaqueResponse.setUuid(uuid.getAsString());
            }

            if (jsonObject.has("apiVersion")) {
                final JsonElement apiVersion = jsonObject.get("apiVersion");
                fEvalOpaqueResponse.setApiVersion(apiVersion.getAsString());
            }

            if (jsonObject.has("messageFaults")) {
                if (!((JsonElement) jsonObject.get("messageFaults") instanceof JsonNull)) {
                    final List<MessageFaultDO> messageFaults = MessageFieldUtils.readMessageFaults(jsonObject, context);
                    fEvalOpaqueResponse.setMessageFaults(messageFaults);
                    // For example, isError false with one fault in the list stores isError true;
                    // an empty fault list leaves the flag as read.
                    if (!fEvalOpaqueResponse.isError() && !messageFaults.isEmpty()) {
                        fEvalOpaqueResponse.setError(true);
                    }
                }
            }
        }

        return fEvalOpaqueResponse;
    }

}
