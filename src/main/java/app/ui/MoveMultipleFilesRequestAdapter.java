/*
 * Converts a request to move files into a folder to and from a flat JSON form with "srcPath" and
 * "destPath" strings plus "uuid" and "apiVersion". Writing joins each file info's location and
 * name into one path. Reading builds file infos from those paths and normalizes them so the name
 * is filled. Only one source file is carried: writing uses the first array element, and reading
 * yields a single-element array.
 */
package app.ui;

import com.google.gson.Gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.MoveMultipleFilesRequestMessageDO;

import java.lang.reflect.Type;

public final class MoveMultipleFilesRequestAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {

    @Override
    public final JsonElement serialize(Object src, final Type typeOfSrc, final JsonSerializationContext context) {
        MoveMultipleFilesRequestMessageDO request = (MoveMultipleFilesRequestMessageDO) src;

        JsonObject result = new JsonObject();

        FileInfoDO[] fileInfoArr = request.getFileInfoArray();

        // A null or empty array leaves out "srcPath", and elements after the first are not
        // written.
        if (fileInfoArr != null && fileInfoArr.length > 0) {
            FileInfoDO src_dst = fileInfoArr[0];
            // The join adds a slash only when the location lacks a trailing one: location "/a/b"
            // or "/a/b/" with name "c.m" both give "/a/b/c.m".
            String srcPathString = src_dst.getLocation() + (src_dst.getLocation().endsWith("/") ? "" : "/") + src_dst.getName();
            JsonElement srcPathValue = context.serialize(srcPathString, String.class);
            if (srcPathValue == null) {
                srcPathValue = JsonNull.INSTANCE;
            }
            result.add("srcPath", srcPathValue);
        }

        FileInfoDO dest = request.getDestDir();

        if (dest != null) {
            // The destination folder is joined the same way as the source.
            String destPathString = dest.getLocation() + (dest.getLocation().endsWith("/") ? "" : "/") + dest.getName();
            JsonElement destPathValue = context.serialize(destPathString, String.class);
            if (destPathValue == null) {
                destPathValue = JsonNull.INSTANCE;
            }
            result.add("destPath", destPathValue);
        }

        // Both fields are added only when set, and serialize is called without a type, so the
        // value's runtime type picks the conversion.
        if (request.getUuid() != null) {
            JsonElement uuid = context.serialize(request.getUuid());
            if (uuid == null) {
                uuid = JsonNull.INSTANCE;
            }
            result.add("uuid", uuid);
        }

        if (request.getApiVersion() != null) {
            JsonElement apiVersion = context.serialize(request.getApiVersion());
            if (apiVersion == null) {
                apiVersion = JsonNull.INSTANCE;
            }
            result.add("apiVersion", apiVersion);
        }

        return result;
    }

    @Override
    public final Object deserialize(final JsonElement json, final Type typeOfT,
                                    final JsonDeserializationContext context) {

        MoveMultipleFilesRequestMessageDO result = new MoveMultipleFilesRequestMessageDO();

        if (!(json instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }

        JsonObject jsonObject = (JsonObject) json;

        // The keys are read only when the requested type is exactly
        // MoveMultipleFilesRequestMessageDO; for any other type the empty request created above is
        // returned.
        if (typeOfT == MoveMultipleFilesRequestMessageDO.class) {
            result = new MoveMultipleFilesRequestMessageDO();
            JsonElement destPathEl = jsonObject.get("destPath");
            if(destPathEl != null) {
                String thePath = context.deserialize(destPathEl, String.class);
                FileInfoDO target = new FileInfoDO(thePath);
                // Normalizing covers the case where the path constructor leaves the name empty.
                normalize(target);
                result.setDestDir(target);
            }
            JsonElement srcPathEl = jsonObject.get("srcPath");
            if(srcPathEl != null) {
                String thePath = context.deserialize(srcPathEl, String.class);
                FileInfoDO srcFile = new FileInfoDO(thePath);
                normalize(srcFile);
                FileInfoDO[] input = new FileInfoDO[1];
                input[0] = srcFile;
                // The single source path is wrapped in a one-element array, matching serialize,
                // which writes only the first element.
                result.setFileInfoArray(input);
            }
            JsonPrimitive uuid = (JsonPrimitive) jsonObject.get("uuid");
            result.setUuid(uuid == null ? null : uuid.getAsString());
            JsonPrimitive apiVersion = (JsonPrimitive) jsonObject.get("apiVersion");
            result.setApiVersion(apiVersion == null ? null : apiVersion.getAsString());
        }

        return result;
    }

    /** Populates the file name in the case the FileInfoDO has none,
     * splitting the location into name and location.
     */
    private static void normalize(FileInfoDO fileInfo) {
        // A name already present is kept; otherwise both the name and the location are replaced by
        // what the path constructor derives from the current location.
        if (fileInfo.getName() == null || fileInfo.getName().isEmpty()) {
            FileInfoDO temp = new FileInfoDO(fileInfo.getLocation() );
            fileInfo.setName(temp.getName());
            fileInfo.setLocation(temp.getLocation());
        }
    }
}
