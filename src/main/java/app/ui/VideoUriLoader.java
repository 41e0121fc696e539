/*
 * A Glide model loader that serves content URIs as read-only ParcelFileDescriptors, but only when
 * the content resolver reports a MIME type starting with "video". Factory builds the loader and
 * also acts as its fetcher factory. Each load therefore gets a UriDescriptorFetcher, which opens
 * the URI in "r" mode and closes the descriptor when Glide releases it. All other URIs are
 * declined in handles, leaving them to other registered loaders.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.LocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class VideoUriLoader extends UriLoader<ParcelFileDescriptor> {

    private Context appContext;

    @Override
    public final boolean handles(Uri mediaUri) {
        // getType returns null for URIs the resolver cannot type, and those are declined;
        // "video/mp4" is accepted, "image/png" is not.
        String mediaMime = appContext.getContentResolver().getType(mediaUri);
        return (mediaMime != null && mediaMime.startsWith("video"));
    }

    VideoUriLoader(UriLoader.LocalUriFetcherFactory<ParcelFileDescriptor> fetcherFactory, Context c) {
        super(fetcherFactory);
        // Holding the application context rather than the passed one keeps the loader from
        // referencing a shorter-lived context.
        appContext = c.getApplicationContext();
    }

    @Override
    public final ModelLoader.LoadData<ParcelFileDescriptor> buildLoadData(Uri uri, int width, int height, Options options) {
        // Delegates unchanged to UriLoader, which checks the scheme and asks the factory for a
        // fetcher.
        return super.buildLoadData(uri, width, height, options);
    }

    public static final class Factory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriLoader.LocalUriFetcherFactory<ParcelFileDescriptor> {

        /**
         * Kept as given; its content resolver opens every descriptor this factory's fetchers load.
         */
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // The factory passes itself as the DataFetcherFactory, so every fetcher this loader
            // uses comes from build(Uri) below.
            return new VideoUriLoader(this, context);
        }

        @Override
        public final DataFetcher<ParcelFileDescriptor> build(Uri uri) {
            // A new fetcher per URI, bound to this factory's content resolver.
            return new UriDescriptorFetcher(context.getContentResolver(), uri);
        }

        @Override
        public final void teardown() {
            // Nothing to release.
        }

        public final class UriDescriptorFetcher extends LocalUriFetcher<ParcelFileDescriptor> {

            UriDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
                super(contentResolver, uri);
            }

            @Override
            public final Class<ParcelFileDescriptor> getDataClass() {
                return ParcelFileDescriptor.class;
            }

            @Override
            protected final ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver)
                    throws FileNotFoundException {
                final ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
                // openFileDescriptor may return null; turning that into FileNotFoundException
                // makes the load fail with an error instead of yielding null data.
                if (parcelFileDescriptor == null) {
                    throw new FileNotFoundException("FileDescriptor is null for: " + uri);
                }
                return parcelFileDescriptor;
            }

            @Override
            protected final void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                // Releases the descriptor returned by loadResource.
                parcelFileDescriptor.close();
            }
        }
    }
}
