/*
 * Registers two Glide loaders for Uri models when Glide builds its registry, one yielding an
 * InputStream and one a ParcelFileDescriptor, each built with the app Context; append places them
 * after Glide's own loaders for those types.
 */
package com.mathworks.matlabmobile.util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import app.ui.UriImageLoader;
import app.ui.VideoUriLoader;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(Uri.class, InputStream.class, new UriImageLoader.Factory(context));
        registry.append(Uri.class, ParcelFileDescriptor.class, new VideoUriLoader.Factory(context));
    }
}
