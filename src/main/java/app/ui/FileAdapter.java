/*
 * Converts file objects, a text content plus file metadata, to and from a JSON object with
 * "content" and "fileInfo" keys. The metadata goes to whatever adapter the Gson context holds for
 * FileInfoDO. No state is kept between calls.
 */
package app.ui;

import com.google.gson.Gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.mathworks.matlabserver.internalservices.file.FileDO;
import com.mathworks.matlabserver.internalservices.file.FileInfoDO;

import java.lang.reflect.Type;

public final class FileAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {

    @Override
    public final JsonElement serialize(final Object src, final Type typeOfSrc, final JsonSerializationContext context) {

        // Any source that is not a FileDO falls through and is written as an empty JSON object.
        final JsonObject result = new JsonObject();

        if (src instanceof FileDO) {
            final FileDO file = (FileDO) src;

            final JsonElement content = context.serialize(file.getContent(), String.class);
            result.add("content", content == null ? JsonNull.INSTANCE : content);

            final JsonElement fileInfo = context.serialize(file.getFileInfo(), FileInfoDO.class);
            result.add("fileInfo", fileInfo == null ? JsonNull.INSTANCE : fileInfo);
        }

        return result;
    }

    @Override
    public final Object deserialize(final JsonElement json, final Type typeOfT,
                                    final JsonDeserializationContext context) {

        // A successful call yields a FileDO whose content is never null: a missing key gives an
        // empty string, and so does an explicit JSON null, because JsonNull.getAsString throws
        // UnsupportedOperationException.
        final FileDO result = new FileDO();

        if (!(json instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }

        final JsonObject jsonObject = (JsonObject) json;

        final JsonElement content = jsonObject.get("content");

        try {
            if (content != null) {
                result.setContent(content.getAsString());
            } else {
                result.setContent("");
            }
        } catch (UnsupportedOperationException ex) {
            result.setContent("");
        }

        // A missing "fileInfo" key makes the context return null, so the result then carries no
        // file info.
        final FileInfoDO file = context.deserialize(jsonObject.get("fileInfo"),
                FileInfoDO.class);

        result.setFileInfo(file);

        return result;
    }
}
