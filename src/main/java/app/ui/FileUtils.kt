package app.ui

import java.io.File

/**
 * File helpers for the app's local folders.
 */
object FileUtils {

    /**
     * Deletes a file, or a folder with everything in it. Returns false if something could not be
     * deleted; a missing file counts as deleted.
     */
    @JvmStatic
    fun delete(file: File): Boolean {
        if (!file.exists()) {
            return true
        }
        return file.deleteRecursively()
    }

    /** Creates the folder and any missing parents; returns whether the folder exists afterwards. */
    @JvmStatic
    fun mkdirs(dir: File): Boolean = dir.isDirectory || dir.mkdirs()
}
