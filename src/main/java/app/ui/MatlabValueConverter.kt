/*
 * Converts Kotlin values into MATLAB_Array protobuf messages. toMatlabArray chooses a path by
 * runtime type. Scalars and primitive arrays become 1xN numeric, logical or uint8 arrays, and
 * strings become char arrays. Maps go through buildStruct. Lists and object arrays go to
 * listToMatlabArray, which chooses a conversion from the type of their first element and calls
 * back into toMatlabArray. Struct fields and cells are converted by the same recursion. Any value
 * that matches no branch becomes the 0x0 double array built by emptyDouble.
 */
package app.ui

import android.util.Size
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import unnamed.MATLABArray
import unnamed.MATLABArray.MATLAB_Array
import unnamed.MATLABArray.MATLAB_Array.Cell
import unnamed.MATLABArray.MATLAB_Array.DataType
import unnamed.MATLABArray.MATLAB_Array.Int16
import unnamed.MATLABArray.MATLAB_Array.Int32
import unnamed.MATLABArray.MATLAB_Array.Int64
import unnamed.MATLABArray.MATLAB_Array.Layout
import unnamed.MATLABArray.MATLAB_Array.Logical
import unnamed.MATLABArray.MATLAB_Array.Single
import unnamed.MATLABArray.MATLAB_Array.Struct
import unnamed.MATLABArray.MATLAB_Array.Uint8

object MatlabValueConverter {
    /**
     * Runs once, when the object is first accessed, before any conversion takes place.
     */
    init {
        // registers every MATLABArray extension in a fresh registry
        val registry = ExtensionRegistryLite.newInstance()
        registry.add(MATLABArray.MATLAB_Shared_Data.stringTable)
        registry.add(MATLABArray.MATLAB_Shared_Data.classInfo)
        registry.add(MATLABArray.MATLAB_Shared_Data.arrays)
        registry.add(MATLAB_Array.uint8)
        registry.add(MATLAB_Array.int8)
        registry.add(MATLAB_Array.uint16)
        registry.add(MATLAB_Array.int16)
        registry.add(MATLAB_Array.uint32)
        registry.add(MATLAB_Array.int32)
        registry.add(MATLAB_Array.uint64)
        registry.add(MATLAB_Array.int64)
        registry.add(MATLAB_Array.single)
        registry.add(MATLAB_Array.mwdouble)
        registry.add(MATLAB_Array.logical)
        registry.add(MATLAB_Array.mwchar)
        registry.add(MATLAB_Array.cell)
        registry.add(MATLAB_Array.struct)
        registry.add(MATLAB_Array.sparse)
        registry.add(MATLAB_Array.classNameIndex)
        registry.add(MATLAB_Array.objects)
        registry.add(MATLAB_Array.objectRefs)
        registry.add(MATLAB_Array.arrayRef)
        registry.add(MATLAB_Array.targetType)
        registry.add(MATLAB_Array.enumerationClassName)
        registry.add(MATLAB_Array.enumerations)
        registry.add(MATLAB_Array.stringElements)
        registry.add(MATLAB_Array.Sparse.mwsparsedouble)
        registry.add(MATLAB_Array.Sparse.logical)
    }

