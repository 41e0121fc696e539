/*
 * Shows a settings list and turns taps on its rows into dialogs, screens or preference changes.
 * The host activity, the version label and the debug flag are taken in onAttach. The font and the
 * shared zoom model are loaded in onActivityCreated. The adapter is then built in
 * onViewStateRestored. The adapter fills fields on shared SettingItem instances and lists them.
 * onListItemClick matches the tapped instance by identity to decide what to open. The text-size
 * row carries a slider whose listener floors the chosen value, reports the change, and stores it
 * as the text size.
 */
package app.ui

import androidx.fragment.app.ListFragment
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mathworks.matlabmobile.IMESetupActivity
import com.mathworks.matlabmobile.MatlabApplication
import com.mathworks.matlabmobile.MatlabFragmentActivity
import com.mathworks.matlabmobile.debug.DebugSettingsActivity
import kotlin.jvm.internal.Ref
import kotlin.math.floor

class SettingsFragment : ListFragment() {

    /**
     * Set in onAttach and cleared in onDetach. isSettingsEnabled treats null as "not usable", so
     * neither the list nor click handling works outside attachment.
     */
    private var matlabActivity: MatlabFragmentActivity? = null
    private var settingsAdapter: SettingsAdapter? = null
    private var monoTypeface: Typeface? = null
    private var isDebugBuild = false
    private var pinchZoom: PinchZoomDetector? = null
    /**
     * Keeps its initial value if the package lookup below throws. The adapter copies it into the
     * version row title each time it is built.
     */
    private var versionText = ""
    /**
     * Public. After binding, it points at the preview TextView of the most recently bound slider
     * row.
     */
    var fontPreview: TextView? = null

    /**
     * Created lazily in getView and then reused as the slider callback for later bindings.
     */
    private var sliderListener: SliderListener? = null
    private var inflater: LayoutInflater? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host type fails right away, with a ClassCastException that names the context.
        val actCtx = context as? MatlabFragmentActivity ?: throw ClassCastException("$context must be MatlabFragmentActivity")
        matlabActivity = actCtx

        isDebugBuild = ConnectivityUtils.isDebugBuild(actCtx)

        // A NameNotFoundException is swallowed, which leaves versionText unchanged.
        try {
            val pm = context.packageManager
            val info = pm.getPackageInfo(
                context.applicationInfo.packageName,
                PackageManager.GET_CONFIGURATIONS
            )
            val appVer = info.versionName
            versionText = "${resources.getString(R.string.all_mobile_name)} $appVer"
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is null, isSettingsEnabled returns false, so later list clicks do nothing.
        matlabActivity = null
    }

