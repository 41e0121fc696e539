/*
 * Extends the upload view model with the name and Uri of a single file.
 */
package com.mathworks.matlabmobile.viewmodel;

import android.app.Application;
import android.net.Uri;

public class EditorBrowserViewModel extends UploadItemsModel {

    public String fileName;
    public Uri fileUri;

    public EditorBrowserViewModel(Application application) {
        super(application);
    }
}