    fun toMatlabArray(input: Any): MATLAB_Array {
        var value = input;
        // Android's Size prints as width x height, for example "640x480", so the value then takes
        // the char branch as a 7-character string.
        if (value is Size) { //make it a string rather than keeping it a Size object
            value = value.toString();
        }

        // This CELL default is replaced in every branch that goes on to use dataType.
        var dataType = DataType.CELL;
        var matArrBuilder = MATLAB_Array.newBuilder();
        // Each numeric branch gives a scalar the dimensions [1,1] and an array of N elements
        // [1,N]. For example, an IntArray of 3 gives [1,3] with 3 values, and an empty array gives
        // [1,0].
        if (value is Byte || value is ByteArray) {
            dataType = DataType.UINT8;
            val arrBuilder = Uint8.newBuilder();
            var size = 1L;
            if (value is ByteArray) {
                size = value.size.toLong();
                arrBuilder.data = ByteString.copyFrom(value);
            } else {
                // A single Byte is wrapped in a one-byte array, so size stays 1.
                arrBuilder.data = ByteString.copyFrom(byteArrayOf(value as Byte));
            }
            matArrBuilder.dataType = dataType;
            matArrBuilder.addDimension(1);
            matArrBuilder.addDimension(size);
            matArrBuilder.setExtension(MATLAB_Array.uint8, arrBuilder.build());
            return matArrBuilder.build();
        } else if (value is Short || value is ShortArray) {
            dataType = DataType.INT16;
            val arrBuilder = Int16.newBuilder();
            var size = 1L;
            if (value is ShortArray) {
                size = value.size.toLong();
                // Shorts are widened to Int before they are added, because the Int16 builder is
                // given Int values here.
                arrBuilder.addAllValue(value.map { it.toInt() });
            } else {
                arrBuilder.addValue((value as Short).toInt());
            }
            matArrBuilder.dataType = dataType;
            matArrBuilder.addDimension(1);
            matArrBuilder.addDimension(size);
            matArrBuilder.setExtension(MATLAB_Array.int16, arrBuilder.build());
            return matArrBuilder.build();
        } else if (value is Int || value is IntArray) {
            dataType = DataType.INT32;
            val arrBuilder = Int32.newBuilder();
            var size = 1L;
            if (value is IntArray) {
                size = value.size.toLong();
                arrBuilder.addAllValue(value.asIterable());
            } else {
                arrBuilder.addValue(value as Int);
            }
            matArrBuilder.dataType = dataType;
            matArrBuilder.addDimension(1);
            matArrBuilder.addDimension(size);
            matArrBuilder.setExtension(MATLAB_Array.int32, arrBuilder.build());
            return matArrBuilder.build();
        } else if (value is Long || value is LongArray) {
            dataType = DataType.INT64;
            val arrBuilder = Int64.newBuilder();
            var size = 1L;
            if (value is LongArray) {
                size = value.size.toLong();
                arrBuilder.addAllValue(value.asIterable());
            } else {
                arrBuilder.addValue(value as Long);
            }

            matArrBuilder.dataType = dataType;
            matArrBuilder.addDimension(1);
            matArrBuilder.addDimension(size);
            matArrBuilder.setExtension(MATLAB_Array.int64, arrBuilder.build());
            return matArrBuilder.build();
        } else if (value is Float || value is FloatArray) {
            dataType = DataType.SINGLE;
            val arrBuilder = Single.newBuilder();
            var size = 1L;
            if (value is FloatArray) {
                size = value.size.toLong();
                arrBuilder.addAllValue(value.asIterable());
            } else {
                arrBuilder.addValue(value as Float);
            }

            matArrBuilder.dataType = dataType;
            matArrBuilder.addDimension(1);
            matArrBuilder.addDimension(size);
            matArrBuilder.setExtension(MATLAB_Array.single, arrBuilder.build());
            return matArrBuilder.build();
        } else if (value is Double || value is DoubleArray) {
            dataType = DataType.DOUBLE;
            val arrBuilder = MATLAB_Array.Double.newBuilder();
            var size = 1L;
            if (value is DoubleArray) {
                size = value.size.toLong();
                arrBuilder.addAllValue(value.asIterable());
            } else {
                arrBuilder.addValue(value as Double);
            }

            matArrBuilder.dataType = dataType;
            matArrBuilder.addDimension(1);
            matArrBuilder.addDimension(size);
            matArrBuilder.setExtension(MATLAB_Array.mwdouble, arrBuilder.build());
            return matArrBuilder.build();
        } else if (value is Boolean || value is BooleanArray) {
            // classOf returns LOGICAL for a Boolean or a BooleanArray, so this branch sets the
            // same kind of constant as the others.
            dataType = classOf(value);
            val arrBuilder = Logical.newBuilder();
            var size = 1L;
            if (value is BooleanArray) {
                size = value.size.toLong();
                arrBuilder.addAllValue(value.asIterable());
            } else {
                arrBuilder.addValue(value as Boolean);
            }

            matArrBuilder.dataType = dataType;
            matArrBuilder.addDimension(1);
            matArrBuilder.addDimension(size);
            matArrBuilder.setExtension(MATLAB_Array.logical, arrBuilder.build());
            return matArrBuilder.build();
        } else if (value is String) {
            dataType = DataType.CHAR;
            val arrBuilder = MATLAB_Array.Char.newBuilder();
            // chars() yields UTF-16 code units as Ints. The dimensions are set to [1,0] and the
            // count goes in length, so "abc" gives the values 97, 98 and 99 with length 3. Only
            // this branch sets a column-major layout.
            val chars = value.chars().toArray();
            arrBuilder.addAllValue(chars.asIterable());
            matArrBuilder.dataType = dataType;
            matArrBuilder.setLayout(Layout.COLUMN_MAJOR);
            matArrBuilder.addDimension(1);
            matArrBuilder.addDimension(0);
            matArrBuilder.length = value.length;
            matArrBuilder.setExtension(MATLAB_Array.mwchar, arrBuilder.build());
            return matArrBuilder.build();
        }

        // A Map is split into its keys and values, both in iteration order, and becomes a 1x1
        // struct. Its keys are cast to String, so they must be Strings.
        if (value is Map<*, *> || value == value::class.java.isAssignableFrom(HashMap::class.java)) { //is a map or a struct
            val map = if (value is Map<*, *>) value as Map<String, Any> else null;
            if (map == null) { //if the map is null return an empty array
                return emptyDouble();
            }
            val names = map.keys.toTypedArray();
            val values = map.values.toTypedArray();
            return buildStruct(names, values);
        }

        // The ArrayList is copied with toList, and its conversion is chosen by its first element.
        if (value is ArrayList<*>) {
            val array = value as ArrayList<Any>;

            return listToMatlabArray(array.toList());
        }

        // Object arrays go the same way as lists.
        if (value is Array<*>) {
            val array = value;
            return listToMatlabArray(array.toList() as List<Any>)
        }

        // Any value that matches no branch, such as a Set or an already-built MATLAB_Array,
        // becomes a 0x0 double array.
        return emptyDouble();
    }

