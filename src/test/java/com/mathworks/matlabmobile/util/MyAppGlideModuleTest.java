/*
 * Checks, under Robolectric, which of the app's Glide loaders the registry offers for content
 * URIs: a URI whose provider reports an image type should get UriImageLoader and not
 * VideoUriLoader, and one that reports a video type the reverse. A local TypeProvider is
 * registered before Glide is queried, so the MIME type of each URI follows from its path alone.
 */
package com.mathworks.matlabmobile.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.ui.UriImageLoader;
import app.ui.VideoUriLoader;

/** Glide finds the app's module and picks the app's loader by the content's MIME type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyAppGlideModuleTest {

    /** Reports image/png for paths under /image and video/mp4 for the rest. */
    public static class TypeProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * /image/1 gives image/png, while /video/1, like any path that does not start with /image,
         * gives video/mp4.
         */
        @Override public String getType(Uri uri) { return uri.getPath().startsWith("/image") ? "image/png" : "video/mp4"; }
        /**
         * The test only asks for types, so queries and writes do nothing and return null or zero.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * True when any loader in the list is an instance of type, a subclass included.
     */
    private boolean has(List<ModelLoader<Uri, ?>> loaders, Class<?> type) {
        return loaders.stream().anyMatch(type::isInstance);
    }

    @Test
    public void imagesAndVideosGoThroughTheAppLoaders() {
        // The authority must match the one both test URIs name, and registration must come before
        // the registry is asked.
        Robolectric.buildContentProvider(TypeProvider.class).create("test.types");
        Application app = RuntimeEnvironment.getApplication();
        // The registry returns only the loaders that accept the given model, so each list shows
        // which loaders handle that URI.
        List<ModelLoader<Uri, ?>> image = Glide.get(app).getRegistry().getModelLoaders(Uri.parse("content://test.types/image/1"));
        List<ModelLoader<Uri, ?>> video = Glide.get(app).getRegistry().getModelLoaders(Uri.parse("content://test.types/video/1"));
        assertTrue(has(image, UriImageLoader.class));
        assertFalse(has(image, VideoUriLoader.class));
        assertTrue(has(video, VideoUriLoader.class));
        assertFalse(has(video, UriImageLoader.class));
    }
}
