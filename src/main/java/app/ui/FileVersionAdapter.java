/*
 * Converts four file request kinds to and from JSON: share-info requests and the list, display and
 * set-active version requests. serialize picks its branch with instanceof, writing share-info
 * paths itself and handing the other three to MessageFieldUtils.writeFileInfo, while deserialize
 * picks by the exact requested type and rebuilds each object from uuid, apiVersion and path
 * fields. The three version requests share one reading pattern: a FileInfoDO is made from "path",
 * then attachVersion adds the optional "version" key to it.
 */
package app.ui;

import com.google.gson.Gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.FileVersionAttributesDO;
import com.mathworks.matlabserver.internalservices.file.DisplayVersionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.ListVersionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.SetActiveVersionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.filesharing.GetShareInfoRequestMessageDO;

import java.lang.reflect.Type;

public final class  FileVersionAdapter implements JsonSerializer, JsonDeserializer
{

    @Override
    public final JsonElement serialize(Object paramObject, Type paramType, JsonSerializationContext paramJsonSerializationContext)
    {
        // Stays null for any object outside the four handled classes, so such input serializes to
        // null.
        JsonObject localJsonObject = null;
        // Share-info requests are checked first and are the only kind whose JSON this adapter
        // builds itself.
        if ((paramObject instanceof GetShareInfoRequestMessageDO))
        {
            localJsonObject = new JsonObject();
            JsonArray localJsonArray = new JsonArray();
            GetShareInfoRequestMessageDO localGetShareInfoRequestMessageDO = (GetShareInfoRequestMessageDO)paramObject;
            FileInfoDO[] arrayOfFileInfoDO;
            // A null file array counts as length zero, so "paths" is still written, as an empty
            // array.
            int i = (arrayOfFileInfoDO = localGetShareInfoRequestMessageDO.getFiles()) != null ? arrayOfFileInfoDO.length : 0;
            if (0 != i) {
                for (FileInfoDO localFileInfoDO2 : arrayOfFileInfoDO)
                {
                    // Each path is the file's location joined straight to its name with no
                    // separator added, so location "/work/" and name "a.m" give "/work/a.m", while
                    // a location without a trailing separator runs into the name.
                    JsonPrimitive localJsonPrimitive4 = new JsonPrimitive(localFileInfoDO2.getLocation() + localFileInfoDO2.getName());
                    localJsonArray.add(localJsonPrimitive4);
                }
            }
            localJsonObject.add("paths", localJsonArray);
            String str3 = localGetShareInfoRequestMessageDO.getUuid();
            // A null or empty uuid is written as an empty string, so the "uuid" key is always
            // present; otherwise the getter's value is written unchanged.
            if ((str3 == null) || (str3.length() == 0)) {
                str3 = "";
            } else {
                str3 = localGetShareInfoRequestMessageDO.getUuid();
            }
            JsonPrimitive localJsonPrimitive3 = new JsonPrimitive(str3);
            localJsonObject.add("uuid", localJsonPrimitive3);

            String str2 = localGetShareInfoRequestMessageDO.getApiVersion();
            // apiVersion follows the same rule as uuid: null or empty becomes an empty string and
            // the key is always written.
            if ((str2 == null) || (str2.length() == 0)) {
                str2 = "";
            } else {
                str2 = localGetShareInfoRequestMessageDO.getApiVersion();
            }
            JsonPrimitive localJsonPrimitive2 = new JsonPrimitive(str2);
            localJsonObject.add("apiVersion", localJsonPrimitive2);
        }
        else if ((paramObject instanceof DisplayVersionRequestMessageDO))
        {
            localJsonObject = new JsonObject();
            DisplayVersionRequestMessageDO localDisplayVersionRequestMessageDO = (DisplayVersionRequestMessageDO)paramObject;
            // Only the object passed to the helper is returned; the helper's own return value is
            // not used.
            MessageFieldUtils.writeFileInfo(localDisplayVersionRequestMessageDO.getFileInfo(), localJsonObject, paramJsonSerializationContext, localDisplayVersionRequestMessageDO);
        }
        else if ((paramObject instanceof ListVersionRequestMessageDO))
        {
            localJsonObject = new JsonObject();
            ListVersionRequestMessageDO localListVersionRequestMessageDO = (ListVersionRequestMessageDO)paramObject;
            MessageFieldUtils.writeFileInfo(localListVersionRequestMessageDO.getFileInfo(), localJsonObject, paramJsonSerializationContext, localListVersionRequestMessageDO);
        }
        else if ((paramObject instanceof SetActiveVersionRequestMessageDO))
        {
            localJsonObject = new JsonObject();
            SetActiveVersionRequestMessageDO localSetActiveVersionRequestMessageDO = (SetActiveVersionRequestMessageDO)paramObject;
            MessageFieldUtils.writeFileInfo(localSetActiveVersionRequestMessageDO.getFileInfo(), localJsonObject, paramJsonSerializationContext, localSetActiveVersionRequestMessageDO);
        }
        return localJsonObject;
    }

