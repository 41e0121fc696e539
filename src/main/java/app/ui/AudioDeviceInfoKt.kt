package app.ui

import android.media.AudioDeviceInfo

/**
 * Joins product name and address with a dash, for example "Mic-01".
 */
fun AudioDeviceInfo.shortName(): String {
    return "${this.productName}-${this.address}"
}

/**
 * Multi-line form adds type, id and every supported encoding constant.
 */
fun AudioDeviceInfo.fullDescription(): String {
    return "" +
            "${productName}" +
            "(type: $type, " +
            "id: $id, " +
            "encodings: ${encodings.map { i -> i.toString() }}" +
            ")"
}
