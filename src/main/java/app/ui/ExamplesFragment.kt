package app.ui

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mathworks.matlabmobile.MatlabApplication
import com.mathworks.matlabmobile.ExamplesActivity
import com.mathworks.matlabmobile.MatlabFragmentActivity

// Fragment showing the examples list
class ExamplesFragment : Fragment(), KeyboardStateCallbacks {

    // Model for holding data
    private val viewModel: ListViewModel by viewModels()

    // View binding
    private var _binding: RecyclerBinding? = null
    /**
     * Throws if read before onCreateView sets _binding, so only use it between onCreateView and
     * view teardown.
     */
    private val binding get() = _binding!!

    // The adapter for the recycler view
    private lateinit var adapter: ExampleAdapter

    /**
     * Set true in onResume and cleared by the first tile click, so a quick second tap cannot open
     * a second link; clicks stay off until the next onResume or until the host has answered the
     * tap (ExamplesActivity: warning declined, or the open failed).
     */
    var canClick = false
    private val connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the extra counts as connected, since the default is false.
            val noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
            //If we have connection make sure our view is in the correct state
            if (!noConnectivity && (viewModel.downloadState == null || viewModel.downloadState.value == null || viewModel.downloadState.value == LoadTracker.DownloadState.FAILED)) {
                // Reloads only when nothing loaded yet or the last download failed, so a list that
                // is loading or loaded is left alone.
                viewModel.loadCategory(GuestSession.getExamplesData())
            }
        }
    }

    // Called when the view hierarchy created via inflation
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.recycler, container, false)
        _binding = RecyclerBinding.bind(root)

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter =
            ExampleAdapter(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        return binding.root
    }

    // Called after view hierarchy created
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start observing changes in the examples data
        viewModel.downloadState?.observe(viewLifecycleOwner, Observer { downloadState: LoadTracker.DownloadState? ->
            if (downloadState == null || activity == null) {
                return@Observer
            }
            when (downloadState) {
                LoadTracker.DownloadState.NOT_STARTED -> {
                    showStatus("", false)
                }
                LoadTracker.DownloadState.DOWNLOADING -> showStatus(getString(R.string.examples_list_loading_text), true)
                LoadTracker.DownloadState.SUCCEEDED -> {
                    // If models is null, the list is still shown with the previous items.
                    viewModel.items.value?.also {
                        adapter.item_list = it
                        adapter.notifyDataSetChanged()
                    }
                    showList()
                }
                LoadTracker.DownloadState.FAILED -> showStatus(getString(R.string.examples_list_error_text), false)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            (context as MatlabFragmentActivity)
        } catch (ex: ClassCastException) {
            // Rethrown with the context in the message so a wrong host fails at attach time.
            throw ClassCastException("$context must implement MatlabFragmentActivity")
        }
    }

    // Called when the fragment is resumed
    override fun onResume() {
        super.onResume()
        UsageReporter.setScreen(UsageReporter.AppScreen.EXAMPLES)
        canClick = true
    }

    // Called when the fragment becomes visible
    override fun onStart() {
        super.onStart()

        //If we don't have successful loaded model, check if we have a cached set in GuestSession or reload
        if (viewModel.downloadState == null || viewModel.downloadState.value == null || viewModel.downloadState.value == LoadTracker.DownloadState.FAILED) {
            viewModel.loadCategory(GuestSession.getExamplesData())
        } else if (GuestSession.getExamplesData() != viewModel.currentCategory) {
            viewModel.loadCategory(GuestSession.getExamplesData())
        }

        // Register for connectivity changes
        activity?.also {
            // Registered in onStart and unregistered in onStop, so connectivity changes are
            // handled only while the fragment is started.
            LocalBroadcastManager.getInstance(it).registerReceiver(connectivityReceiver, IntentFilter(MatlabApplication.internetStateAction))
        }
        (activity as? MatlabFragmentActivity)?.hideSystemBars()
    }

    // Called when the fragment is stopped
    override fun onStop() {
        //Stop listening for connectivity changes
        activity?.also {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(connectivityReceiver)
        }
        super.onStop()
    }

    // Called when the fragment is paused
    override fun onPause() {
        super.onPause()
        activity?.also {
            // A pause caused by a configuration change is not reported as leaving the screen.
            if (!it.isChangingConfigurations) {
                UsageReporter.clearScreen(UsageReporter.AppScreen.EXAMPLES)
            }
        }
    }

    override fun onShown() {}

    override fun onHidden() {}

    override fun onReset() {}

    // Disable click of tiles
    private fun disableClick() {
        canClick = false
    }

    // Shows the list and hides the status view
    private fun showList() {
        binding.container.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    // Shows the status view with the given text and an optional spinner
    private fun showStatus(text: String, showLoading: Boolean) {
        binding.recyclerView.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
        binding.emptyText.text = text
        binding.emptyState.visibility = if (showLoading) View.VISIBLE else View.GONE
    }

    // The adapter for the examples list elements
    class ExampleAdapter(private val fragment: ExamplesFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var item_list = listOf<ExampleCatalog.ExampleItem>()

        // Inner class for the view holder (single list item)
        inner class ExampleViewHolder(
            binding: ImageItemBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            val title: TextView = binding.title
            val thumbnail: ImageView = binding.icon
            val description: TextView = binding.subtitle
            var url: String? = null
            var open_command: String? = null
        }

        // Called when RecyclerView requests a new ViewHolder when required
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = fragment.layoutInflater
            val rowView = inflater.inflate(R.layout.image_item, parent, false)
            val binding = ImageItemBinding.bind(rowView)
            val holder = ExampleViewHolder(binding)

            // Listener for clicking a list item
            binding.root.setOnClickListener { onItemClicked(fragment, holder) }
            return holder
        }

        // Called by RecyclerView to display data at the specified position.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The adapter creates only ExampleViewHolder, so this cast always holds.
            val holderT: ExampleViewHolder = holder as ExampleViewHolder
            val cur: ExampleCatalog.ExampleItem = item_list[position]

            // Set the text on the TextViews
            holderT.title.text = cur.title
            holderT.description.text = cur.description
            holderT.url = cur.url
            holderT.open_command = cur.open_command

            // Load the thumbnail in with Glide
            fragment.activity?.also {
                // Skipped when the fragment has no activity, which leaves the thumbnail unchanged.
                Glide.with(it)
                    .applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder))
                    .load(GuestSession.buildImageUrl(cur.thumbnail_url))
                    .into(holderT.thumbnail)
            }
        }

        // Returns the total number of items in the data set held by the adapter.
        override fun getItemCount(): Int {
            return item_list.size
        }

        companion object {
            fun onItemClicked(fragment: ExamplesFragment, holder: ExampleViewHolder) {
                // Clicks are disabled before logging or opening, even when the item has no url.
                if (fragment.canClick) {
                    fragment.disableClick()
                    val title: String? = ExampleCatalog.ExampleItem.extractExampleName(holder.open_command)
                    // Analytics is logged only when open_command parses to a title; opening the
                    // link does not depend on it.
                    if (title != null) {
                        Analytics.logEvent(
                            Analytics.EventCategory.EXAMPLES_SELECT,
                            UsageReporter.exampleEvent(title)
                        )
                    }
                    // The host opens the example on the server by name (openExample).
                    val name = title ?: ExampleCatalog.ExampleItem.extractExampleName(holder.url)
                    if (name != null) {
                        (fragment.activity as? ExamplesActivity)?.openExample(name)
                    } else {
                        val url = holder.url
                        if (url != null) {
                            try {
                                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (ex: ActivityNotFoundException) {
                                fragment.canClick = true
                            }
                        } else {
                            fragment.canClick = true
                        }
                    }
                }
            }
        }
    }
}