    override fun onResume() {
        super.onResume()
        // The host refreshes its status only while a connection exists. When disconnected,
        // resuming triggers nothing.
        if (ConnectionManager.connected) {
            matlabActivity?.refreshStatus()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { fAct ->
            monoTypeface = Typeface.createFromAsset(fAct.assets, "fonts/VeraMono.ttf")
            // The model is scoped to the activity, so the same instance is returned to anything
            // using this activity as the store. Each row binding receives it as its view model.
            pinchZoom = ViewModelProvider(fAct).get(PinchZoomDetector::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Saved for reuse. getView inflates through the fragment's layoutInflater property
        // instead.
        this.inflater = inflater
        return inflater.inflate(R.layout.settings_frag, container, false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The adapter is built only while the fragment is added and its view exists. Otherwise the
        // list keeps its previous adapter.
        if (isAdded && view != null) {
            settingsAdapter = SettingsAdapter()
            listAdapter = settingsAdapter
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(outState)
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        super.onListItemClick(l, v, position, id)
        // This is the same gate the adapter uses to list items. It is checked again because the
        // fragment can be removed or detached after the list was built.
        if (!isSettingsEnabled()) return

        // SettingItem does not override equals, so == below compares instances. Rows with no
        // branch (both toggles and the text-size row) fall through without acting on the tap.
        val item = l.adapter.getItem(position)
        when {
            item == SettingItem.clearHistory -> {
                matlabActivity?.let { act ->
                    val clearHistoryFrag = MessageDialogFragment2.newInstanceWithResId(
                        R.string.clear_history_title,
                        R.string.clear_history_message,
                        R.string.clear_history_button,
                        null
                    )
                    clearHistoryFrag.show(
                        act.fragmentManager,
                        DialogTags.CLEAR_HISTORY_DIALOG_TAG.toString()
                    )
                }
            }

            item == SettingItem.version -> {
                val intent = NavigationHelper.createSetDataIntent(matlabActivity)
                startActivity(intent)
            }

            item == SettingItem.dataFrame -> {
                val intent = NavigationHelper.createDataFrameIntent(matlabActivity)
                startActivity(intent)
            }

            item == SettingItem.documentation -> {
                NavigationHelper.openUrl(matlabActivity, GuestSession.documentationUrl())
            }

            item == SettingItem.imeSetup -> {
                val i = Intent(matlabActivity, IMESetupActivity::class.java)
                startActivity(i)
            }

            item == SettingItem.debugSettings -> {
                val i = Intent(matlabActivity, DebugSettingsActivity::class.java)
                startActivity(i)
            }
        }
    }

    /**
     * True only while a host is attached and the fragment is added, not being removed and not
     * detached. Both adapter construction and click handling depend on it.
     */
    private fun isSettingsEnabled(): Boolean {
        return matlabActivity != null &&
                isAdded &&
                !isRemoving &&
                !isDetached
    }

    /**
     * Handles slider changes. For example, a value of 12.7 floors to 12.0. If that equals the
     * stored size, nothing happens. Otherwise it tracks the old and new sizes with their zoom
     * levels, saves the new size, and rewrites the slider's spoken description.
     */
    private class SliderListener : ProgressBinding.Listener {
        override fun onValueChanged(slider: ProgressBinding) {
            val old = TextSizePrefs.getTextSize()
            val newVal = floor(slider.value).toFloat()
            if (newVal == old) return
            UsageReporter()
            Analytics.track(
                Analytics.EventCategory.TEXT_ZOOM,
                UsageReporter.zoomEvent(
                    "slider",
                    UsageReporter.AppScreen.SETTINGS.toString(),
                    old,
                    newVal,
                    PinchZoomDetector.zoomLevel(old),
                    PinchZoomDetector.zoomLevel(newVal)
                )
            )
            // The new size is saved only after the event has been reported, and only when it
            // differs from the old one.
            TextSizePrefs.setTextSize(newVal)
            val desc = String.format(
                slider.context.getString(R.string.accessibility_can_edit_set_data_value_cell_slider_prefix),
                PinchZoomDetector.zoomLevel(newVal).toString() + '%'
            )
            // The description is refreshed so accessibility services announce the new zoom
            // percentage.
            slider.contentDescription = desc
        }

        /**
         * Ending a drag has no effect; all work happens per value change.
         */
        override fun onInteractionEnd(slider: ProgressBinding) {
        }
    }

    /**
     * A mutable row description. The companion holds one fixed instance per setting. Every adapter
     * rewrites and reuses those same objects, so their fields outlive any single fragment. Click
     * and bind code tells rows apart by these instances.
     */
    class SettingItem {
        var title: String? = null
        var subtitle: String? = null
        var summary: String? = null
        var toggleListener: CompoundButton.OnCheckedChangeListener? = null
        var hasSlider = false
        var hasToggle = false

        companion object {
            val imeSetup = SettingItem()
            val autocompleteToggle = SettingItem()
            val editorSuggestions = SettingItem()
            val clearHistory = SettingItem()
            val version = SettingItem()
            val dataFrame = SettingItem()
            val documentation = SettingItem()
            val debugSettings = SettingItem()
            val textSize = SettingItem()
        }
    }

    /**
     * Holds the rows in a list that is fixed when the adapter is constructed. If isSettingsEnabled
     * is false at that moment, the list stays empty for this adapter's lifetime.
     */
    inner class SettingsAdapter : BaseAdapter() {
        private val items: MutableList<SettingItem>

        init {
            items = ArrayList()
            // The rows are added in display order: keyboard setup, the two toggles, text size,
            // clear history, version, data frame, documentation, and finally debug settings for
            // debug builds only.
            if (isSettingsEnabled()) {
                SettingItem.imeSetup.title = resources.getString(R.string.pref_ime_setup_title)
                SettingItem.imeSetup.subtitle = resources.getString(R.string.pref_ime_setup_fired)
                items.add(SettingItem.imeSetup)

                SettingItem.autocompleteToggle.title =
                    resources.getString(R.string.pref_autocompleteToggle_title)
                SettingItem.autocompleteToggle.subtitle =
                    resources.getString(R.string.pref_autocompleteToggle_summary)
                SettingItem.autocompleteToggle.hasToggle = true
                SettingItem.autocompleteToggle.toggleListener = AutocompleteToggleListener()
                items.add(SettingItem.autocompleteToggle)

                // No title is assigned to editorSuggestions, dataFrame or documentation. getView
                // hides the title row for any row whose title is null.
                SettingItem.editorSuggestions.subtitle =
                    resources.getString(R.string.pref_editor_suggestions_summary)
                SettingItem.editorSuggestions.hasToggle = true
                SettingItem.editorSuggestions.toggleListener =
                    EditorSuggestionsToggleListener()
                items.add(SettingItem.editorSuggestions)

                SettingItem.textSize.title = resources.getString(R.string.pref_text_size_title)
                SettingItem.textSize.hasSlider = true
                items.add(SettingItem.textSize)

                SettingItem.clearHistory.title =
                    resources.getString(R.string.pref_clear_history_title)
                SettingItem.clearHistory.subtitle =
                    resources.getString(R.string.pref_clear_history_summary)
                items.add(SettingItem.clearHistory)

                // Reads versionText, which onAttach must already have set for the label to include
                // the version.
                SettingItem.version.title = versionText
                SettingItem.version.subtitle = resources.getString(R.string.pref_version_summary)
                items.add(SettingItem.version)

                SettingItem.dataFrame.subtitle =
                    resources.getString(R.string.settings_dataframe_description)
                items.add(SettingItem.dataFrame)

                SettingItem.documentation.subtitle =
                    resources.getString(R.string.settings_docs_description)
                items.add(SettingItem.documentation)

                if (isDebugBuild) {
                    SettingItem.debugSettings.title = "Debug Only"
                    SettingItem.debugSettings.subtitle = "Debug Settings"
                    items.add(SettingItem.debugSettings)
                }
            }
        }

        override fun getCount(): Int = items.size
        /**
         * Returns the shared SettingItem instance. onListItemClick compares this against the
         * companion instances.
         */
        override fun getItem(position: Int): Any = items[position]
        override fun getItemId(position: Int): Long = 0

        override fun isEnabled(position: Int): Boolean = true
        override fun areAllItemsEnabled(): Boolean = true
        /**
         * With a single view type, every recycled convertView can come from any row. getView
         * therefore resets slider visibility, row height, title, subtitle, toggle listener and
         * toggle visibility on every call.
         */
        override fun getViewTypeCount(): Int = 1
        override fun hasStableIds(): Boolean = false
        override fun isEmpty(): Boolean = false

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var v = convertView
            if (v == null) {
                val binding = DetailPanelBinding.inflate(layoutInflater, parent)
                val vh = ViewHolder()
                vh.titleRow = binding.mDivider
                vh.title = binding.mSheet.title
                vh.extraLabel = binding.mFooterText
                vh.subtitle = binding.mCaption
                vh.toggle = binding.mButton
                vh.sliderGroup = binding.mContent
                vh.sliderRow = binding.mFooter
                vh.slider = binding.mProgress
                // The activity-scoped zoom model is bound along with the view lifecycle owner, so
                // binding expressions in the row layout can observe it.
                binding.setViewModel(pinchZoom)
                binding.lifecycleOwner = viewLifecycleOwner

                v = binding.root
                // The holder is kept in the view tag, so a recycled view skips inflation and the
                // child lookups.
                v!!.tag = vh
            }
            val vh = v!!.tag as ViewHolder
            val item = items[position]

            // The slider group is hidden unless the row has a slider. This stops a recycled slider
            // row from showing its slider in another setting.
            vh.sliderGroup?.visibility = if (item.hasSlider) View.VISIBLE else View.GONE
            val height = vh.sliderRow?.layoutParams
            if (item.hasSlider) {
                fontPreview = v!!.findViewById(R.id.preview)
                fontPreview?.typeface = monoTypeface

                // The slider spans 8 to 20 and starts at the stored text size.
                vh.slider?.valueFrom = 8f
                vh.slider?.valueTo = 20f
                vh.slider?.value = TextSizePrefs.getTextSize()

                // The spoken label is the stored size converted to a zoom level, with "%"
                // appended.
                val s = PinchZoomDetector.zoomLevel(TextSizePrefs.getTextSize()).toString() + '%'
                vh.slider?.contentDescription = String.format(
                    resources.getString(R.string.accessibility_can_edit_set_data_value_cell_slider_prefix),
                    s
                )
                // The listener gets the fragment, this adapter, and a Ref holding this row's view.
                vh.slider?.progressListener = AccessibilityProgressListener(
                    this@SettingsFragment,
                    this,
                    Ref.ObjectRef<View>().apply { element = v })
                vh.slider?.setLabelFormatter(PercentLabelFormatter(this@SettingsFragment))

                // The touch listener is created once and attached to every slider row
                if (sliderListener == null) {
                    sliderListener = SliderListener()
                }
                vh.slider?.sliderCallback = sliderListener!!
                // The slider row is given the taller slider-cell height. requestLayout makes the
                // change take effect on a reused view.
                height?.height = resources.getDimensionPixelSize(R.dimen.setData_slider_cell_height)
                vh.sliderRow?.requestLayout()
            } else if (height == null ||
                height.height != resources.getDimensionPixelSize(R.dimen.controls_other)) {
                height?.height = resources.getDimensionPixelSize(R.dimen.controls_other)
                vh.sliderRow?.requestLayout()
            }

            if (item.title == null) {
                vh.title!!.visibility = View.GONE
                vh.titleRow!!.visibility = View.GONE
            } else {
                vh.title!!.visibility = View.VISIBLE
                vh.title!!.text = item.title
                vh.titleRow!!.visibility = View.VISIBLE
            }

            // This replaces any listener left on a recycled view. Rows without a toggle pass null,
            // which clears it.
            vh.toggle!!.setOnCheckedChangeListener(item.toggleListener)
            if (item.subtitle == null) {
                vh.subtitle!!.visibility = View.GONE
            } else {
                vh.subtitle!!.visibility = View.VISIBLE
                vh.subtitle!!.text = item.subtitle
            }

            val sum = item.summary
            // The extra label is hidden on every row; the summary read above is not shown.
            vh.extraLabel!!.visibility = View.GONE

            if (item.hasToggle) {
                vh.toggle!!.contentDescription = item.subtitle
                // The checked state comes from the "SETTINGS" preferences. Both keys default to
                // true when absent. Because the listener is attached above, it is already in place
                // when the checked state is assigned.
                if (item === SettingItem.autocompleteToggle) {
                    val prefs = MatlabApplication.getInstance()
                        .getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    vh.toggle!!.isChecked = prefs.getBoolean("AUTOCOMPLETE", true)
                } else if (item == SettingItem.editorSuggestions) {
                    val prefs = MatlabApplication.getInstance()
                        .getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    vh.toggle!!.isChecked = prefs.getBoolean("EDITOR_SUGGESTIONS", true)
                }
            }
            // Toggle visibility is set for every row, since recycled views may carry a visible
            // toggle.
            vh.toggle!!.visibility = if (item.hasToggle) View.VISIBLE else View.GONE

            return v!!
        }
    }

    /**
     * Filled once, when a row view is inflated. getView then reads these references on every bind
     * of that view.
     */
    inner class ViewHolder {
        var titleRow: View? = null
        var title: TextView? = null
        var extraLabel: TextView? = null
        var subtitle: TextView? = null
        var toggle: ButtonBinding2? = null
        var sliderGroup: RootLayout? = null
        var sliderRow: RelativeLayout? = null
        var slider: ProgressBinding? = null
    }

    companion object
}
