package app.ui

import android.view.View
import com.mathworks.matlabmobile.MatlabActivity

class FileItemClickListener(private val activity: MatlabActivity,
							private val section: Int,
							private val index: Int) : View.OnClickListener {
	/**
	 * Section 0 opens the tapped recent entry; other sections just switch the visible section.
	 */
	override fun onClick(view: View) {
		// Every tap selects its section first, whatever the section holds.
		MatlabActivity.selectSection(section)
		// Section 0 lists the recent files
		if (section == 0) {
			val f = RecentFiles.getRecentFiles()[index]
			if (isOpenableFile(f.type, f.name)) {
				activity.openFile(f.location, f.name, true)
			} else if (isDirectory(f.type, f.name) || isProject(f.type, f.name)) {
				// The drawer opens before the folder loads into it.
				activity.drawerLayout.openDrawer(activity.parentLayout, false)
				activity.showFolder(f.location, f.name)
			}
		} else {
			activity.showSection(section)
		}
	}
}

/** A file that the app shows or edits: scripts, live scripts, text, images, videos and PDF. */
internal fun isOpenableFile(type: String?, name: String?): Boolean =
	!isDirectory(type, name) && !FileNameUtils.isExternalFile(type, name)

/** The drive gives a folder no file type. */
internal fun isDirectory(type: String?, name: String?): Boolean = type.isNullOrEmpty() && !name.isNullOrEmpty()

/** A package folder (+name), which opens like any folder. */
internal fun isProject(type: String?, name: String?): Boolean = FileNameUtils.isPackageFolder(name)
