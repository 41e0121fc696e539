/*
 * Renders each row of a file-list cursor as a list entry. Each row shows the file name without its
 * extension, a size scaled to kB, MB or GB, a short date-time, and an icon or progress bar chosen
 * from a numeric state. newView inflates the row once and caches its child views in a ViewHolder
 * stored as the view's tag. bindView reads the cursor columns, lets a matching entry in the
 * entries map override the cursor's state, and then sets visibility and click handlers. Clicking
 * the row may open a status dialog, and clicking the container opens a popup menu to resend or
 * delete the file.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * The class provides the adapter for the file list.
 * @param activity - host activity
 */
class FileListAdapter(private val activity: Activity) :
    CursorAdapter(activity, null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER)
{
    /**
     * The unit labels are read once from resources at construction and are appended to the numbers
     * produced by formatSize.
     */
    private val kbUnit: String
    private val mbUnit: String
    private val gbUnit: String
    /**
     * Live states keyed by the full file name, extension included. When the map is set and
     * contains the row's name, its state replaces the one from the cursor; when it is null, only
     * cursor values are used.
     */
    var entries: ConcurrentHashMap<String,FileListEntry>? = null

    init {
        kbUnit = activity.resources.getString(R.string.unit_kbytes)
        mbUnit = activity.resources.getString(R.string.unit_mbytes)
        gbUnit = activity.resources.getString(R.string.unit_gbytes)
    }

    /**
     * Caches the row's child views so bindView avoids repeated lookups. Any field is null when the
     * layout lacks that id or the view has another type.
     */
    inner class ViewHolder {
        var nameText: TextView? = null
        var sizeText: TextView? = null
        var dateText: TextView? = null
        var statusIcon: ImageView? = null
        var progressBar: ProgressBar? = null
        var menuButton: ImageView? = null
        var container: RelativeLayout? = null
    }

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View? {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        val view = inflater?.inflate(R.layout.list_entry, null)
        val holder = ViewHolder()
        holder.nameText = view?.findViewById<View>(R.id.name_view) as? TextView
        holder.sizeText = view?.findViewById<View>(R.id.size_view) as? TextView
        holder.dateText = view?.findViewById<View>(R.id.date_view) as? TextView
        holder.statusIcon = view?.findViewById<View>(R.id.status_icon) as? ImageView
        holder.progressBar = view?.findViewById<View>(R.id.progress_bar) as? ProgressBar
        holder.menuButton = view?.findViewById<View>(R.id.menu_button) as? ImageView
        holder.container = view?.findViewById<View>(R.id.list_entry_container) as? RelativeLayout
        // bindView casts the tag back to ViewHolder, so every view it binds must have been created
        // here.
        view?.tag = holder
        return view
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val holder = view.tag as ViewHolder
        val fname = cursor.getString(cursor.getColumnIndexOrThrow("fname"))
        val fsize = cursor.getLong(cursor.getColumnIndexOrThrow("fsize"))
        var state = cursor.getInt(cursor.getColumnIndexOrThrow("state"))
        val lmd = cursor.getLong(cursor.getColumnIndexOrThrow("lastModifiedDate"))
        val nameWithoutExt = fname.stripExtension()
        val fileListEntry = entries?.get(fname)
        if (fileListEntry != null) {
            state = fileListEntry.state
        }
        holder.statusIcon?.visibility = View.GONE
        holder.nameText?.text = nameWithoutExt
        holder.sizeText?.text = formatSize(fsize)
        val date = Date(lmd)
        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
        holder.dateText?.text = dateFormat.format(date)
        // -1 means there is no status message. showStatusDialog ignores negative values, so rows
        // that fall into the else branch open nothing when clicked.
        var message = -1
        when (state) {
            // upload completed
            5 -> {
                message = R.string.status_upload_completed
                holder.statusIcon?.setImageResource(R.drawable.ic_check_white_24dp)
                holder.statusIcon?.visibility = View.VISIBLE
                holder.progressBar?.visibility = View.INVISIBLE
            }
            // upload failed
            7 -> {
                message = R.string.status_upload_failed
                holder.statusIcon?.visibility = View.VISIBLE
                holder.statusIcon?.setImageResource(R.drawable.ic_error_white_24dp)
                holder.progressBar?.visibility = View.INVISIBLE
            }
            // upload rejected
            8 -> {
                message = R.string.status_upload_rejected
                holder.statusIcon?.visibility = View.INVISIBLE
                holder.progressBar?.visibility = View.INVISIBLE
            }
            // transfer in progress
            1, 2, 3, 6 -> {
                holder.progressBar?.visibility = View.VISIBLE
                holder.statusIcon?.visibility = View.INVISIBLE
            }
            else -> {
                holder.statusIcon?.visibility = View.INVISIBLE
                holder.progressBar?.visibility = View.INVISIBLE
            }
        }
        // The menu button is shown exactly when the progress bar is hidden, which is every state
        // outside 1, 2, 3 and 6.
        if (holder.progressBar?.visibility == View.VISIBLE) {
            holder.menuButton?.visibility = View.INVISIBLE
        } else {
            holder.menuButton?.visibility = View.VISIBLE
        }

        // Rows are recycled, so the container's previous listener, which may carry another file's
        // name, is cleared before a new one is set.
        holder.container?.setOnClickListener(null)

        if (holder.menuButton?.visibility == View.VISIBLE) {
            // On click -> status dialog - register it on whole list entry
            view.setOnClickListener(ItemIndexClickListener(message, this))

            // On click on container -> context menu anchored at menuButton
            holder.container?.setOnClickListener(ItemActionClickListener(context, holder, fname, this))
        } else {
            view.isClickable = false
        }
    }

    /**
     * Picks the largest binary unit the size reaches. For example, 1572864 gives 1.5 with mbUnit,
     * 2147483648 gives 2.00 with gbUnit, and 0 gives 0.0 with kbUnit. Just below a threshold,
     * rounding can show the next unit's value: 1048575 gives 1024.0 with kbUnit. The decimal
     * separator follows the default locale.
     */
    fun formatSize(fsize: Long): String {
        return when {
            fsize >= 1073741824L -> {
                val gbytes = fsize.toDouble() / 1073741824.0
                String.format("%.2f $gbUnit", gbytes)
            }
            fsize >= 1048576L -> {
                val mbytes = fsize.toDouble() / 1048576.0
                String.format("%.1f $mbUnit", mbytes)
            }
            else -> {
                val kbytes = fsize.toDouble() / 1024.0
                String.format("%.1f $kbUnit", kbytes)
            }
        }
    }

    companion object {
        private fun showPopupMenu(
            context: Context,
            holder: ViewHolder,
            fname: String,
            adapter: FileListAdapter,
        ) {
            val popupMenu = PopupMenu(context, holder.menuButton)
            popupMenu.inflate(R.menu.log_item_context_menu)
            // Resend is disabled only when a last error exists and its code equals 1; with no
            // error it stays enabled.
            val error = SensorUploadManager.getLastError()
            val enabled =
                error == null || error.code != 1
            popupMenu.menu.findItem(R.id.resend_menu_item).isEnabled = enabled
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.resend_menu_item -> {
                        SensorUploadManager.requestUpload(fname)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.delete_menu_item -> {
                        val message =
                            adapter.activity.resources.getString(
                                R.string.confirm_delete_log,
                                fname.stripExtension()
                            )
                        // The dialog receives the full name, extension included, while its message
                        // shows the name without the extension.
                        val bundle = Bundle().apply { putString("fname", fname) }
                        MessageDialogFragment2.newInstanceWithMessage(
                            message,
                            R.string.ok,
                            R.string.cancel,
                            bundle
                        )
                            .show(
                                adapter.activity.fragmentManager,
                                DialogTags.CONFIRM_DELETE_SENSOR_LOG_DIALOG_TAG.toString()
                            )
                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
            popupMenu.show()
        }

        private fun showStatusDialog(message: Int, adapter: FileListAdapter) {
            // Negative values, such as the -1 default from bindView, show no dialog.
            if (message >= 0) {
                val df = MessageDialogFragment.newInstance(message)
                df.show(adapter.activity.fragmentManager, "sensor_log_upload_status_dialog")
            }
        }

        /**
         * Cuts at the last dot, so "a.b.csv" becomes "a.b". A name whose only dot is the first
         * character, like ".log", and a name with no dot are returned unchanged.
         */
        private fun String.stripExtension(): String {
            val idx = lastIndexOf('.')
            return if (idx > 0) substring(0, idx) else this
        }
    }

    /**
     * Set on the whole row; it holds the message resource that bindView chose when the row was
     * bound.
     */
    class ItemIndexClickListener(
        private val message: Int,
        private val adapter: FileListAdapter
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            showStatusDialog(message, adapter)
        }
    }

    /**
     * Set on the row's container; the popup is anchored at holder.menuButton.
     */
    class ItemActionClickListener(
        private val context: Context,
        private val holder: ViewHolder,
        private val fname: String,
        private val adapter: FileListAdapter
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            showPopupMenu(context, holder, fname, adapter)
        }
    }
}
