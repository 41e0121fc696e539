/*
 * Builds strings from slices of a fixed character table: each accessor updates the shared counters
 * seedA and seedB, picks a table offset, a key character and a length, and passes them to decrypt.
 * decrypt maps every table character through three static methods looked up by reflection and
 * cached in ClassRegistry.methodCache, using keyLong and its own cursor fields. Because table is
 * lateinit, the object initializer runs initTable before anything can decode. Some accessors join
 * several decoded pieces with Android string resources or a Uri.Builder, and the parity of a
 * freshly updated counter decides whether several of them return or throw. dispatch turns three
 * integers into an index that picks one of four private decoders or a fallback, and the five
 * wrappers at the end reach their strings only through it.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.nio.ByteBuffer

/**
 * Decodifica strings ofuscadas a partir de uma tabela de caracteres, usando métodos
 * resolvidos por reflexão e guardados em cache.
 */
object StringDecoder {

    private var cursorState: Int = 0
    /**
     * Only decrypt reads cursorSeed, and nothing in this object assigns it, so it stays 1: the
     * first loop's step is 1 + 59 = 60, which is even and selects the additive-offset branch, and
     * the second loop's step is 90.
     */
    private var cursorSeed: Int = 1
    /**
     * seedA and seedB move as a pair: a method adds a constant to one, stores the sum modulo 128
     * in the other, and uses the sum's parity to choose arguments or decide whether to throw. For
     * example, the initializer turns seedA = 1 into step 86 and sets seedB to 86.
     */
    private var seedA: Int = 1
    /**
     * Set by initTable and passed unchanged as the third argument of the second reflected method
     * for every decoded character.
     */
    private var keyLong: Long = 0L
    /**
     * Holds 1328 characters once initTable runs. Each decode reads the contiguous slice
     * table[offsetB until offsetB + end], and any access before initialization throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var table: CharArray
    private var seedB: Int = 0

    init {
        // This runs first so that table and keyLong are set before any code in this object can
        // reach decrypt. The object initializer runs once, on first access to StringDecoder.
        initTable()
        ViewConfiguration.getPressedStateDuration()
        ViewConfiguration.getGlobalActionKeyTimeout()
        TextUtils.indexOf("", '0')
        View.getDefaultSize(0, 0)
        TextUtils.getOffsetBefore("", 0)
        ViewConfiguration.getScrollBarSize()
        TextUtils.lastIndexOf("", '0')
        TextUtils.getCapsMode("", 0, 0)
        TypedValue.complexToFraction(0, 0.0f, 0.0f)
        SystemClock.currentThreadTimeMillis()
        ViewConfiguration.getPressedStateDuration()
        Drawable.resolveOpacity(0, 0)
        TextUtils.indexOf("", '0', 0, 0)
        Gravity.getAbsoluteGravity(0, 0)
        ViewConfiguration.getJumpTapTimeout()
        Color.red(0)
        Color.green(0)
        TypedValue.complexToFloat(0)
        TextUtils.getOffsetAfter("", 0)
        Process.myPid()
        PointF.length(0.0f, 0.0f)

        // Mantemos uma semente e cursor para realimentar o algoritmo durante as transformações.
        val step = seedA + 85
        seedB = step % 128
    }

    /**
     * Escolhe a string a decodificar a partir da combinação dos parâmetros.
     */
    fun dispatch(params: Array<Any?>, key: Int, dispatchType: Int, versionPatch: Int): Any? {
        // mixedKey and invertedPatch are shared subterms of the index formula below and are not
        // used anywhere else.
        val mixedKey = key.inv() or dispatchType
        val invertedPatch = versionPatch.inv()
        // Worked case: key = 1 with dispatchType = versionPatch = 0 gives mixedKey = -2 and
        // invertedPatch = -1, so the terms are 141 + 0 + 0 - 280 + 140 = 1, which selects
        // decodeClear. With all three arguments 0, every term is 0 and the fallback runs.
        val index = key * 141 + dispatchType * -279 + (dispatchType or versionPatch) * 140 +
            (mixedKey.inv() or (invertedPatch or dispatchType).inv()) * -280 +
            ((key or invertedPatch).inv() or (dispatchType.inv() or key).inv() or (mixedKey or versionPatch).inv()) * 140

        // Only indices 1 to 4 reach a private decoder. Every other index falls through to the
        // inline fallback decode.
        return when (index) {
            1 -> decodeClear(params)
            2 -> decodeMatrix(params)
            3 -> decodeDim(params)
            4 -> decodeFrame(params)
            else -> {
                // Fallback: the parity of seedA + 37 chooses the argument set. For example, seedA
                // = 1 gives 38, which is even, so the second decrypt call runs.
                val step = seedA + 37
                seedB = step % 128
                val decrypted = if (step % 2 != 0) {
                    decrypt(
                        8855 - ViewConfiguration.getTouchSlop() / 7,
                        (10938 - Color.green(1)).toChar(),
                        14 % View.resolveSize(1, 1)
                    )
                } else {
                    decrypt(
                        (ViewConfiguration.getTouchSlop() shr 8) + 496,
                        (Color.green(0) + 8959).toChar(),
                        90 - View.resolveSize(0, 0)
                    )
                }
                // intern returns the pooled instance, so repeated calls hand back the same String
                // object.
                val result = decrypted.intern()
                val next = seedA + 51
                seedB = next % 128
                result
            }
        }
    }

