/*
 * Collects entry names from a folder listing reply, with names from the files array first and then
 * from the folders array, and passes them to the callback as a ListResult. A malformed entry in
 * either array ends the run with one error result (code 6) and no partial list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FileListRunnable implements Runnable {
    private FileListCallback parent;
    private JSONObject json;

    FileListRunnable(FileListCallback cb, JSONObject json) {
        this.parent = cb;
        this.json = json;
    }

    @Override
    public final void run() {
        final String tag = UploadService.TAG;
        List<String> value = new ArrayList<String>();
        // optJSONArray returns null for a missing or non-array key, so an absent array adds no
        // names; a reply with neither array yields an empty list.
        JSONArray files = json.optJSONArray("files");

        if (files != null) {
            for (int i = 0; i < files.length(); i++) {
                try {
                    // getJSONObject throws when an element is not an object; an entry without a
                    // name adds an empty string.
                    JSONObject entity = files.getJSONObject(i);
                    value.add(entity.optString("name"));
                } catch (JSONException je) {
                    if (parent.callback != null)
                    {
                        RequestError re =  new RequestError(6);
                        parent.callback.onResult(new ListResult(null, re));
                    }

                    return;
                }
            }
        }

        JSONArray folders = json.optJSONArray("folders");

        if (folders != null) {
            for (int i = 0; i < folders.length(); i++) {
                try {
                    JSONObject entity = folders.getJSONObject(i);
                    value.add(entity.optString("name"));
                } catch (JSONException je) {
                    if (parent.callback != null)
                    {
                        RequestError re =  new RequestError(6);
                        parent.callback.onResult(new ListResult(null, re));
                    }

                    return;
                }
            }
        }

        if (parent.callback != null)
        {
            // For {"files":[{"name":"a"}],"folders":[{"name":"b"}]} the result holds [a, b] with a
            // null error.
            parent.callback.onResult(new ListResult(value, null));
        }
    }
}