    /**
     * Builds a DOUBLE array with dimensions 0x0 and no data extension. It serves as the general
     * fallback and as the value for missing struct fields.
     */
    private fun emptyDouble(): MATLAB_Array {
        val cellArrayBuilder = MATLAB_Array.newBuilder();
        cellArrayBuilder.dataType = DataType.DOUBLE;
        cellArrayBuilder.addDimension(0);
        cellArrayBuilder.addDimension(0);
        return cellArrayBuilder.build();
    }

    /**
     * Values are read as consecutive groups of names.size, one group per struct element, giving a
     * 1 x (values/names) struct. For example, 2 names and 6 values give 1x3. An empty names array
     * gives a 0x0 array typed STRUCT.
     */
    private fun buildStruct(names: Array<String>, values: Array<out Any>): MATLAB_Array {
        val structEntryBuilder = Struct.newBuilder();
        val numCells = 1;
        // A value count that is not a multiple of the name count also gives a 0x0 STRUCT. For
        // example, 2 names and 5 values give one.
        if (names.isEmpty() || (values.size % names.size) != 0) {
            return emptyDouble().toBuilder().setDataType(DataType.STRUCT).build();
        }
        val valuesIter = values.iterator();
        for (name in names.iterator()) {
            structEntryBuilder.addFieldName(name);
        }

        // Values are converted recursively and added in flat order, so field j of element k sits
        // at index k*names.size + j.
        for (value in valuesIter) {
            structEntryBuilder.addField(toMatlabArray(value));
        }

        val arrayBuilder = MATLAB_Array.newBuilder()
        arrayBuilder.dataType = DataType.STRUCT;
        // numCells keeps the first dimension at 1, so the struct is always a row.
        arrayBuilder.addDimension(numCells.toLong())
        arrayBuilder.addDimension((values.size / names.size).toLong());
        arrayBuilder.layout = Layout.COLUMN_MAJOR;
        arrayBuilder.setExtension(MATLAB_Array.struct, structEntryBuilder.build())
        return arrayBuilder.build()
    }

