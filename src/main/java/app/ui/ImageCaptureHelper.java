package app.ui;

import androidx.core.content.FileProvider;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helper class for captured images
 * @class ImageCaptureHelper
 */
public final class ImageCaptureHelper {
    public static ImageCaptureHelper instance;

    //~ Constructors ...........................................................................................................................

    public ImageCaptureHelper() {
    }

    //~ Methods ................................................................................................................................

    /**
     * Creates a new empty time-stamped JPEG file in the cache directory
     * @return the created file, or null if it could not be created
     * @method getImageFile
     */
    public static File getImageFile (Context context) {
        try {
            // The name has one-second resolution: IMG_, an 8-digit date, an underscore, a 6-digit
            // time, then .jpg. Two calls within the same second produce the same name.
            String timeStamp = new SimpleDateFormat ("yyyyMMdd_HHmmss").format (new Date());
            String imageFileName = "IMG_" + timeStamp + ".jpg";
            // Get the cache directory
            File storageDir = new File (context.getCacheDir(), "CapturedImages");
            FileUtils.mkdirs (storageDir);
            // The return value is ignored. If the directory still does not exist, createNewFile
            // throws IOException, which the catch turns into null.
            storageDir.mkdirs();
            File image = new File (storageDir, imageFileName);

            // createNewFile returns false when the file already exists, for example after a
            // same-second call, and the method then returns null.
            if (image.createNewFile()) {
                return image;
            }
        } catch (IOException | SecurityException e) {
            // do nothing -- returns null
        }

        return null;
    }

    /**
     * Returns a content Uri for the given file from the app's file provider
     * @return the Uri, or null if the file is not accessible
     * @method getImageUri
     */
    public static Uri getImageUri (File imagePath, Context applicationContext) {
        Uri imageUri = null;

        try {
            // The authority must match a file provider declared in the app manifest, or no Uri can
            // be built for the file.
            String PROVIDER_AUTHORITY = "com.mathworks.matlabmobile.fileProvider";
            imageUri = FileProvider.getUriForFile (applicationContext, PROVIDER_AUTHORITY, imagePath);
        } catch (SecurityException ex) {
            // Fail silently if the file is not accessible
        }

        // This is null when a SecurityException was thrown.
        return imageUri;

    }

}

// ImageCaptureHelper
