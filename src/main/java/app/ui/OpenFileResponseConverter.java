package app.ui;

import com.mathworks.fileserviceapi.FileDO;
import com.mathworks.matlabserver.internalservices.file.OpenFileResponseMessageDO;

import java.lang.reflect.Type;

/**
 * Deserialize-only converter for open-file responses.
 */
public final class OpenFileResponseConverter implements JsonDeserializer {
    @Override
    public final Object deserialize(final JsonElement elem, final Type rawType, final JsonDeserializationContext ctx) {
        final OpenFileResponseMessageDO ret = new OpenFileResponseMessageDO();

        if (elem instanceof JsonObject) {
            final JsonObject jo = (JsonObject)elem;
            // Each optional field is set only when its key is present and not JSON null. Otherwise
            // the DO keeps its own default.
            if (jo.members.containsKey("file") && !(jo.members.get("file") instanceof JsonNull)) {
                // A new FileAdapter is used directly instead of going through ctx, so this FileDO
                // conversion does not depend on what is registered with the context.
                ret.setFile((FileDO) new FileAdapter().deserialize(jo.members.get("file"), FileDO.class, ctx));
            }
            if (jo.members.containsKey("lineNumber") && !(jo.members.get("lineNumber") instanceof JsonNull)) {
                // A value that cannot be read as an int throws here.
                ret.setLineNumber(jo.members.get("lineNumber").getAsInt());
            }
            if (jo.members.containsKey("column") && !(jo.members.get("column") instanceof JsonNull)) {
                    ret.setColumn(jo.members.get("column").getAsInt());
            }
            if (jo.members.containsKey("isDebugEvent") && !(jo.members.get("isDebugEvent") instanceof JsonNull)) {
                ret.setIsDebugEvent(jo.members.get("isDebugEvent").getAsBoolean());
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