    /**
     * Trace: with seedB = 86, step is 99, which is odd, so seedA becomes 99 and the else branch
     * decodes. next is then 99 + 67 = 166, seedB becomes 38, and since 166 is even the string is
     * returned.
     */
    private fun decodeDim(params: Array<Any?>): String {
        val step = seedB + 13
        seedA = step % 128
        val decrypted = if (step % 2 == 0) {
            decrypt(
                17216 ushr TextUtils.getOffsetAfter("", 1),
                (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) * 55297).toChar(),
                24 ushr SystemClock.uptimeMillis().compareTo(0L)
            )
        } else {
            decrypt(
                TextUtils.getOffsetAfter("", 0) + 1082,
                (55297 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                29 - SystemClock.uptimeMillis().compareTo(0L)
            )
        }
        val result = decrypted.intern()
        val next = seedA + 67
        seedB = next % 128
        if (next % 2 != 0) {
            // Raised instead of returning whenever the just-updated counter is odd. Callers that
            // go through dispatch receive this exception in place of the string.
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    /**
     * The decrypt arguments here do not depend on the seeds: Color.red(0) and Color.alpha(0) are
     * 0, so 40 characters are read starting at table index 874. The seed updates only affect later
     * calls.
     */
    fun dimLabel(): String {
        val step = seedB + 117
        seedA = step % 128
        val result = decrypt(
            Color.red(0) + 874,
            (54266 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
            Color.alpha(0) + 40
        ).intern()
        val next = seedA + 49
        seedB = next % 128
        return result
    }

    /**
     * The parity of seedB + 19, which is also written to seedA, chooses the argument set. No
     * counter is updated after decoding.
     */
    fun matrixKey(): String {
        val step = seedB + 19
        seedA = step % 128
        val decrypted = if (step % 2 == 0) {
            decrypt(
                15514 / TextUtils.indexOf("", ')', 0),
                (View.MeasureSpec.getMode(0) * 60278).toChar(),
                (KeyEvent.getMaxKeyCode() shl 52) * 51
            )
        } else {
            decrypt(
                262 - TextUtils.indexOf("", '0', 0),
                (View.MeasureSpec.getMode(0) + 60278).toChar(),
                49 - (KeyEvent.getMaxKeyCode() shr 16)
            )
        }
        return decrypted.intern()
    }

    /**
     * seedA is assigned twice, and its final value is (seedB + 7) % 128, because the second sum
     * starts again from seedB rather than from the first result.
     */
    private fun decodeClear(params: Array<Any?>): String {
        val step = seedB + 13
        seedA = step % 128
        val result = decrypt(
            220 - TextUtils.indexOf("", '0'),
            TextUtils.indexOf("", "", 0).toChar(),
            41 - TextUtils.indexOf("", '0', 0)
        ).intern()
        val next = seedB + 7
        seedA = next % 128
        return result
    }

    /**
     * The parity of seedA + 1, which is stored in seedB, decides which decrypt call runs. Nothing
     * is updated after decoding.
     */
    fun allKey(): String {
        val step = seedA + 1
        seedB = step % 128
        val decrypted = if (step % 2 != 0) {
            decrypt(
                23275 / Color.green(1),
                (4817 % Color.green(1)).toChar(),
                122 shl ExpandableListView.getPackedPositionGroup(0L)
            )
        } else {
            decrypt(
                Color.green(0) + 1285,
                (Color.green(0) + 17405).toChar(),
                ExpandableListView.getPackedPositionGroup(0L) + 43
            )
        }
        return decrypted.intern()
    }

    /**
     * Uses one fixed argument set, with no branch and no throw, and then advances seedB from the
     * new seedA.
     */
    fun clearKey(): String {
        val step = seedB + 5
        seedA = step % 128
        val result = decrypt(
            (ViewConfiguration.getPressedStateDuration() shr 16) + 312,
            (View.getDefaultSize(0, 0) + 27653).toChar(),
            67 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        ).intern()
        val next = seedA + 29
        seedB = next % 128
        return result
    }

    /**
     * The parity of seedA + 91 picks the argument set. seedB is then overwritten with (seedA + 21)
     * % 128, which replaces the value stored by the first step.
     */
    fun arrayKey(): String {
        val step = seedA + 91
        seedB = step % 128
        val decrypted = if (step % 2 != 0) {
            decrypt(
                19004 shr (ViewConfiguration.getDoubleTapTimeout() shl 90),
                (ViewConfiguration.getDoubleTapTimeout() shr 123).toChar(),
                61 - TextUtils.getOffsetBefore("", 0)
            )
        } else {
            decrypt(
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 986,
                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                96 - TextUtils.getOffsetBefore("", 0)
            )
        }
        val result = decrypted.intern()
        val next = seedA + 21
        seedB = next % 128
        return result
    }

    /**
     * The throw check uses seedB + 65, not the value stored by the first step. For example, seedB
     * = 38 gives 103, which is odd, so the string is returned.
     */
    fun sharedLabel(): String {
        val step = seedB + 55
        seedA = step % 128
        val result = decrypt(
            TextUtils.getOffsetAfter("", 0) + 1157,
            Drawable.resolveOpacity(0, 0).toChar(),
            66 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
        ).intern()
        val next = seedB + 65
        seedA = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    /**
     * The parity of seedB + 115 chooses the argument set, and afterwards seedA is reset from seedB
     * + 53, which discards the first update.
     */
    fun mergeLabel(): String {
        val step = seedB + 115
        seedA = step % 128
        val decrypted = if (step % 2 == 0) {
            decrypt(
                12422 % (ViewConfiguration.getLongPressTimeout() * 5),
                CdmaCellLocation.convertQuartSecToDecDegrees(1).compareTo(1.0).toChar(),
                MotionEvent.axisFromString("") + 59
            )
        } else {
            decrypt(
                (ViewConfiguration.getLongPressTimeout() shr 16) + 755,
                CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0).toChar(),
                118 - MotionEvent.axisFromString("")
            )
        }
        val result = decrypted.intern()
        val next = seedB + 53
        seedA = next % 128
        return result
    }

    /**
     * The result is prefix + base + suffix, with base inserted verbatim between two separately
     * decoded pieces. An empty base gives just prefix + suffix.
     */
    fun appendMatrix(base: String): String {
        val prefix = decrypt(
            657 - View.MeasureSpec.getMode(0),
            (42718 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(),
            AndroidCharacter.getMirror('0').code - 23
        ).intern()
        // The builder starts from the decoded prefix so that base is appended directly after it.
        val builder = StringBuilder(prefix).append(base)
        val suffix = decrypt(
            (KeyEvent.getMaxKeyCode() shr 16) + 682,
            (ImageFormat.getBitsPerPixel(0) + 12311).toChar(),
            73 - TextUtils.getOffsetBefore("", 0)
        ).intern()
        val result = builder.append(suffix).toString()
        val step = seedA + 83
        seedB = step % 128
        return result
    }

    /**
     * The result is a decoded prefix followed by base. It is returned only when seedB + 101 is
     * odd.
     */
    fun appendAll(base: String): String {
        val prefix = decrypt(
            View.MeasureSpec.getSize(0) + 657,
            (42716 - TextUtils.indexOf("", '0', 0)).toChar(),
            26 - Process.getElapsedCpuTime().compareTo(0L)
        ).intern()
        val result = StringBuilder(prefix).append(base).toString()
        val step = seedB + 101
        seedA = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    /**
     * Reads an Android string resource rather than decoding. getString throws
     * Resources.NotFoundException if the id has no entry, and the method then throws
     * NullPointerException when seedA + 5 is odd.
     */
    fun frameName(ctx: Context): String {
        val step = seedB + 95
        seedA = step % 128
        val string = ctx.resources.getString(2132017488)
        val next = seedA + 5
        seedB = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return string
    }

    /**
     * The resource lookup happens before the parity test, so a missing id raises NotFoundException
     * even in the case that would otherwise throw ArithmeticException.
     */
    fun mergeName(ctx: Context): String {
        val step = seedA + 25
        seedB = step % 128
        val string = ctx.resources.getString(2132017733)
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return string
    }

    /**
     * The parity of seedA + 55 picks the argument set, and the string is returned only when seedA
     * + 25 is even.
     */
    fun frameLabel(): String {
        val step = seedA + 55
        seedB = step % 128
        val decrypted = if (step % 2 != 0) {
            decrypt(
                25266 % Color.blue(1),
                (5919 shr (ViewConfiguration.getMaximumFlingVelocity() shr 126)).toChar(),
                TextUtils.lastIndexOf("", '!', 1) * 65
            )
        } else {
            decrypt(
                1223 - Color.blue(0),
                ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 30144).toChar(),
                TextUtils.lastIndexOf("", '0', 0) + 63
            )
        }
        val result = decrypted.intern()
        val next = seedA + 25
        seedB = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Order matters: allPrefix runs first and changes seedB, so the final parity check on seedB +
     * 117 sees the value allPrefix left. The result is prefix + decoded separator + resource
     * string.
     */
    fun allName(ctx: Context): String {
        val builder = StringBuilder().append(allPrefix())
        val separator = decrypt(
            Process.getGidForName("") + 622,
            TextUtils.indexOf("", "", 0).toChar(),
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 36
        ).intern()
        val result = builder.append(separator).append(ctx.resources.getString(2132017433)).toString()
        val step = seedB + 117
        seedA = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    /**
     * Shared prefix for allName. It only updates seedB and never throws.
     */
    private fun allPrefix(): String {
        val step = seedA + 47
        seedB = step % 128
        val decrypted = if (step % 2 != 0) {
            decrypt(
                13527 shl (Process.myTid() - 61),
                (38754 shl Process.getElapsedCpuTime().compareTo(1L)).toChar(),
                11 - Process.getGidForName("")
            )
        } else {
            decrypt(
                379 - (Process.myTid() shr 22),
                (Process.getElapsedCpuTime().compareTo(0L) + 38754).toChar(),
                26 - Process.getGidForName("")
            )
        }
        return decrypted.intern()
    }

    /**
     * Monta cada caractere a partir da tabela, passando por métodos obtidos via reflexão.
     */
    private fun decrypt(offsetB: Int, secretKey: Char, end: Int): String {
        // cursor holds the loop position in an object field, so the reflected methods receive it
        // by reference and can change index.
        val cursor = PairedCounterHolder()
        // end sets the output length. A negative end throws NegativeArraySizeException, and end =
        // 0 skips both loops and yields an empty string.
        val values = LongArray(end)
        cursor.index = 0
        // No statement in this loop body increments cursor.index, so the loop only ends if the
        // third reflected call advances it.
        while (cursor.index < end) {
            val step = cursorSeed + 59
            cursorState = step % 128
            if (step % 2 != 0) {
                val index = cursor.index
                val encoded = table[offsetB shr cursor.index]
                val keyA = try {
                    // On a cache miss, the class is resolved through ClassRegistry, its one-int
                    // static method is looked up and stored under this key. Later calls reuse it,
                    // and the null receiver in invoke means a static call.
                    var method = ClassRegistry.methodCache.get(15847664)
                    if (method == null) {
                        method = (ClassRegistry.resolveClass(
                            (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 1058).toChar(),
                            ExpandableListView.getPackedPositionGroup(0L) + 3,
                            ViewConfiguration.getMaximumFlingVelocity() shr 16
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ClassRegistry.methodCache.put(15847664, method)
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the target throws in InvocationTargetException,
                    // so rethrowing the cause surfaces the original exception to callers.
                    throw e.cause ?: e
                }
                // The character's position and keyLong go into the second method together with the
                // key character's code, so the same table character decodes differently at
                // different positions.
                val position = cursor.index.toLong()
                val secret = keyLong
                val keyB = try {
                    var method = ClassRegistry.methodCache.get(-1060651400)
                    if (method == null) {
                        method = (ClassRegistry.resolveClass(
                            (TextUtils.getCapsMode("", 0, 0) + 1059).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 3,
                            -1 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ClassRegistry.methodCache.put(-1060651400, method)
                    }
                    (method as Method).invoke(null, keyA, position, secret, secretKey.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Each intermediate long is stored at the index captured before the reflected
                // calls, in case those calls move cursor.index.
                values[index] = keyB
                try {
                    var method = ClassRegistry.methodCache.get(1883672312)
                    if (method == null) {
                        method = (ClassRegistry.resolveClass(
                            (1059 - Color.green(0)).toChar(),
                            2 - MotionEvent.axisFromString(""),
                            -1 - Process.getGidForName("")
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ClassRegistry.methodCache.put(1883672312, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val index = cursor.index
                // This branch is taken while cursorSeed is 1. It requires offsetB >= 0 and offsetB
                // + end <= 1328, or the read throws ArrayIndexOutOfBoundsException.
                val encoded = table[offsetB + cursor.index]
                val keyA = try {
                    var method = ClassRegistry.methodCache.get(15847664)
                    if (method == null) {
                        method = (ClassRegistry.resolveClass(
                            (TextUtils.indexOf("", "") + 1059).toChar(),
                            2 - Process.getGidForName(""),
                            -1 - TextUtils.indexOf("", '0', 0, 0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        // Both branches store under the same cache keys, so whichever branch
                        // misses first fills the entry for later calls.
                        ClassRegistry.methodCache.put(15847664, method)
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val position = cursor.index.toLong()
                val secret = keyLong
                val keyB = try {
                    var method = ClassRegistry.methodCache.get(-1060651400)
                    if (method == null) {
                        val classKey = (TextUtils.lastIndexOf("", '0') + 1060).toChar()
                        method = (ClassRegistry.resolveClass(
                            classKey,
                            4 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                            SystemClock.elapsedRealtime().compareTo(0L) - 1
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ClassRegistry.methodCache.put(-1060651400, method)
                    }
                    (method as Method).invoke(null, keyA, position, secret, secretKey.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = keyB
                try {
                    var method = ClassRegistry.methodCache.get(1883672312)
                    if (method == null) {
                        method = (ClassRegistry.resolveClass(
                            (1059 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)).toChar(),
                            Color.blue(0) + 3,
                            ViewConfiguration.getEdgeSlop() shr 16
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ClassRegistry.methodCache.put(1883672312, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // The second pass turns the stored longs into characters. It resets cursor.index to 0 and
        // again depends on the reflected call to move it forward.
        val chars = CharArray(end)
        cursor.index = 0
        while (cursor.index < end) {
            val step = cursorSeed + 89
            cursorState = step % 128
            // toInt().toChar() keeps only the low 16 bits. For example, 0x10041L becomes 0x0041,
            // 'A'.
            chars[cursor.index] = values[cursor.index].toInt().toChar()
            try {
                var method = ClassRegistry.methodCache.get(1883672312)
                if (method == null) {
                    method = (ClassRegistry.resolveClass(
                        (View.resolveSizeAndState(0, 0, 0) + 1059).toChar(),
                        Color.green(0) + 3,
                        Color.blue(0)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    ClassRegistry.methodCache.put(1883672312, method)
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The characters are copied into a new String. Callers intern the result themselves.
        return String(chars)
    }

    /**
     * Both seed writes go to seedB, so only (seedA + 51) % 128 survives, and the method throws
     * NullPointerException when that sum is odd.
     */
    fun matrixName(ctx: Context): String {
        val step = seedA + 69
        seedB = step % 128
        val string = ctx.resources.getString(2132017393)
        val next = seedA + 51
        seedB = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return string
    }

    /**
     * Resource lookup with no parity check, so it returns whenever the id resolves. seedA ends as
     * (seedB + 45) % 128.
     */
    fun sharedName(ctx: Context): String {
        val step = seedB + 13
        seedA = step % 128
        val string = ctx.resources.getString(2132017690)
        val next = seedB + 45
        seedA = next % 128
        return string
    }

    /**
     * Uri.Builder setters return the same builder, so builder.build() sees the scheme, authority,
     * path and query set through the chained names.
     */
    fun buildUri(ctx: Context, value: String): String {
        val builder = Uri.Builder()
        val schemeBuilder = builder.scheme(
            decrypt(
                179 - View.MeasureSpec.getMode(0),
                (View.MeasureSpec.makeMeasureSpec(0, 0) + 47376).toChar(),
                5 - View.combineMeasuredStates(0, 0)
            ).intern()
        )
        // The authority length is 17, because Color.rgb(0, 0, 0) is 0xFF000000, which is
        // -16777216, and adding 16777233 gives 17.
        val authorityBuilder = schemeBuilder.authority(
            decrypt(
                185 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                (Process.getGidForName("") + 1).toChar(),
                Color.rgb(0, 0, 0) + 16777233
            ).intern()
        )
        // appendEncodedPath inserts the decoded segment as given, without percent-encoding it.
        val pathBuilder = authorityBuilder.appendEncodedPath(
            decrypt(
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 201,
                Color.green(0).toChar(),
                67 - AndroidCharacter.getMirror('0').code
            ).intern()
        )
        // appendQueryParameter percent-encodes both the decoded name and value, so characters such
        // as & or spaces in value cannot break the query.
        pathBuilder.appendQueryParameter(
            decrypt(
                220 - Color.argb(0, 0, 0, 0),
                (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(),
                1 - KeyEvent.getDeadChar(0, 0)
            ).intern(),
            value
        )
        // The URI is fully built before the parity check, which throws NullPointerException when
        // seedB + 21 is even.
        val result = builder.build().toString()
        val step = seedB + 21
        seedA = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Shares the memoryLayout prefix with dimName, and memoryLayout updates seedA before this
     * method tests seedA + 85.
     */
    fun clearName(ctx: Context): String {
        val builder = StringBuilder().append(memoryLayout(ctx))
        val suffix = decrypt(
            50 - SystemClock.uptimeMillis().compareTo(0L),
            (TextUtils.lastIndexOf("", '0', 0, 0) + 14435).toChar(),
            42 - Color.blue(0)
        ).intern()
        val result = builder.append(suffix).toString()
        val step = seedA + 85
        seedB = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * The same prefix as clearName with a different decoded suffix. Here the throw condition is an
     * even seedB + 97.
     */
    fun dimName(ctx: Context): String {
        val builder = StringBuilder().append(memoryLayout(ctx))
        val suffix = decrypt(
            13 - MotionEvent.axisFromString(""),
            (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
            36 - AudioTrack.getMaxVolume().compareTo(0.0f)
        ).intern()
        val result = builder.append(suffix).toString()
        val step = seedB + 97
        seedA = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    /**
     * The parity of seedB + 93 chooses one of two argument sets. The result is used only as a
     * prefix by clearName and dimName.
     */
    private fun memoryLayout(ctx: Context): String {
        val step = seedB + 93
        seedA = step % 128
        val decrypted = if (step % 2 == 0) {
            decrypt(
                ViewConfiguration.getScrollFriction().compareTo(0.0f) * 21646,
                (Process.getElapsedCpuTime().compareTo(0L) + 38756).toChar(),
                TextUtils.getCapsMode("", 1, 0) + 121
            )
        } else {
            decrypt(
                380 - ViewConfiguration.getScrollFriction().compareTo(0.0f),
                (38756 - Process.getElapsedCpuTime().compareTo(0L)).toChar(),
                27 - TextUtils.getCapsMode("", 0, 0)
            )
        }
        return decrypted.intern()
    }

    fun allLabel(): String {
        val step = seedB + 75
        seedA = step % 128
        // Color.argb(0, 0, 0, 0) is 0, so 55 characters are decoded. Afterwards the method throws
        // NullPointerException if seedA + 125 is odd.
        val result = decrypt(
            KeyEvent.keyCodeFromString("") + 441,
            (1 - Process.getElapsedCpuTime().compareTo(0L)).toChar(),
            55 - Color.argb(0, 0, 0, 0)
        ).intern()
        val next = seedA + 125
        seedB = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Reached from dispatch index 4. It reads 48 characters plus the indexOf offset and throws
     * NullPointerException when seedA + 17 is odd.
     */
    private fun decodeFrame(params: Array<Any?>): String {
        val step = seedB + 109
        seedA = step % 128
        val result = decrypt(
            AudioTrack.getMinVolume().compareTo(0.0f) + 1110,
            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
            TextUtils.indexOf("", '0', 0) + 48
        ).intern()
        val next = seedA + 17
        seedB = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * No branch and no throw. It decodes with fixed arguments and only advances the counters.
     */
    fun dimensionLabel(): String {
        val step = seedB + 99
        seedA = step % 128
        val result = decrypt(
            407 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
            36 - Process.getElapsedCpuTime().compareTo(0L)
        ).intern()
        val next = seedA + 55
        seedB = next % 128
        return result
    }

    /**
     * Reached from dispatch index 2. In the odd branch, Color.green(0) and Color.blue(0) are 0, so
     * 35 characters are decoded with key character 30248.
     */
    private fun decodeMatrix(params: Array<Any?>): String {
        val step = seedB + 21
        seedA = step % 128
        val decrypted = if (step % 2 == 0) {
            decrypt(
                21451 shl AudioTrack.getMinVolume().compareTo(2.0f),
                (22932 / Color.blue(1)).toChar(),
                68 shl Color.green(1)
            )
        } else {
            decrypt(
                586 - AudioTrack.getMinVolume().compareTo(0.0f),
                (30248 - Color.blue(0)).toChar(),
                Color.green(0) + 35
            )
        }
        val result = decrypted.intern()
        val next = seedA + 119
        seedB = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Decodes with fixed arguments, then sets seedA from seedB + 29. It never throws.
     */
    fun typeKey(): String {
        val step = seedA + 1
        seedB = step % 128
        val result = decrypt(
            TextUtils.indexOf("", '0', 0) + 915,
            (39719 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
            71 - ImageFormat.getBitsPerPixel(0)
        ).intern()
        val next = seedB + 29
        seedA = next % 128
        return result
    }

    // Carrega a tabela de caracteres codificada e a chave usada na decodificação.
    internal fun initTable() {
        // asCharBuffer reads the bytes in pairs, in ByteBuffer's default big-endian order, so
        // filling 1328 chars needs 2656 bytes. ISO-8859-1 maps each source character below 256 to
        // exactly one byte.
        val chars = CharArray(1328)
        ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(chars, 0, 1328)
        table = chars
        // keyLong is assigned together with table, so decrypt never sees one of them initialized
        // without the other.
        keyLong = -8345531957687423846L
    }

    /**
     * The current time, truncated to Int, is passed as versionPatch. The cast to String holds
     * because every branch of dispatch returns a String.
     */
    fun dimKey(): String =
        dispatch(arrayOf<Any?>(), -136576858, 136576862, System.currentTimeMillis().toInt()) as String

    fun memoryKey(): String =
        dispatch(arrayOf<Any?>(), 1150001879, -1150001876, System.currentTimeMillis().toInt()) as String

    fun sharedKey(): String =
        dispatch(arrayOf<Any?>(), 2144872867, -2144872865, System.currentTimeMillis().toInt()) as String

    fun memoryLabel(): String =
        dispatch(arrayOf<Any?>(), 1474891063, -1474891063, System.currentTimeMillis().toInt()) as String

    fun frameKey(): String =
        dispatch(arrayOf<Any?>(), -1901853315, 1901853316, System.currentTimeMillis().toInt()) as String
}