    private fun listToMatlabArray(array: List<Any>): MATLAB_Array {
        // An empty list gives a 0x0 double array, because there is no first element to choose a
        // type from.
        if (array.isEmpty()) {
            return emptyDouble();
        }
        // Each map's values are appended in the first map's key order, a missing key giving an
        // empty value, and the field names come from the first map only. For example, 2 maps with
        // 3 keys each give 6 values and a 1x2 struct.
        if (array[0] is Map<*, *>) {
            val values = arrayListOf<Any>();

            val names = array[0] as Map<*, *>;
            for (map in array) {
                map as Map<*, *>
                // A missing key adds emptyDouble. When buildStruct converts it, toMatlabArray
                // matches no branch and returns emptyDouble again, so the field ends up as a 0x0
                // double.
                names.keys.forEach { values.add(map[it] ?: emptyDouble()) }
            }

            return buildStruct(names.keys.map { it as String }.toTypedArray(), values.toTypedArray())
        } else if (array[0] is Short) {
            return toMatlabArray((array as List<Short>).toShortArray());
        } else if (array[0] is Int) {
            return toMatlabArray((array as List<Int>).toIntArray());
        } else if (array[0] is Long) {
            return toMatlabArray((array as List<Long>).toLongArray());
        } else if (array[0] is Float) {
            return toMatlabArray((array as List<Float>).toFloatArray());
        } else if (array[0] is Double) {
            return toMatlabArray((array as List<Double>).toDoubleArray());
        } else if (array[0] is Boolean) {
            return toMatlabArray((array as List<Boolean>).toBooleanArray());
        } else if (array[0] is String) {
            // Each string becomes a char array inside one cell, giving a 1xN cell. For example,
            // ["ab", "c"] gives a 1x2 cell.
            val stringArray = array.map { it as String }.toTypedArray();
            val cellArrayBuilder = Cell.newBuilder();
            val dimensionLength = stringArray.size as Int;
            val matlabArrayBuilder = MATLAB_Array.newBuilder();
            matlabArrayBuilder.setDataType(DataType.CELL);
            matlabArrayBuilder.setLayout(Layout.COLUMN_MAJOR);
            for (string in stringArray) {
                cellArrayBuilder.addCell(toMatlabArray(string));
            }
            matlabArrayBuilder.addDimension(1);
            matlabArrayBuilder.addDimension(dimensionLength.toLong());
            matlabArrayBuilder.setExtension(MATLAB_Array.cell, cellArrayBuilder.build());
            val matArray = matlabArrayBuilder.build();
            return matArray;
        } else if (array[0] is Size) {
            // Sizes are turned into their string form and passed back to toMatlabArray as a list
            // of strings.
            val stringArray = array.map { it as Size }.map { it.toString() };
            return toMatlabArray(stringArray);
        } else {
            return emptyDouble();
        }
    }

    /**
     * Maps a value's runtime type to a DataType without converting the value. Unsigned types are
     * checked after their signed counterparts. An object array whose first element is a String
     * gives STRING, and any other object array gives CELL. In this object it is called only from
     * the Boolean branch of toMatlabArray.
     */
    private fun classOf(inputValue: Any): DataType {
        var value = inputValue;

        if (value is Byte || value is ByteArray) {
            return DataType.UINT8;
        } else if (value is Short || value is ShortArray) {
            return DataType.INT16;
        } else if (value is UShort || value is UShortArray) {
            return DataType.UINT16;
        } else if (value is Int || value is IntArray) {
            return DataType.INT32;
        } else if (value is UInt || value is UIntArray) {
            return DataType.UINT32;
        } else if (value is Long || value is LongArray) {
            return DataType.INT64;
        } else if (value is ULong || value is ULongArray) {
            return DataType.UINT64;
        } else if (value is Float || value is FloatArray) {
            return DataType.SINGLE;
        } else if (value is Double || value is DoubleArray) {
            return DataType.DOUBLE;
        } else if (value is Boolean || value is BooleanArray) {
            return DataType.LOGICAL;
        } else if (value is String) {
            return DataType.CHAR;
        } else if (value is Array<*>) {
            if (value.size > 0 && value[0] is String) {
                return DataType.STRING;
            } else {
                return DataType.CELL;
            }
        } else if (value is Map<*, *>) {
            return DataType.STRUCT;
        }

        // Types that match no check above fall back to CELL.
        return DataType.CELL;
    }
}
