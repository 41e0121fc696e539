package app.ui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's AndroidX dialog fragments.
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * The activity that shows this dialog, or null while it is not attached.
     */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * The kind of dialog: the tag it was shown under (a DialogTags name), or "" before it is shown.
     */
    public String getType() {
        String tag = getTag();
        return tag == null ? "" : tag;
    }
}
