package app.ui;

import com.google.gson.Gson;

import androidx.lifecycle.LiveData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;


/**
 * Downloads the example catalog on a worker thread and publishes items and status through
 * LiveDataHolder values.
 */
public final class ExamplesLoader {

    private LoadTracker.DownloadState state = LoadTracker.DownloadState.NOT_STARTED;

    private String lastUrl;

    public static final class ExamplesResult {
        public LiveDataHolder<List<ExampleCatalog.ExampleItem>> items;
        public LiveDataHolder<LoadTracker.DownloadState> status;

        public ExamplesResult(LiveDataHolder<List<ExampleCatalog.ExampleItem>> i, LiveDataHolder<LoadTracker.DownloadState> s) {
            items = i;
            status = s;
        }
    }

    /**
     * @throws IllegalArgumentException if the argument or a value embedded in it is null
     */
    public LiveData<ExamplesResult> load(final String url,
                                         LiveData<ExamplesResult> live) {

        // live must be a LiveDataHolder with both holders set, because the cast before returning
        // relies on it.
        if (live == null || live.getValue() == null || live.getValue().status == null
                || live.getValue().items == null) {
            throw new IllegalArgumentException("ExamplesResult must be instantiated.");
        }

        final LiveDataHolder<LoadTracker.DownloadState> status = live.getValue().status;
        final LiveDataHolder<List<ExampleCatalog.ExampleItem>> items = live.getValue().items;

        status.setValue(state);

        // Download unless the same URL has already been loaded successfully
        if (status.getValue() != LoadTracker.DownloadState.SUCCEEDED
                || !url.equals(lastUrl)) {
            // Set synchronously before the thread starts, so observers see DOWNLOADING at once.
            status.setValue(LoadTracker.DownloadState.DOWNLOADING);

            // Recorded before the download finishes, so a later call with the same URL compares
            // against it.
            lastUrl = url;
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // Network access runs off the main thread, where Android would throw
                        // NetworkOnMainThreadException.
                        String jsonString = fetchText(new URL(url));

                        Gson pc = new Gson();
                        ExampleCatalog.CategoryHolder examplePack = pc.fromJson(jsonString, ExampleCatalog.CategoryHolder.class);
                        ExampleCatalog.ExampleItem[] examples = examplePack.category.leafItems;

                        // Every SymbolKind token in each description is replaced, in enum order. A
                        // null description throws and ends as FAILED.
                        for (ExampleCatalog.ExampleItem e : examples) {
                            for (ExampleCatalog.SymbolKind sk : ExampleCatalog.SymbolKind.values()) {
                                String from = sk.toHtml();
                                String to = sk.toUnicode();
                                e.description = e.description.replace(from, to);
                            }
                        }

                        // postValue because this is a worker thread. Items are posted before the
                        // status that announces them.
                        items.postValue(Arrays.asList(examples));
                        status.postValue(LoadTracker.DownloadState.SUCCEEDED);

                    } catch (Exception ex) {
                        // Any failure, including a parse error or a null body, is reported only
                        // as FAILED.
                        status.postValue(LoadTracker.DownloadState.FAILED);
                        ex.getMessage();
                    }
                }

            }).start();
        }
        ((LiveDataHolder<ExamplesResult>) live).setValue(new ExamplesResult(items, status));
        return live;
    }

    /**
     * Opens a connection to a URL, uses HTTP GET, and use the fetched result as a String.
     *
     * @param url - make sure this is not null.
     * @return the text located at the URL as a String. If no text found, then null is returned.
     * @throws IOException When either failed to connect to the HTTP server or
     *                     server returns an HTTP code other than 200.
     */
    static String fetchText(URL url) throws IOException {
        InputStream in = null;

        HttpURLConnection urlConnection = null;
        String result = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();

            // 60000 ms is 60 seconds, used for both connect and read.
            urlConnection.setReadTimeout(60000);
            urlConnection.setConnectTimeout(60000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);

            // Starts the query
            urlConnection.connect();

            int code = urlConnection.getResponseCode();
            // Any code but 200, for example 404 or 500, becomes an IOException carrying the code.
            if (code != HttpURLConnection.HTTP_OK) {
                String errorString;

                errorString = "HTTP error code: " + code;
                throw new IOException(errorString);
            }

            in = urlConnection.getInputStream();
            if (in != null) {
                BufferedReader bufferedReader =
                        new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    // Line breaks come out as "\n", and the text always ends with one. For
                    // example, "a\r\nb" becomes "a\nb\n".
                    sb.append(line + "\n");
                }

                result = sb.toString();
            }
        } finally {
            // Stream and connection are released on every path, including the non-200 throw.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return result;
    }

}
