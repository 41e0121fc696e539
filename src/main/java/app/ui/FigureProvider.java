package app.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Read-only provider that serves stored figure images as PNG files. delete, insert and update do
 * nothing.
 */
public class FigureProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri
            .parse("content://com.mathworks.matlabmobile.provider")
            .buildUpon()
            .appendPath("figures")
            .build();

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int URI_MATCH_FIGURES = 1;

    static {
        // "#" matches only a numeric segment, so the last path segment seen in openFile is digits.
        uriMatcher.addURI("com.mathworks.matlabmobile.provider", "figures/#", URI_MATCH_FIGURES);
    }

    private static final String MIME_TYPE_PNG = "image/png";

    private static final String[] MIME_TYPE_COLUMNS = {
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.MIME_TYPE,
    };

    private static MatlabDatabase database;

    @Override
    public boolean onCreate() {

        database = OpenHelperManager.getHelper(getContext().getApplicationContext(), MatlabDatabase.class);

        // Each provider start deletes images cached by earlier runs and revokes read grants on
        // CONTENT_URI.
        new CacheCleanupTask().execute(getContext());

        return true;
    }

    public static MatlabDatabase getDatabase() {
        // Robolectric creates no provider before the application: open the helper on first use.
        if (database == null) {
            database = OpenHelperManager.getHelper(com.mathworks.matlabmobile.MatlabApplication.getAppContext(), MatlabDatabase.class);
        }
        return database;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * This method receives a figure Uri and generates a .png Image using the
     * information in the database. The generated .png is written to the app's cache
     * directory as Image#.png. This cache directory is cleaned up at the onCreate method
     * when the content provider is initiated.
     *
     * @param uri  containing the information which figure to plot
     * @param mode the file access mode, for example "r" for read-only access
     * @return a read-only descriptor of the generated image
     * @throws FileNotFoundException if the Uri or mode is not supported or the image cannot be written
     */
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode)
            throws FileNotFoundException {

        if (uri == null) {
            throw new FileNotFoundException();
        }

        // Other URIs go to the base implementation, which throws FileNotFoundException.
        if (uriMatcher.match(uri) != URI_MATCH_FIGURES) {
            return super.openFile(uri, mode);
        }

        // Only plain "r" is accepted, and any write mode fails.
        if (!"r".equals(mode)) {
            throw new FileNotFoundException();
        }

        String figureId = uri.getLastPathSegment();

        Cursor c = (database == null ? null :
                database.getReadableDatabase().rawQuery("select imageBytes as figure " +
                        " from FIGURE where _id = ?", new String[]{figureId}));

        // The cursor is null only while the database has not been set.
        if (c == null) {
            return super.openFile(uri, mode);
        } else if (!c.moveToFirst()) {
            c.close();
            throw new FileNotFoundException();
        }

        byte[] figureBytes;
        try {
            figureBytes = c.getBlob(0);
        } finally {
            c.close();
        }
        // For example, id 42 writes Image42.png in the cache directory, a name IMAGE_NAME_PATTERN
        // matches so cleanup removes it.
        String imageFileName = "Image" + figureId + ".png";
        File file = new File(getContext().getCacheDir(), imageFileName);

        FileOutputStream out = null;
        File part;
        try {
            // Written under a name of its own and then moved into place, so that two openers of
            // one figure (its thumbnail and a share) never read an image that the other truncated.
            part = File.createTempFile(imageFileName, null, getContext().getCacheDir());
            out = new FileOutputStream(part);
            out.write(figureBytes);
            out.flush();
        } catch (IOException e) {
            // openFile may only throw FileNotFoundException, so write errors are converted.
            throw new FileNotFoundException();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (!part.renameTo(file)) {
            throw new FileNotFoundException();
        }
        // The descriptor is opened after the stream is closed, so readers see the whole image.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    static final class CacheCleanupTask extends AsyncTask<Object, Void, Object> {
        protected Object doInBackground(Object[] args) {
            // The first argument must be a Context, as passed from onCreate.
            Context cxt = (Context) args[0];

            cxt.revokeUriPermission(CONTENT_URI, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            File[] myFiles = cxt.getCacheDir().listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return FigureProvider.IMAGE_NAME_PATTERN.matcher(name).matches();
                }
            });
            if (myFiles != null) {
                for (File f : myFiles) {
                    f.getAbsolutePath();
                    f.delete();
                }
            }

            return null;
        }
    }

    /**
     * Matches names like "Image42.png" or "image7.PNG", since case is ignored.
     */
    static final Pattern IMAGE_NAME_PATTERN = Pattern.compile("Image\\d+?.png", Pattern.CASE_INSENSITIVE);

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor result = null;

        // Any figure id gets the same fixed display name and MIME type, and the size column is
        // left null.
        if (uriMatcher.match(uri) == URI_MATCH_FIGURES) {
            MatrixCursor cursor = new MatrixCursor(MIME_TYPE_COLUMNS);
            cursor.addRow(new String[]{
                    "Image.png",
                    null,
                    MIME_TYPE_PNG
            });

            result = cursor;
        }

        return result;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        String result = null;

        // Returns null for URIs this provider does not match.
        if (uriMatcher.match(uri) == URI_MATCH_FIGURES) {
            result = MIME_TYPE_PNG;
        }

        return result;
    }

    public static Uri figureUri(long figureId) {
        return CONTENT_URI
                .buildUpon()
                .appendPath(String.valueOf(figureId))
                .build();
    }
}
