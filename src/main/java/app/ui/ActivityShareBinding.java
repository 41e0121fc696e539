/*
 * Holds the share screen's views after one inflation: inflate builds the layout, and the private
 * constructor looks each view up once by id. The overlay and the location row are wrapped in
 * nested holders that search only inside their own subtree. Callers then read the public final
 * fields and use getRoot as the screen's content.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the share screen (layout activity_share): upload location, file list or empty state,
 * cancel and share buttons, and the progress overlay shown while uploading.
 */
public final class ActivityShareBinding implements ViewBinding {
    private final View root;
    public final UploadOverlay uploadOverlay;
    public final LocationLayout locationLayout;
    public final View emptyStateContainer;
    public final View fileListContainer;
    public final Button cancelButton;
    public final Button shareButton;
    public final RecyclerView uploadList;

    /** The overlay with the upload progress. */
    public static final class UploadOverlay {
        public final View root;
        public final ProgressBar shareProgressBar;
        public final ImageButton cancelProgressView;
        public final TextView shareProgressText;

        /**
         * The ids are looked up under this root only, so they must sit inside the overlay's
         * subtree; a missing one leaves its field null.
         */
        UploadOverlay(View root) {
            this.root = root;
            this.shareProgressBar = root.findViewById(R.id.share_progress_bar);
            this.cancelProgressView = root.findViewById(R.id.share_cancel_progress);
            this.shareProgressText = root.findViewById(R.id.share_progress_text);
        }
    }

    /** The row with the target folder. */
    public static final class LocationLayout {
        public final View root;
        public final TextView shareLocation;

        LocationLayout(View root) {
            this.root = root;
            this.shareLocation = root.findViewById(R.id.share_location);
        }
    }

    private ActivityShareBinding(View root) {
        this.root = root;
        // findViewById gives null when the id is absent, so a missing overlay or location row
        // makes the nested constructor throw NullPointerException, while the plain fields below
        // are just left null.
        this.uploadOverlay = new UploadOverlay(root.findViewById(R.id.share_upload_overlay));
        this.locationLayout = new LocationLayout(root.findViewById(R.id.share_location_layout));
        this.emptyStateContainer = root.findViewById(R.id.share_empty_state_container);
        this.fileListContainer = root.findViewById(R.id.share_file_list_container);
        this.cancelButton = root.findViewById(R.id.share_cancel_button);
        this.shareButton = root.findViewById(R.id.share_button);
        this.uploadList = root.findViewById(R.id.share_upload_list);
    }

    public static ActivityShareBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes from the XML are not turned into
        // layout parameters, and the view comes back unattached.
        return new ActivityShareBinding(inflater.inflate(R.layout.activity_share, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
