/*
 * Static helpers for image bytes and bitmaps: Base64 decoding past a fixed-length header,
 * ARGB_8888 decoding, stepwise resizing, PNG re-encoding, saving to the shared image collection,
 * and fitting sizes into a 1280×1024 box. resizeToPng chains decode, scaleBitmap and compress.
 * scaleBitmap recycles each bitmap it replaces, including the one passed in, so a caller must not
 * reuse its input afterwards.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Pair;

import com.mathworks.matlabmobile.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility methods pertaining to images
 */
public final class ImageUtils {

    /**
     * Suggested bitmap configuration for decoding images
     */
    private static final Bitmap.Config PREFERRED_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Skip the header that precedes base64-encoded image data and decode the rest
     */
    public static byte[] stripHeaderAndDecode(byte[] imageData) {
        // data no longer than 22 bytes is returned unchanged
        if (imageData.length > 22) {
            // Decoding starts at byte 21 and covers the rest, so a 100-byte input yields the
            // decode of bytes 21 through 99; malformed Base64 there makes Base64.decode throw
            // IllegalArgumentException.
            int delta = 21;
            imageData = Base64.decode(imageData, delta, imageData.length - delta, Base64.DEFAULT);
        }
        return imageData;
    }

    /**
     * Decode a byte array into a bitmap
     * <p>
     * Suggested bitmap configuration is {@link #PREFERRED_CONFIG}.
     *
     * @param imageData source data
     * @return decoded bitmap
     */
    public static Bitmap decodeBitmap(byte[] imageData) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = PREFERRED_CONFIG;
        options.inDither = true;
        // Gives null rather than throwing when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
    }

    /**
     * Decode a byte array and resize the bitmap into a PNG
     *
     * @param imageData source data
     * @param width     target width
     * @param height    target height
     * @return resized image data, or null
     */
    public static byte[] resizeToPng(byte[] imageData, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = PREFERRED_CONFIG;
            options.inDither = true;
            // A null here makes scaleBitmap throw NullPointerException, which the catch below
            // turns into a null return.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
            bitmap = scaleBitmap(bitmap, width, height);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            return outputStream.toByteArray();
        } catch (Exception exc) {
            // Any Exception, such as undecodable input, gives null; Errors such as
            // OutOfMemoryError are not caught.
            return null;
        }
    }

    /**
     * Returns a bitmap of exactly maxWidth × maxHeight without keeping the aspect ratio. Each pass
     * halves or doubles each side on its own and clamps at the target: 1000×800 to 300×200 gives
     * 500×400, then 300 (250 clamped up) × 200, and the loop ends. Both targets must be positive,
     * since createScaledBitmap rejects zero sizes.
     */
    public static Bitmap scaleBitmap(Bitmap target, int maxWidth, int maxHeight) {
        // scale up/down in steps of two towards the target size
        int realWidth = target.getWidth();
        int realHeight = target.getHeight();

        // Zero is raised to 1 because doubling zero would never reach the target and the loop
        // would not end.
        if (realWidth == 0) {
            realWidth = 1;
        }
        if (realHeight == 0) {
            realHeight = 1;
        }

        Bitmap replacement;

        do {
            if (realWidth > maxWidth) {
                realWidth /= 2;
                if (realWidth < maxWidth) {
                    realWidth = maxWidth;
                }
            } else if (realWidth < maxWidth) {
                realWidth *= 2;
                if (realWidth > maxWidth) {
                    realWidth = maxWidth;
                }
            }

            if (realHeight > maxHeight) {
                realHeight /= 2;
                if (realHeight < maxHeight) {
                    realHeight = maxHeight;
                }
            } else if (realHeight < maxHeight) {
                realHeight *= 2;
                if (realHeight > maxHeight) {
                    realHeight = maxHeight;
                }
            }

            replacement = Bitmap.createScaledBitmap(target, realWidth, realHeight, true);

            // createScaledBitmap can return its input itself when the size is unchanged, and
            // recycling that would destroy the bitmap still in use; otherwise the superseded
            // bitmap, the caller's original on the first pass, is recycled.
            if (replacement != target) {
                target.recycle();
                target = replacement;
            }

        } while (realWidth != maxWidth || realHeight != maxHeight);

        return target;
    }

    /**
     * Save an image to the MediaStore
     *
     * @return true if the image was written, false if an image with this name already exists or writing failed
     */
    public static boolean saveToMediaStore(Context context, byte[] imageData, String imageFileName) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        Cursor documentCursor = null;

        try {
            final Uri imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            ContentResolver cr = context.getContentResolver();

            // only save if file doesn't already exist
            documentCursor = cr.query(
                    imageCollection,
                    new String[]{MediaStore.Images.Media.DISPLAY_NAME},
                    MediaStore.Images.Media.DISPLAY_NAME + " = ?",
                    new String[]{imageFileName},
                    null);

            // A null cursor is treated like no match, so the image is still written.
            if (documentCursor == null || documentCursor.getCount() <= 0) {
                ContentValues currentImageDetails = new ContentValues();
                currentImageDetails.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
                // The MIME type is always PNG, whatever format the bytes hold.
                currentImageDetails.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // If insert or openOutputStream yields null, the write below throws
                // NullPointerException, which is caught and reported as false.
                Uri insertedImageUri = cr.insert(imageCollection, currentImageDetails);

                // copy to MediaStore
                outputStream = cr.openOutputStream(insertedImageUri);
                inputStream = new ByteArrayInputStream(imageData);

                int b;
                byte[] buffer = new byte[1024];

                // read returns -1 at the end; a 2500-byte image is copied as writes of 1024, 1024
                // and 452 bytes.
                while ((b = inputStream.read(buffer)) >= 0) {
                    outputStream.write(buffer, 0, b);
                }
            } else {
                // an image with this name already exists
                return false;
            }

        } catch (NullPointerException | IOException ex) {
            // Other exceptions, such as SecurityException, are not caught and reach the caller
            // after the finally block runs.
            return false;
        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                }
            }
            // Closing flushes any buffered bytes to the provider; close failures are ignored and
            // do not change the result.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                }
            }
            if (documentCursor != null) {
                documentCursor.close();
            }
        }
        return true;
    }

    /**
     * Sizes inside the box are returned unchanged, never enlarged. 1.25 is 1280/1024, so wider
     * images are limited by width and others by height, with the cast truncating: 4000×3000
     * (1.333) gives 1280×960, and 3000×4000 (0.75) gives 768×1024.
     */
    public static Pair<Integer, Integer> computeFitSize(int fullWidth, int fullHeight) {
        int targetWidth = 1280, targetHeight = 1024;

        if (fullWidth <= targetWidth && fullHeight <= targetHeight) {
            return new Pair<>(fullWidth, fullHeight);
        }

        float aspectRatio = (float) fullWidth / (float) fullHeight;

        if (aspectRatio >= (1.25f)) {
            targetHeight = (int) (targetWidth / aspectRatio);
        } else {
            targetWidth = (int) (targetHeight * aspectRatio);
        }

        return new Pair<>(targetWidth, targetHeight);
    }

    public static int getPrimaryDimensionPixelSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.default_chip_size);
    }

    public static int getSecondaryDimensionPixelSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.default_icon_size);
    }
}
