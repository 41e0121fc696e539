/*
 * Builds two Gson instances that write app objects as JSON. The second one uses a Matlab-style
 * layout, where a collection becomes an object holding "mwtype", "mwsize" and "mwdata". Each
 * converter factory wraps Gson's default adapter for one exact raw class. On write, the default
 * JSON tree is produced first, then the factory's encode rewrites it into the wrapped form. On
 * read, the tree passes through decode, which returns it unchanged in every converter here, so
 * reading follows the default adapters' shape. listToMatlab calls back into matlabConverter for
 * each value, so nested maps, lists and arrays are wrapped as well.
 */
package app.ui

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter

import android.util.Size
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Class for encoding and decoding Matlab data structures.
 * Matlab represents lists through a single data list, a list of dimensions, and a type.
 */

object MatlabConverters {

    /**
     * Writes JSON nulls instead of dropping null fields, and encodes Size as plain text with no
     * Matlab wrapping.
     */
    @JvmStatic
    val nullSerializingConverter: Gson = GsonBuilder().apply {
        serializeNulls()
        registerTypeAdapter(Size::class.java, SizeAdapter())
    }.create()

    @JvmStatic
    val matlabConverter: Gson = GsonBuilder().apply {
        registerTypeAdapter(Size::class.java, SizeAdapter())
        registerTypeAdapterFactory(HashMapConverter())
        registerTypeAdapterFactory(ArrayListConverter())
        registerTypeAdapterFactory(StringArrayConverter())
        registerTypeAdapterFactory(SizeArrayConverter())
        registerTypeAdapterFactory(NumberArrayConverter())
    }.create()

    /**
     * Size round-trips through its text form, for example Size(640, 480) writes "640x480" and
     * parseSize reads it back.
     */
    class SizeAdapter : TypeAdapter<Size>() {

        override fun write(out: JsonWriter?, value: Size?) {
            out?.apply {
                value?.let { value(it.toString()) } ?: nullValue()
            }
        }

        override fun read(reader: JsonReader?): Size? {
            // A null reader yields 0x0 instead of throwing; a JSON null, as write gives for a null
            // size, reads back as null.
            if (reader?.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return if (reader != null) Size.parseSize(reader.nextString()) else Size(0, 0)
        }
    }


    /**
     * Wraps the default adapter for [clazz] so that its JSON tree can be rewritten before writing
     * and after reading.
     */
    abstract class ClassBoundFactory<C>(private val clazz: Class<C>) : TypeAdapterFactory {

        abstract fun encode(value: C, tree: JsonElement): JsonElement
        abstract fun decode(tree: JsonElement): JsonElement

        override fun <T : Any?> create(converter: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
            // Matches only the exact raw class, so a subclass such as LinkedHashMap is not handled
            // by HashMapConverter. Returning null lets Gson ask the next factory.
            if (typeToken.rawType == clazz) {
                // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
                // use without it, and delegate calls do not recurse back into EncodingTypeAdapter.
                val delegate = converter.getDelegateAdapter(this, typeToken)
                val elementAdapter = converter.getAdapter(TypeToken.get(JsonElement::class.java))

                @Suppress("UNCHECKED_CAST")
                return (EncodingTypeAdapter(
                    delegate,
                    this as ClassBoundFactory<Any?>,
                    elementAdapter
                ) as TypeAdapter<T>)
            }

            return null
        }

        class EncodingTypeAdapter<T>(
            private val delegate: TypeAdapter<T>,
            private val factory: ClassBoundFactory<Any?>,
            private val elementAdapter: TypeAdapter<JsonElement>
        ) : TypeAdapter<T>() {

            override fun write(out: JsonWriter, value: T) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // encode receives both the value and its default tree. Converters that rebuild
                // from the value ignore the tree.
                val tree = delegate.toJsonTree(value)
                val encoded = factory.encode(value, tree)
                elementAdapter.write(out, encoded)
            }

            override fun read(reader: JsonReader): T {
                val tree = elementAdapter.read(reader)
                val decoded = factory.decode(tree)
                return delegate.fromJsonTree(decoded)
            }
        }
    }

    class HashMapConverter : ClassBoundFactory<HashMap<*, *>>(HashMap::class.java) {

