package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * This class represents the binding for the UI components involved in the radio options
 * layout.
 */
public final class RadioOptionsBinding implements RootBinding {

    public final ScrollView mRootView;  // The root view which contains all the views

    public final RadioButton mFirstOption;  // First radio option in the layout
    /**
     * mTitleView and mHelperView are private. The other two text views and both options are
     * public.
     */
    private TextView mTitleView;
    public final TextView mSummaryView;
    private TextView mHelperView;
    public final TextView mDetailView;
    public final RadioButton mSecondOption; // Second radio option in the layout

    /**
     * Constructor to initialize all the views with the given parameters.
     * 
     * @param rootView    The root view containing all the child views.
     * @param titleView   The first TextView.
     * @param summaryView The second TextView.
     * @param helperView  The third TextView.
     * @param detailView  The fourth TextView.
     * @param firstOption The first RadioButton option.
     * @param secondOption The second RadioButton option.
     */
    public RadioOptionsBinding(ScrollView rootView, TextView titleView, TextView summaryView, 
                               TextView helperView, TextView detailView, RadioButton firstOption, 
                               RadioButton secondOption) {
        // Assigning the views to the corresponding fields in the class
        mRootView = rootView;
        // Four TextView parameters come in a row, followed by two RadioButtons. Swapping arguments
        // of the same type still compiles.
        mTitleView = titleView;
        mSummaryView = summaryView;
        mHelperView = helperView;
        mDetailView = detailView;
        mFirstOption = firstOption;
        mSecondOption = secondOption;
    }

    /**
     * Inflates the stream-to layout and binds its views.
     */
    public static RadioOptionsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.app_activity_sensing_stream_to, null, false);
        return new RadioOptionsBinding((ScrollView) root, root.findViewById(R.id.stream_to_title),
                root.findViewById(R.id.stream_to_status), root.findViewById(R.id.stream_to_helper),
                root.findViewById(R.id.stream_to_warning), root.findViewById(R.id.stream_to_log_radio),
                root.findViewById(R.id.stream_to_server_radio));
    }

    /**
     * Returns the root view of this radio options layout.
     * 
     * @return The root view (ScrollView) containing all the views.
     */
    @Override
    public final View getRoot() {
        // Returns the outer ScrollView that contains all the other views.
        return mRootView;
    }
}
