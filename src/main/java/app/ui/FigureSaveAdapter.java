/*
 * Reads a figure-save request from JSON, building its file info from the "path" key and copying
 * the figure id and uuid as strings; there is no writing side.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.figure.FigureSaveRequestMessageDO;

import java.lang.reflect.Type;

public final class  FigureSaveAdapter implements JsonDeserializer
{

    @Override
    public final Object deserialize(JsonElement paramJsonElement, Type paramType, JsonDeserializationContext paramJsonDeserializationContext)
    {
        if (!(paramJsonElement instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + paramJsonElement);
        }
        JsonObject localJsonObject = (JsonObject)paramJsonElement;
        Object localObject = null;
        // Other requested types get null back once the input has passed the object check.
        if (paramType == FigureSaveRequestMessageDO.class)
        {
            FigureSaveRequestMessageDO localFigureSaveRequestMessageDO = new FigureSaveRequestMessageDO();

            FileInfoDO localFileInfoDO = null;
            JsonElement localJsonElement1 = (JsonElement)localJsonObject.get("path");
            // With no "path" key the request keeps a null FileInfoDO; a present path string is
            // wrapped whole in a new FileInfoDO.
            if (localJsonElement1 != null)
            {
                String str1 = localJsonElement1.getAsString();
                if (str1 != null) {
                    localFileInfoDO = new FileInfoDO(str1);
                }
            }
            localFigureSaveRequestMessageDO.setFileInfoDO(localFileInfoDO);

            // The key is the lower-case "figureid", and like uuid below it is null when absent,
            // while a JSON null value makes getAsString throw.
            JsonElement localJsonElement2 = (JsonElement)localJsonObject.get("figureid");
            
            localFigureSaveRequestMessageDO.setFigureID(localJsonElement2 != null ? localJsonElement2.getAsString() : null);

            JsonElement localJsonElement3 = (JsonElement)localJsonObject.get("uuid");

            localFigureSaveRequestMessageDO.setUuid(localJsonElement3 != null ? localJsonElement3.getAsString() : null);
            localObject = localFigureSaveRequestMessageDO;
        }
        return localObject;
    }
}