        /**
         * Wraps one map as a 1x1 struct by running listToMatlab on a one-element list. For
         * example, {"a":1} becomes {"mwdata":{"a":[1]},"mwtype":"struct","mwsize":[1,1]}.
         */
        override fun encode(value: HashMap<*, *>, tree: JsonElement): JsonElement {
            return JsonObject().apply {
                @Suppress("UNCHECKED_CAST")
                add("mwdata", listToMatlab(ArrayList<Map<String, Any?>>().apply {
                    (value as? Map<String, Any?>)?.let { add(it) }
                }))
                addProperty("mwtype", "struct")
                // JsonTreeWriter builds the [1,1] array in memory, and get() returns the finished
                // element.
                add("mwsize", JsonTreeWriter().apply {
                    beginArray()
                    value(1)
                    value(1)
                    endArray()
                }.get())
            }
        }

        override fun decode(tree: JsonElement): JsonElement {
            return tree
        }
    }

    class NumberArrayConverter : ClassBoundFactory<Array<Number>>(Array<Number>::class.java) {

        override fun encode(value: Array<Number>, tree: JsonElement): JsonElement {
            return arrayToMatlab(value, tree)
        }

        override fun decode(tree: JsonElement): JsonElement {
            return tree
        }
    }

    class SizeArrayConverter : ClassBoundFactory<Array<Size>>(Array<Size>::class.java) {

        override fun encode(value: Array<Size>, tree: JsonElement): JsonElement {
            return arrayToMatlab(value, tree)
        }

        override fun decode(tree: JsonElement): JsonElement {
            return tree
        }
    }

    class StringArrayConverter : ClassBoundFactory<Array<String>>(Array<String>::class.java) {

        override fun encode(value: Array<String>, tree: JsonElement): JsonElement {
            return arrayToMatlab(value, tree)
        }

        override fun decode(tree: JsonElement): JsonElement {
            return tree
        }
    }

    class ArrayListConverter : ClassBoundFactory<ArrayList<*>>(ArrayList::class.java) {

        override fun encode(value: ArrayList<*>, tree: JsonElement): JsonElement {
            return JsonObject().apply {
                // An empty list is written as an empty object, with no mwtype or mwsize.
                if (value.size == 0) {
                    return@apply
                }

                // Only the first element decides the type, so a mixed list is labelled by its
                // head. For example, Ints [1,2,3] give
                // {"mwdata":[1,2,3],"mwtype":"int32","mwsize":[1,3]}.
                val type = typeName(value[0])

                @Suppress("UNCHECKED_CAST")
                if (type == "struct") {
                    // A list of maps is turned into one column array per key instead of the
                    // default array of objects.
                    add("mwdata", listToMatlab((value as? ArrayList<Map<String, Any?>>) ?: ArrayList()))
                } else {
                    add("mwdata", tree)
                }

                addProperty("mwtype", type)

                add("mwsize", JsonTreeWriter().apply {
                    beginArray()
                    value(1)
                    value(value.size)
                    endArray()
                }.get())
            }
        }

        override fun decode(tree: JsonElement): JsonElement {
            return tree
        }
    }

    @JvmStatic
    fun <T> typeName(o: T): String {
        return when (o) {
            is Byte -> "int8"
            is Short -> "int16"
            is Int -> "int32"
            is Long -> "int64"
            is Float -> "single"
            is Double -> "double"
            is String -> "cell"
            is Map<*, *> -> "struct"
            else -> "cell"
        }
    }

    @JvmStatic
    fun <T> arrayToMatlab(array: Array<T>, data: JsonElement): JsonElement {
        return JsonObject().apply {
            // An empty array has no element 0, so it is typed from null and maps to "cell".
            val typeName: String = typeName(array.firstOrNull())

            addProperty("mwtype", typeName)

            add("mwsize", JsonTreeWriter().apply {
                beginArray()
                value(1)
                value(array.size)
                endArray()
            }.get())

            // data is the default tree from the delegate, for example a plain JSON array of
            // numbers.
            add("mwdata", data)
        }
    }

    @JvmStatic
    fun listToMatlab(list: ArrayList<Map<String, Any?>>): JsonElement {
        return JsonObject().apply {
            if (list.size == 0) {
                return@apply
            }

            // Keys come from the first map only, so keys that appear only in later maps are
            // dropped. A map missing a key contributes JsonNull, which keeps every column
            // list.size long. For example, [{"x":1},{"x":2,"y":3}] gives {"x":[1,2]}.
            list[0].keys.forEach { key ->
                add(key, JsonArray().apply {
                    list.forEach { map ->
                        add(map?.get(key)?.let {
                            // Uses the value's runtime class, so nested HashMap, ArrayList and
                            // array values pass through the Matlab factories again.
                            matlabConverter.toJsonTree(it, it.javaClass)
                        } ?: JsonNull.INSTANCE)
                    }
                })
            }
        }
    }
}
