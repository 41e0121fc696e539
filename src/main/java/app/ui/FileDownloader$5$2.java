package app.ui;

import com.android.volley.Response;

import org.json.JSONObject;

final class FileDownloader$5$2 implements Response.Listener
{
    final FileDownloader$5 outer;

    FileDownloader$5$2(FileDownloader$5 outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        // The reply can arrive after cancellation, so the flag is checked again before any further
        // work.
        if (outer.downloader.isCancelled(outer.requestId)) {
            outer.downloader.removeState(outer.requestId);
            if (outer.callback != null) {
                RequestError err = new RequestError(3);
                outer.callback.onError(err);
            }

        } else {
            if (json == null) {
                outer.downloader.removeState(outer.requestId);
                if (outer.callback != null) {
                    RequestError err = new RequestError(6);
                    outer.callback.onError(err);
                }

            } else {
                // Parsing and the chunk download move onto the executor instead of running inside
                // this response callback.
                outer.downloader.executor.execute(new FileDownloader$5$2$2(this, json));
            }
        }
    }
}
