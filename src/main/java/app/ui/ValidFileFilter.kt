package app.ui

import java.io.File
import java.io.FileFilter

/**
 * Accepts the sensor log archives of the log folder: plain files whose name ends in ".zip".
 */
class ValidFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && SensorLogWriter.isZipName(file.name)
}
