/*
 * Holds one row of the workspace variable list as Gson reads it from JSON by the annotated field
 * names, with the row's cell strings kept in the server's column order. Equality and hashing go by
 * the array's contents, so two rows parsed from the same payload compare equal. The companion
 * keeps the fixed display columns, an icon lookup by class name, and column positions shared by
 * every row. Callers such as the editor view model read a row's name through cells[nameIndex()],
 * so the index setters must already match the server's column layout before any cell is read by
 * position.
 */
package app.ui

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.mathworks.matlabmobile.R

/**
 * Gson fills these properties through the field annotations, and data carries the cell strings
 * that cells hands out unchanged.
 */
data class VariableRow(@field:SerializedName("rowNum") val rowNum: Int,
                                @field:SerializedName("class") val className: String,
                                @field:SerializedName("editorValue") val editorValue: String,
                                @field:SerializedName("isMetaData") val isMetaData: Boolean, @field:SerializedName("data") val data: Array<String>) {

    /**
     * A data class would compare the data array by reference. contentEquals compares it element by
     * element, so a row holding ["x","1"] equals another row with a separate ["x","1"] array when
     * the other fields also match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VariableRow
        if (rowNum != other.rowNum) return false
        if (className != other.className) return false
        if (editorValue != other.editorValue) return false
        if (isMetaData != other.isMetaData) return false
        if (!data.contentEquals(other.data)) return false
        return true
    }

    /**
     * Mirrors equals by folding each field in the same order with the multiplier 31.
     * contentHashCode keeps rows that are equal by content hashing alike, so they behave as one
     * key in sets and maps.
     */
    override fun hashCode(): Int {
        var result = rowNum
        result = 31 * result + className.hashCode()
        result = 31 * result + editorValue.hashCode()
        result = 31 * result + isMetaData.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }

    /** The cells in the order of [columns]. */
    val cells: Array<String>
        get() = data

    /**
     * Describes one display column: its key, its title resource, whether it shows, its share of
     * the row width, and whether it can be sorted.
     */
    data class ColumnSpec(
        val key: String, @StringRes val titleRes: Int,
        val visible: Boolean, val weight: Float, val sortable: Boolean
    )

    companion object {
        internal var rowCounter = 0
        internal var defaultMode = 1

        /**
         * The weights of the three visible columns add up to the whole row, 0.4 + 0.35 + 0.25 =
         * 1.0. The Class column has titleRes -1 and weight 0 and is hidden, yet it stays sortable.
         */
        val columnSpecs = arrayOf(ColumnSpec("Name", R.string.column_Name, visible = true, weight = 0.4f, sortable = true),
                                  ColumnSpec("Value", R.string.column_Value, visible = true, weight = 0.35f, sortable = false),
                                  ColumnSpec("Size", R.string.column_Size, visible = true, weight = 0.25f, sortable = true),
                                  ColumnSpec("Class", -1, visible = false, weight = 0f, sortable = true))

        /**
         * Keys are class-name strings matched exactly, so a lookup with any other string returns
         * null from the map. "UNKNOWN" and "default" are ordinary entries that map to the object
         * icon.
         */
        val typeIcons = hashMapOf(
            "double" to R.drawable.icon_var_number,
            "single" to R.drawable.icon_var_number,
            "uint8" to R.drawable.icon_var_number,
            "uint16" to R.drawable.icon_var_number,
            "uint32" to R.drawable.icon_var_number,
            "uint64" to R.drawable.icon_var_number,
            "int8" to R.drawable.icon_var_number,
            "int16" to R.drawable.icon_var_number,
            "int32" to R.drawable.icon_var_number,
            "int64" to R.drawable.icon_var_number,
            "half" to R.drawable.icon_var_number,
            "complex" to R.drawable.icon_var_number,
            "table" to R.drawable.icon_var_table,
            "char" to R.drawable.icon_var_char,
            "string" to R.drawable.icon_var_string,
            "cell" to R.drawable.icon_var_cell,
            "logical" to R.drawable.icon_var_logical,
            "struct" to R.drawable.icon_var_struct,
            "timeseries" to R.drawable.icon_var_timeseries,
            "timetable" to R.drawable.icon_var_timetable,
            "eventtable" to R.drawable.icon_var_timetable,
            "sparse" to R.drawable.icon_var_sparse,
            "datetime" to R.drawable.icon_var_datetime,
            "duration" to R.drawable.icon_var_duration,
            "calendarDuration" to R.drawable.icon_var_calendarduration,
            "object" to R.drawable.icon_var_object,
            "categorical" to R.drawable.icon_var_categorical,
            "ordinal" to R.drawable.icon_var_categorical,
            "nominal" to R.drawable.icon_var_categorical,
            "dictionary" to R.drawable.icon_var_dictionary,
            "dataset" to R.drawable.icon_var_table,
            "tall" to R.drawable.icon_var_tall,
            "tall_double" to R.drawable.icon_var_tall,
            "tall_uint8" to R.drawable.icon_var_tall,
            "tall_uint16" to R.drawable.icon_var_tall,
            "tall_uint32" to R.drawable.icon_var_tall,
            "tall_uint64" to R.drawable.icon_var_tall,
            "tall_int8" to R.drawable.icon_var_tall,
            "tall_int16" to R.drawable.icon_var_tall,
            "tall_int32" to R.drawable.icon_var_tall,
            "tall_int64" to R.drawable.icon_var_tall,
            "tall_single" to R.drawable.icon_var_tall,
            "tall_half" to R.drawable.icon_var_tall,
            "tall_cell" to R.drawable.icon_var_tall_cell,
            "tall_logical" to R.drawable.icon_var_tall_logical,
            "tall_object" to R.drawable.icon_var_tall_object,
            "tall_sparse" to R.drawable.icon_var_tall_sparse,
            "tall_char" to R.drawable.icon_var_tall_char,
            "tall_struct" to R.drawable.icon_var_tall_struct,
            "tall_timetable" to R.drawable.icon_var_tall_timetable,
            "tall_table" to R.drawable.icon_var_tall_table,
            "tall_categorical" to R.drawable.icon_var_tall_categorical,
            "tall_ordinal" to R.drawable.icon_var_tall_categorical,
            "tall_nominal" to R.drawable.icon_var_tall_categorical,
            "tall_datetime" to R.drawable.icon_var_tall_datetime,
            "tall_duration" to R.drawable.icon_var_tall_duration,
            "tall_calendarDuration" to R.drawable.icon_var_tall_calendarduration,
            "tall_string" to R.drawable.icon_var_tall_string,
            "mixed" to R.drawable.icon_var_mixed,
            "UNKNOWN" to R.drawable.icon_var_object,
            "default" to R.drawable.icon_var_object,
            "novardisplay" to R.drawable.icon_var_novardisplay)

        // Positions of the server's columns in each row's cells, from its Columns message
        private var nameIndex = 0
        private var valueIndex = 1
        private var sizeIndex = 2
        private var classIndex = 3

        /**
         * Returns the shared array itself rather than a copy, so writing into it changes the specs
         * every caller sees.
         */
        fun columns(): Array<ColumnSpec> = columnSpecs

        fun nameIndex(): Int = nameIndex
        fun valueIndex(): Int = valueIndex
        /**
         * These setters write companion state shared by all rows, so each row's cells are read
         * through the latest indices. An index at or past a row's cell count makes
         * cells[nameIndex()] throw ArrayIndexOutOfBoundsException.
         */
        fun setNameIndex(index: Int) { nameIndex = index }
        fun setValueIndex(index: Int) { valueIndex = index }
        fun setSizeIndex(index: Int) { sizeIndex = index }
        fun setClassIndex(index: Int) { classIndex = index }

        internal fun clearRows(): Unit = Unit
        internal fun resetRows(): Unit = Unit
    }
}