    /**
     * Reads the optional "version" key of the request JSON and sets it as the version number of
     * the given file info, or sets a null version when the key is absent, so any version already
     * on fileInfoDO is replaced. The file info is dereferenced whatever the JSON holds, so it must
     * be non-null.
     */
    private static FileInfoDO attachVersion(JsonObject paramJsonObject, FileInfoDO fileInfoDO)
    {
        FileVersionAttributesDO localFileVersionAttributesDO = null;
        JsonElement localJsonElement = (JsonElement)paramJsonObject.get("version");
        if (localJsonElement != null)
        {
            // A version such as "3" is kept as the string "3"; getAsString also turns a JSON
            // number 3 into "3".
            String str = localJsonElement.getAsString();
            localFileVersionAttributesDO = new FileVersionAttributesDO();
            localFileVersionAttributesDO.setVersionNumber(str);
        }
        fileInfoDO.setVersion(localFileVersionAttributesDO);
        return fileInfoDO;
    }

    
    @Override
    public final Object deserialize(JsonElement paramJsonElement, Type paramType, JsonDeserializationContext paramJsonDeserializationContext)
    {
        if (!(paramJsonElement instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + paramJsonElement);
        }
        JsonObject localJsonObject = (JsonObject)paramJsonElement;
        Object localObject = null;
        // Exact class comparison means a subclass or generic type matches no branch and the method
        // returns null.
        if (paramType == ListVersionRequestMessageDO.class)
        {
            ListVersionRequestMessageDO localListVersionRequestMessageDO = new ListVersionRequestMessageDO();
            
            // uuid and apiVersion are null when their keys are absent, while a JSON null value
            // throws from getAsString.
            JsonElement localJsonElement1 = (JsonElement)localJsonObject.get("uuid");
            
            localListVersionRequestMessageDO.setUuid(localJsonElement1 != null ? localJsonElement1.getAsString() : null);

            JsonElement localJsonElement2 = (JsonElement)localJsonObject.get("apiVersion");
            
            localListVersionRequestMessageDO.setApiVersion(localJsonElement2 != null ? localJsonElement2.getAsString() : null);

            FileInfoDO localFileInfoDO1 = null;
            JsonElement localJsonElement3 = (JsonElement)localJsonObject.get("path");
            // The whole path string becomes one FileInfoDO; a missing key leaves it null.
            if (localJsonElement3 != null)
            {
                String str1 = localJsonElement3.getAsString();
                localFileInfoDO1 = new FileInfoDO(str1);
            }
            localListVersionRequestMessageDO.setFileInfo(localFileInfoDO1);

            // The file info is read back through getFileInfo and passed to attachVersion, and the
            // result is set again on the request.
            localListVersionRequestMessageDO.setFileInfo(attachVersion(localJsonObject, localListVersionRequestMessageDO.getFileInfo()));

            localObject = localListVersionRequestMessageDO;
        }
        else if (paramType == DisplayVersionRequestMessageDO.class)
        {
            // Display requests are read exactly like list requests: uuid, apiVersion, path, then
            // version.
            DisplayVersionRequestMessageDO localDisplayVersionRequestMessageDO = new DisplayVersionRequestMessageDO();
            
            JsonElement localJsonElement1 = (JsonElement)localJsonObject.get("uuid");
            
            localDisplayVersionRequestMessageDO.setUuid(localJsonElement1 != null ? localJsonElement1.getAsString() : null);

            JsonElement localJsonElement2 = (JsonElement)localJsonObject.get("apiVersion");
            
            localDisplayVersionRequestMessageDO.setApiVersion(localJsonElement2 != null ? localJsonElement2.getAsString() : null);

            FileInfoDO localFileInfoDO2 = null;
            JsonElement localJsonElement3 = (JsonElement)localJsonObject.get("path");
            if (localJsonElement3 != null)
            {
                String str2 = localJsonElement3.getAsString();
                localFileInfoDO2 = new FileInfoDO(str2);
            }
            localDisplayVersionRequestMessageDO.setFileInfo(localFileInfoDO2);

            localDisplayVersionRequestMessageDO.setFileInfo(attachVersion(localJsonObject, localDisplayVersionRequestMessageDO.getFileInfo()));

            localObject = localDisplayVersionRequestMessageDO;
        }
        else if (paramType == SetActiveVersionRequestMessageDO.class)
        {
            // Set-active requests follow the same four steps as the list and display branches.
            SetActiveVersionRequestMessageDO localSetActiveVersionRequestMessageDO = new SetActiveVersionRequestMessageDO();
            
            JsonElement localJsonElement1 = (JsonElement)localJsonObject.get("uuid");
            
            localSetActiveVersionRequestMessageDO.setUuid(localJsonElement1 != null ? localJsonElement1.getAsString() : null);

            JsonElement localJsonElement2 = (JsonElement)localJsonObject.get("apiVersion");
            
            localSetActiveVersionRequestMessageDO.setApiVersion(localJsonElement2 != null ? localJsonElement2.getAsString() : null);

            FileInfoDO localFileInfoDO3 = null;
            JsonElement localJsonElement3 = (JsonElement)localJsonObject.get("path");
            if (localJsonElement3 != null)
            {
                String str3 = localJsonElement3.getAsString();
                localFileInfoDO3 = new FileInfoDO(str3);
            }
            localSetActiveVersionRequestMessageDO.setFileInfo(localFileInfoDO3);

            localSetActiveVersionRequestMessageDO.setFileInfo(attachVersion(localJsonObject, localSetActiveVersionRequestMessageDO.getFileInfo()));

            localObject = localSetActiveVersionRequestMessageDO;
        }
        else if (paramType == GetShareInfoRequestMessageDO.class)
        {
            GetShareInfoRequestMessageDO localGetShareInfoRequestMessageDO = new GetShareInfoRequestMessageDO();
            
            JsonElement localJsonElement1 = (JsonElement)localJsonObject.get("uuid");
            
            localGetShareInfoRequestMessageDO.setUuid(localJsonElement1 != null ? localJsonElement1.getAsString() : null);

            JsonElement localJsonElement2 = (JsonElement)localJsonObject.get("apiVersion");
            
            localGetShareInfoRequestMessageDO.setApiVersion(localJsonElement2 != null ? localJsonElement2.getAsString() : null);

            FileInfoDO[] arrayOfFileInfoDO = null;
            
            // With no "paths" key the files array stays null; a present value must be an array,
            // and each element becomes one FileInfoDO built from its whole string.
            JsonElement localJsonElement3 = (JsonElement)localJsonObject.get("paths");
            if (localJsonElement3 != null)
            {
                if (!(localJsonElement3 instanceof JsonArray)) {
                    throw new IllegalStateException("This is not a JSON Array.");
                }
                JsonArray localJsonArray = (JsonArray)localJsonElement3;
                
                // The array is sized to the JSON array, so ["/w/a.m","/w/b.m"] gives two file
                // infos in the same order, and [] gives an empty, non-null array.
                arrayOfFileInfoDO = new FileInfoDO[localJsonArray.size()];
                // i and i2 advance together, so i always equals the current slot index.
                int i = 0;
                for (int i2 = 0; i2 < arrayOfFileInfoDO.length; i2++)
                {
                    FileInfoDO localFileInfoDO = arrayOfFileInfoDO[i2];
                    if (!(localJsonArray instanceof JsonArray)) {
                        throw new IllegalStateException("This is not a JSON Array.");
                    }
                    // An element that is not a string primitive, such as a nested object, makes
                    // getAsString throw.
                    String str4 = ((JsonElement)localJsonArray.get(i)).getAsString();
                    arrayOfFileInfoDO[i] = new FileInfoDO(str4);
                    
                    i++;
                }
            }
            localGetShareInfoRequestMessageDO.setFiles(arrayOfFileInfoDO);
            localObject = localGetShareInfoRequestMessageDO;
        }
        return localObject;
    }
}
