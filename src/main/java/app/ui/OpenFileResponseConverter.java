/*
 * Gson deserializer that builds an OpenFileResponseMessageDO from a JSON object. Optional fields
 * are set only when present and not JSON null, so absent ones keep the message's defaults. The
 * file is read through a fresh FileAdapter, and the shared uuid, apiVersion and message-fault
 * fields through MessageFieldUtils.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import com.mathworks.matlabserver.internalservices.file.FileDO;
import com.mathworks.matlabserver.internalservices.file.OpenFileResponseMessageDO;

import java.lang.reflect.Type;

public final class OpenFileResponseConverter implements JsonDeserializer {
    @Override
    public final Object deserialize(final JsonElement elem, final Type rawType, final JsonDeserializationContext ctx) {
        final OpenFileResponseMessageDO ret = new OpenFileResponseMessageDO();

        if (elem instanceof JsonObject) {
            final JsonObject jo = (JsonObject)elem;
            // has() is also true for an explicit null, so the JsonNull test is needed; without it,
            // getAsInt or getAsBoolean on JsonNull would throw UnsupportedOperationException.
            if (jo.has("file") && !(jo.get("file") instanceof JsonNull)) {
                ret.setFile((FileDO) new FileAdapter().deserialize(jo.get("file"), FileDO.class, ctx));
            }
            if (jo.has("lineNumber") && !(jo.get("lineNumber") instanceof JsonNull)) {
                // getAsInt parses a numeric string such as "12" to 12; non-numeric text throws
                // NumberFormatException.
                ret.setLineNumber(jo.get("lineNumber").getAsInt());
            }
            if (jo.has("column") && !(jo.get("column") instanceof JsonNull)) {
                    ret.setColumn(jo.get("column").getAsInt());
            }
            if (jo.has("isDebugEvent") && !(jo.get("isDebugEvent") instanceof JsonNull)) {
                ret.setIsDebugEvent(jo.get("isDebugEvent").getAsBoolean());
            }
            ret.setUuid(MessageFieldUtils.readUuid(ctx, jo));
            ret.setApiVersion(MessageFieldUtils.readApiVersion(ctx, jo));
            ret.setMessageFaults(MessageFieldUtils.readMessageFaults(jo, ctx));
        } else {
            throw new IllegalStateException("Not a JSON Object: " + elem);
        }

        return ret;
    }
}
