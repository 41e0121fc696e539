/*
 * Copies a file from disk into the device's shared image collection as a JPEG, run as a Runnable
 * so the copy can be done off the calling thread. It first inserts a media entry named after the
 * file, then streams the file's bytes into that entry. If the copy does not finish, the inserted
 * entry is deleted again so no empty image is left behind.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an image file into the shared media store as a JPEG image
 * @class ImageSaveRunnable
 */
public final class ImageSaveRunnable implements Runnable {
    /**
     * Stored at construction; run() does not read it.
     */
    private ImageCaptureHelper imageCaptureHelper;
    private String filePath;
    private Context context;

    //~ Constructors ...........................................................................................................................

    public ImageSaveRunnable (ImageCaptureHelper imageCaptureHelper, String imagePath, Context applicationContext) {
        this.imageCaptureHelper = imageCaptureHelper;
        this.filePath           = imagePath;
        this.context            = applicationContext;
    }

    //~ Methods ................................................................................................................................

    /**
     * @method run
     */
    @Override
    public final void run() {
        // The last path segment becomes the display name, e.g. "/cache/CapturedImages/IMG_1.jpg"
        // gives "IMG_1.jpg".
        final String[] tokens = this.filePath.split (File.separator);
        OutputStream ostream = null;
        InputStream istream = null;
        Uri imageUri = null;
        // Set only after the whole copy loop finishes; the finally block uses it to decide whether
        // to remove the entry.
        boolean saved = false;

        try {
            ContentResolver resolver = this.context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put (MediaStore.MediaColumns.DISPLAY_NAME, tokens[tokens.length - 1]);
            contentValues.put (MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // Creates the media entry before any bytes are written; its Uri is what the cleanup
            // below deletes on failure.
            imageUri = resolver.insert (MediaStore.Images.Media.getContentUri (MediaStore.VOLUME_EXTERNAL_PRIMARY),
                                            contentValues);
            ostream = resolver.openOutputStream (imageUri);
            istream = new FileInputStream (new File (this.filePath));
            byte[] buffer = new byte[524288];             // 512 KiB

            // read returns -1 at end of file, which ends the loop; each chunk read is written out
            // before the next read.
            for (int count = 0; (count = istream.read (buffer)) > 0; ostream.write (buffer, 0, count)) {}
            saved = true;

        } catch (NullPointerException | IOException ex) {
            // the image is not saved; the inserted entry is removed below
            Log.e ("ImageSaveRunnable", "Image not saved", ex);
        } finally {
            if (null != istream) {
                try {
                    istream.close();
                } catch (IOException ex) { }
            }

            // Close failures are swallowed, so an entry already marked saved stays even if closing
            // the output stream fails.
            if (null != ostream) {
                try {
                    ostream.close();
                } catch (IOException ex) { }
            }

            // Runs after both streams are closed; a failure after insert but before the copy ends
            // removes the half-written entry.
            if (!saved && null != imageUri) {
                this.context.getContentResolver().delete (imageUri, null, null);
            }
        }
    }
}
