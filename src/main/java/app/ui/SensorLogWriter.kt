/*
 * Writes one CSV log file per sensor type into a MATLAB/SensorLogs folder under shared Documents,
 * then bundles those files into a zip archive. openStream creates a type's file and writes its
 * header, writeSamples formats each sample as a CSV row, and writeBytes adds each row's size to
 * bytesWritten under this object's lock, writing only while the total stays within sizeLimit.
 * finishZip detaches the open streams and starts a thread that closes them and then archives,
 * which zips the matching files, deletes them, records the zip in MediaIndex and broadcasts a
 * media scan. pendingZipName should be set before openStream, because it forms the file names that
 * the zip step later matches.
 */
package app.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.util.SparseArray
import androidx.core.content.ContextCompat
import com.mathworks.matlabmobile.MatlabApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class SensorLogWriter() {
    /**
     * Maps sensor type ids to the word placed in each file name; SparseArray keeps its keys sorted
     * even when they are appended out of order, so sensorIds yields 1, 2, 3, 4, 5, 7.
     */
    val sensorNames: SparseArray<String> = SparseArray<String>(6) // max used
    init {
        sensorNames.append(1, "accel")
        sensorNames.append(4, "angvel")
        sensorNames.append(2, "magfield")
        sensorNames.append(3, "orient")
        sensorNames.append(5, "pos")
        sensorNames.append(7, "audio")
    }
    private val documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
    val logDirectory = documentsDir.absolutePath + File.separator + "MATLAB" + File.separator + "SensorLogs"
    val directory: String
        get() = logDirectory
    /**
     * A type with no stream here has its batches dropped by writeSamples.
     */
    val streams = SparseArray<FileOutputStream>() // one per type
    /**
     * Counts every byte offered to writeBytes, including rows that were rejected, and is changed
     * only under this object's lock.
     */
    internal var bytesWritten: Long = 0
	/**
	 * Rows are written only while the running total stays at or below this, so the default of 0
	 * rejects every row.
	 */
	internal var sizeLimit: Long = 0
	/**
	 * reportLimit sends a stop only while this is true and then clears it, so each setting yields
	 * at most one report.
	 */
	internal var sizeLimitPending = false
    var fileNameOverride: String? = null
    var pendingZipName: String? = null
    var filePrefix: String = "sensorlog"
    /**
     * Keeps a %s slot for the sensor word, so for name "run1" and type 1 this gives
     * "sensorlog_%s_run1.csv", which is formatted to "sensorlog_accel_run1.csv".
     */
    fun filePattern(name: String?) : String =
        filePrefix + "_%s_" + name + ".csv"

    /**
     * fileNameOverride replaces both prefix and name; writeZip clears it afterwards, so it applies
     * to one archive only.
     */
    private fun zipFileName(name: String) : String =
        (fileNameOverride ?: (filePrefix + '_' + name)) + ".zip"

    /** The sensor ids that have a log file, in id order. */
    private fun sensorIds(): List<Int> = (0 until sensorNames.size()).map { sensorNames.keyAt(it) }

    /**
     * Looks for the literal name plus ".zip", with neither filePrefix nor fileNameOverride
     * applied.
     */
    fun hasArchive(name: String) : Boolean {
        return File(logDirectory + File.separator + name + ".zip").exists()
    }

    /**
     * Type 5 samples are cast to PositionSample, type 7 to AudioSample and every other type to
     * MotionSample, so a batch whose samples do not match its type throws ClassCastException.
     */
    fun writeSamples(batch: SampleBatch) {
        val buffer = batch.samples ?: return
        val type = batch.sensorType
        val fs = streams.get(type) ?: return
        if (buffer.size > 0) {
            for (s in buffer) {
                val line: String
                when (type) {
                    // position
                    5 -> {
                        val pos = s as PositionSample
                        // Locale.US forces '.' as the decimal separator, so commas only ever
                        // separate columns.
                        line = String.format(
                            Locale.US,
                            "%d,%.6f,%.6f,%.3f,%.3f,%.3f,%.3f\n",
                            pos.timestamp,
                            pos.latitude, pos.longitude,
                            pos.altitude,
                            pos.speed, pos.bearing, pos.accuracy)
                    }
                    // audio
                    7 -> {
                        val a = s as AudioSample
                        line = String.format(Locale.US, "%d,%d,%s,%d\n", a.timestamp, a.sampleRate, a.encoding, a.channelNum)
                    }
                    else -> {
                        val m = s as MotionSample
                        line = String.format(Locale.US, "%d,%.6f,%.6f,%.6f\n",
                            m.timestamp, m.x, m.y, m.z)
                    }
                }
                // Each row passes through writeBytes on its own, so the size limit is checked row
                // by row.
                writeBytes(fs, line.toByteArray(Charsets.UTF_8))
            }
        }
    }

    /**
     * The column order here must match the row formats in writeSamples.
     */
    private fun writeHeader(type: Int) {
        val fs = streams.get(type) ?: return
        val header: String = when (type) {
            // position
            5 -> {
                String.format(
                    Locale.US,
                    "%s,%s,%s,%s,%s,%s,%s\n",
                    PositionSample.timestampColumn,
                    PositionSample.latitudeColumn,
                    PositionSample.longitudeColumn,
                    PositionSample.altitudeColumn,
                    PositionSample.speedColumn,
                    PositionSample.bearingColumn,
                    PositionSample.accuracyColumn
                )
            }
            // audio
            7 -> {
                String.format(Locale.US, "%s,%s,%s,%s\n", "timestamp", "AudioSampleRate", "Encoding", "ChannelNum")
            }
            else -> {
                String.format(Locale.US, "%s,%s,%s,%s\n",
                    MotionSample.timestampColumn, MotionSample.xColumn, MotionSample.yColumn, MotionSample.zColumn)
            }
        }
        writeBytes(fs, header.toByteArray(Charsets.UTF_8))
    }

    /**
     * Only the first call for a type opens a file; append mode means reopening an existing name
     * adds to that file and writes the header again. If the open fails, no stream is stored and
     * that type's samples are skipped.
     */
    fun openStream(type: Int) {
        if (streams.get(type) == null) {
            val fName = filePattern(pendingZipName);
            try {
                File(logDirectory).mkdirs()
                val fs = FileOutputStream(
                    logDirectory + File.separator + String.format(fName, sensorNames.get(type)),
                    true)
                streams.append(type, fs)
                writeHeader(type)
            } catch (e: FileNotFoundException) {
                Log.getStackTraceString(e)
            }
        }
    }

    /**
     * Flushes and closes the stream for one type; a type absent from the given map is ignored.
     */
    private fun closeStream(type: Int, open: SparseArray<FileOutputStream>) {
        open.get(type)?.apply {
            try {
                flush()
                close()
            } catch (e: IOException) {
                Log.getStackTraceString(e)
            }
        }
    }

    /**
     * Walks the known sensor ids rather than the map's own keys, and closes the live streams by
     * default.
     */
    fun closeStreams(open: SparseArray<FileOutputStream> = streams) {
        val typeSet = sensorIds()
        for (type in typeSet) {
            closeStream(type, open)
        }
    }

    /**
     * Runs only once some bytes have been counted. The clone lets the worker close the old streams
     * while later openStream calls start a fresh map, and the archive name is captured before
     * pendingZipName is cleared.
     */
    fun finishZip() {
        if (bytesWritten != 0L) {
            val archiveName = pendingZipName
            val openStreams = streams.clone()
            streams.clear() // streams are closed on the worker thread
            pendingZipName = null
            SensorPrefs.clearTimestampString()
            // Streams are closed before archiving, so each CSV is flushed before it is zipped.
            Thread { closeStreams(openStreams); archiveName?.let { archive (it) } }.start()
        }
    }

    private fun archive(name: String) : Boolean {
        val zName = zipFileName(name)
        return archiveAndIndex(logDirectory + File.separator + zName, filePattern(name))
    }

    /**
     * Under MediaIndex.lock, an existing SensorFile row with the same file name is removed before
     * the file is added again, and the media scan is broadcast; commit and the unseen-file counter
     * follow outside the lock.
     */
    private fun archiveAndIndex(zipName: String, namePattern: String) : Boolean {
        if (writeZip(zipName, namePattern)) {
            val file = File(zipName)
            synchronized(MediaIndex.lock) {
                val fname = arrayOf(file.name)
                var cursor: Cursor? = null
                try {
                    val db = FigureProvider.getDatabase()?.writableDatabase
                    if (db != null) {
                        cursor = db.query("SensorFile", null,
                            "fname = ?", fname,
                            null, null, null)
                    }
                    // An archive written again under the same name replaces its row.
                    if (cursor != null && cursor.moveToFirst()) {
                        MediaIndex.remove(file)
                    }
                    MediaIndex.add(file)
                } finally {
                    cursor?.close()
                }
                val mediaScanIntent =
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val contentUri = Uri.fromFile(file)
                mediaScanIntent.data = contentUri
                MatlabApplication.appContext.sendBroadcast(mediaScanIntent)
            }
            MediaIndex.commit()
            SensorPrefs.unseenSensorFilesNumber = 1 + SensorPrefs.unseenSensorFilesNumber

            return true
        }
        return false;
    }

    private fun writeZip(zipName: String, namePattern: String) : Boolean {
        // Zips the per-sensor files matching namePattern; each added file is deleted.
        var rc = false
        var zipOut: ZipOutputStream? = null
        try {
            // rc becomes true only if every entry is added and the final close also succeeds.
            zipOut = ZipOutputStream(FileOutputStream(zipName))
            val typeSet = sensorIds()
            for (type in typeSet) {
                val fileName = logDirectory + File.separator +
                    String.format(namePattern, sensorNames.get(type))
                addToZip(zipOut, fileName)
                if (type == 7) {
                    // For the audio type, this blocks the worker on AudioController.latch before
                    // the .m4a file beside the CSV is added.
                    AudioController.latch.await()
                    // For example, "sensorlog_audio_run1.csv" becomes "sensorlog_audio_run1.m4a".
                    val audioName = fileName.replace(".csv", ".m4a", false)
                    addToZip(zipOut, audioName);
                }
            }
            rc = true
        } catch (e: IOException) {
            Log.getStackTraceString(e)
        } finally {
            fileNameOverride = null
            if (zipOut != null) {
                try {
                    zipOut!!.close()
                } catch (e: IOException) {
                    Log.getStackTraceString(e)
                    rc = false
                }
            }
        }
        return rc
    }

    private fun reportLimit() {
		synchronized (this) {
			if (sizeLimitPending) {
				// A limit equal to maxFileSize is reported as the size cap; any other limit is
				// reported as running out of free space.
				val msg = if (sizeLimit == maxFileSize()) "MAX_FILE_SIZE_REACHED" else "NO_FREE_SPACE_LEFT"
				LocationTracker.reportStop(msg)
				sizeLimitPending = false
			}
		}
    }

    /**
     * The counter is raised before the check, so once it passes the limit every later row is
     * dropped too; for example, with sizeLimit 100 and bytesWritten 90, a 20-byte row makes 110,
     * so it is dropped and reportLimit runs. Each written row is flushed at once.
     */
    private fun writeBytes(fs: FileOutputStream, b: ByteArray) {
		synchronized (this) {
			try {
				bytesWritten += b.size
				if (bytesWritten <= sizeLimit) {
					fs.write(b)
					fs.flush()
				} else {
					reportLimit()
				}
			} catch (e: IOException) {
				Log.getStackTraceString(e)
				reportLimit()
			}
		}
    }

    /**
     * Returns 0 when storage permission is missing, whatever space is actually free.
     */
    fun freeSpace() : Long {
        return if (hasStoragePermission()) documentsDir.usableSpace else 0
    }

    companion object {
        /** Shared storage is mounted and may be written: the log folder can be used. */
        fun isAvailable() : Boolean =
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED && hasStoragePermission()

        fun hasStoragePermission() : Boolean {
			// Above Android Q the write permission is not checked and counts as held.
			return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ||
				ContextCompat.checkSelfPermission(MatlabApplication.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
		}

        // 800 MB
        fun maxFileSize() : Long {
            // 800 × 1024 × 1024 = 838,860,800 bytes.
            return 800L * 1024 * 1024
        }

        fun isZipName(fName: String) : Boolean {
            // The match ignores case, so "LOG.ZIP" also counts.
            return fName.lowercase(Locale.ROOT).endsWith(".zip")
        }

        /**
         * Copies the file in 1 KB chunks into an entry named by its base name only, and deletes
         * the source only after the entry is closed. A missing file is skipped, and a write error
         * leaves the source file in place.
         */
        @Throws(IOException::class)
        private fun addToZip(zipOut: ZipOutputStream, fileName: String) {
            // OK to omit file, just dont add to zip
            val f = File (fileName)
            if (f.exists()) {
                val fis: FileInputStream = FileInputStream (f)
                try {
                    val buffer = ByteArray (1024)
                    zipOut.putNextEntry(ZipEntry(f.name))
                    var rd: Int = fis.read (buffer)
                    // read returns -1 at end of file; the loop also stops on a 0-byte read.
                    while (rd > 0) {
                        zipOut.write(buffer, 0, rd)
                        rd = fis.read(buffer)
                    }
                    zipOut.closeEntry()
                    f.delete()
                } finally {
                    try {
                        fis.close()
                    } catch (e: IOException) {
                        Log.getStackTraceString(e)
                    }
                }
            }
        }

        /**
         * Clears the pending state only if the stored timestamp string still equals pendingZip.
         * The lock is on the class object, which is separate from the instance lock used by
         * writeBytes.
         */
        fun onZipDone(sensorLogWriter: SensorLogWriter, pendingZip: String) {
            // Clean up pending run, if done
            if (sensorLogWriter.archive(pendingZip)) {
				synchronized (SensorLogWriter::class.java) {
					val newPending = SensorPrefs.getTimestampString()
					if (newPending != null && newPending == pendingZip) { // no change if new zip started
						sensorLogWriter.pendingZipName = null
						SensorPrefs.clearTimestampString()
					}
				}
            }
        }
    }
}
