/*
 * A Glide model loader for content Uris that claims a Uri only when the ContentResolver reports an
 * image MIME type, then streams it through StreamLocalUriFetcher. Factory plays two roles: Glide
 * asks it for the loader, and the loader's UriLoader base asks it back for a fetcher per Uri.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

public final class UriImageLoader extends
        UriLoader<InputStream>
{
    private Context context;

    UriImageLoader(UriLoader.LocalUriFetcherFactory<InputStream> dataFetcherFactory, Context context)
    {
        super(dataFetcherFactory);
        // The application context is kept so the loader does not hold an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        return super.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        final ContentResolver cr = this.context.getContentResolver();
        // getType can query the content provider on each check; a null type means the Uri is not
        // handled.
        final String type = cr.getType(uri);
        return (type != null && type.startsWith("image"));
    }

    public final static class Factory implements ModelLoaderFactory<Uri, InputStream>, UriLoader.LocalUriFetcherFactory<InputStream>{

        private final Context context;

        /**
         * Constructor for the factory.
         *
         * @param context an Android context
         */
        public Factory(Context context){
            // Stored as given; the loader built from it switches to the application context.
            this.context = context;
        }

        @Override
        public DataFetcher<InputStream> build(Uri model) {
            // Each call opens a new fetcher over the resolver for the one Uri.
            return new StreamLocalUriFetcher(this.context.getContentResolver(), model);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory modelFactoryRegistry) {
            // Passes itself as the data fetcher factory, so build(Uri) supplies the streams for the new
            // loader.
            return new UriImageLoader(this, this.context);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
