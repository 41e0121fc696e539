package app.ui

import android.os.Bundle

/**
 * A fragment showing the repositories folder of MATLAB Drive.
 */
class DriveRepositoryFragment : DriveBaseFragment() {
    /**
     * {@inheritDoc}
     */
    override var currentCloneLocation: String?
        get() = CloneLocationSettings.getCloneLocation()
        set(location) {
            // Assigning null is ignored, so the previous location stays.
            if (location != null) {
                CloneLocationSettings.setCloneLocation(location)
            }
        }

    /**
     * {@inheritDoc}
     */
    override val rootPath: String
        get() = "/MATLAB Drive/Repositories/"

    companion object {
        /**
         * Create a new instance using options.
         *
         * @param title the title of the page.
         * @return a new instance of DriveRepositoryFragment with parameters set.
         */
        fun newInstance(title: String): DriveRepositoryFragment {
            val fragment = DriveRepositoryFragment()

            // Set fragment title
            val args = Bundle()
            // The title goes through arguments so it survives when the fragment is recreated.
            args.putString("TITLE", title)
            fragment.arguments = args
            return fragment
        }
    }
}
