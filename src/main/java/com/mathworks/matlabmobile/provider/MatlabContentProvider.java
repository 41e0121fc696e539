package com.mathworks.matlabmobile.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

import unnamed.DatabaseHelper;

public class MatlabContentProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.mathworks.matlabmobile.provider");
    public static final Uri FIGURES_URI = CONTENT_URI.buildUpon().appendPath("figures").build();
    /**
     * Set in onCreate and null before it; openFile and the command history lookup both check for
     * null before using it.
     */
    private static DatabaseHelper databaseHelper;

    private static final UriMatcher uriMatcher;
    private static final Pattern IMAGE_NAME_PATTERN;
    private static final int MATCH_FIGURE = 1;


    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // "#" matches only a numeric segment, so figures/7 matches while figures/abc or a bare
        // figures path give NO_MATCH.
        uriMatcher.addURI("com.mathworks.matlabmobile.provider", "figures/#", MATCH_FIGURE);
        // Matches the cache file names that openFile writes, such as Image42.png, ignoring case.
        IMAGE_NAME_PATTERN = Pattern.compile("Image\\d+?.png", Pattern.CASE_INSENSITIVE);
    }

    /**
     * The cleanup task uses this accessor, so it selects the same names that openFile creates.
     */
    public static Pattern getImageNamePattern() {
        return IMAGE_NAME_PATTERN;
    }

    @Override
    public boolean onCreate() {
        final Context context = getContext();

        // The helper is obtained with the application context and kept in a static field for the
        // rest of the process.
        databaseHelper = OpenHelperManager.getHelper(context.getApplicationContext(), DatabaseHelper.class);
        // Clean up cached figure images in the background
        new ContentCleanupTask().execute(context);
        // Returns true at once; the cleanup keeps running asynchronously after the provider
        // reports that it loaded.
        return true;
    }


    public static DatabaseHelper getDatabaseHelper() {
        return MatlabContentProvider.databaseHelper;
    }


    /**
     * Copies the stored blob into a real file, because a ParcelFileDescriptor has to point at an
     * opened file. Unmatched URIs and the case with no database both go to the superclass, and a
     * null URI throws.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {

        if (uri != null) {
            switch (uriMatcher.match(uri)) {
                case MATCH_FIGURE:
                    // Only the exact mode "r" is accepted; "w", "rw" and the like throw
                    // FileNotFoundException.
                    if (!"r".equals(mode)) {
                        throw new FileNotFoundException();
                    }
                    final String figureId = uri.getLastPathSegment();
                    final DatabaseHelper dbHelper = MatlabContentProvider.databaseHelper;
                    // This null chain lets a call made before onCreate has set the helper fall
                    // through to super.openFile instead of failing.
                    final SQLiteDatabase db = null == dbHelper ? null: dbHelper.getReadableDatabase();
                    final Cursor queryByteArray = null == db ? null : db.rawQuery("select imageBytes as figure" +
                            "  from FIGURE where _id = ?",
                            new String[]{figureId});
                    if (queryByteArray == null) {
                        // no database available
                        return super.openFile(uri, mode);
                    }
                    byte[] bytes;
                    try {
                        // If no row has that id, this throws; the finally block closes the cursor
                        // on that path as well.
                        if (!queryByteArray.moveToFirst()) {
                            throw new FileNotFoundException();
                        }
                        bytes = queryByteArray.getBlob(0);
                    } finally {
                        queryByteArray.close();
                    }
                    // The file name matches the pattern returned by getImageNamePattern()
                    final String fileName = "Image" + figureId + ".png";
                    File tempFile = new File(getContext().getCacheDir(), fileName);
                    FileOutputStream fileOutputStream = null;
                    try {
                        // createNewFile returns false when the file already exists, and the stream
                        // that follows truncates it anyway.
                        tempFile.createNewFile();
                        fileOutputStream = new FileOutputStream(tempFile);
                        fileOutputStream.write(bytes);
                        fileOutputStream.flush();
                    } catch (IOException e) {
                        // Write errors are reported as FileNotFoundException, the only checked
                        // exception that openFile declares.
                        throw new FileNotFoundException();
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                // can't do anything about it...
                            }
                        }
                    }

                    // The stream is already closed by the finally block, so the descriptor sees
                    // all of the written bytes.
                    return ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY);

                default:
                    return super.openFile(uri, mode);
            }
        }

        throw new FileNotFoundException();
    }

    /**
     * Returns only for the figure URI a cursor with the column data and mime_type with one row:
     * Image.png, image/png
     */
    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s2) {
        // Any URI other than a figure URI returns null. The single row ignores the id, the
        // projection and the selection, and its DATA value is a fixed name, not a path.
        MatrixCursor result = null;
        switch (uriMatcher.match(uri)) {
            case MATCH_FIGURE:
                result = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.MIME_TYPE});
                result.addRow(new String[] {"Image.png", "image/png"});
                break;
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // This must agree with the MIME_TYPE column that query reports for the same URI.
        switch (uriMatcher.match(uri)) {
            case MATCH_FIGURE:
                return "image/png";
            default:
                return null;
        }
    }

    /**
     * Writes are not supported: null means that no row was inserted.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    /**
     * Returns 0, meaning that no rows were deleted.
     */
    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    /**
     * Returns 0, meaning that no rows were updated.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    public static Uri getFigureUri(long id) {
        return FIGURES_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    /**
     * Has a private constructor, so only the provider's onCreate starts it; the task expects the
     * Context as its first parameter.
     */
    public static final class ContentCleanupTask extends AsyncTask<Context, Void, Void> {

        private ContentCleanupTask() {
        }

        @Override
        protected Void doInBackground(final Context[] params) {
            final Context activity = params[0];
            // Removes read grants given out on the figures URI before the cached copies behind
            // them are deleted.
            activity.revokeUriPermission(FIGURES_URI, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // delete the figure images left in the cache directory
            File cacheDir = activity.getCacheDir();
            // The filter keeps only names that match the image pattern, so other cache files are
            // left alone.
            File[] files = cacheDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return getImageNamePattern().matcher(pathname.getName()).matches();
                }
            });
            // listFiles returns null when the cache directory is missing or cannot be read.
            if (files != null) {
                for (File file : files) {
                    file.getAbsolutePath();
                    // The delete result is ignored; a file that cannot be deleted stays until the
                    // next cleanup.
                    file.delete();
                }
            }

            return null;
        }
    }
}
