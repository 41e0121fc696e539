package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import app.ui.cna;
import app.ui.cnn;
import app.ui.cnw;
import app.ui.cqo;
import app.ui.cqr;
import app.ui.cqw;
import app.ui.cqz;

public final class UriImageLoader extends
        cqz
{
    private Context context;

    UriImageLoader(cqz.cOn<InputStream> dataFetcherFactory, Context context)
    {
        super(dataFetcherFactory);
        // Keeps the application context, so the loader does not hold on to a shorter-lived context
        // such as an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public cqr.iF<InputStream> ahk_(Uri uri, int width, int height, cna options) {
        return super.ahk_(uri, width, height, options);
    }

    @Override
    public boolean ahl_(Uri uri) {
        // Accepts a Uri only when the resolver reports a MIME type starting with "image". A null
        // type is rejected.
        final ContentResolver cr = this.context.getContentResolver();
        final String type = cr.getType(uri);
        return (type != null && type.startsWith("image"));
    }

    public final static class UriImageLoaderFactory implements cqo<Uri, InputStream>, cqz.cOn<InputStream>{

        private final Context context;

        /**
         * Constructor for the factory.
         *
         * @param context an Android context
         */
        public UriImageLoaderFactory(Context context){
            this.context = context;
        }

        @Override
        public cnn<InputStream> ahm_(Uri model) {
            return new cnw(this.context.getContentResolver(), model);
        }

        @Override
        public cqr<Uri, InputStream> NestmaddDimension(cqw modelFactoryRegistry) {
            // Passes itself as the data fetcher factory, so ahm_ supplies the streams for the new
            // loader.
            return new UriImageLoader(this, this.context);
        }
    }
}
