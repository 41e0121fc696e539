/*
 * Holds the five string fields of a login session and carries them across Android Parcels. The
 * type and account setters go through a static dispatch that picks an implementation from cmd +
 * opcode, while tier, session and token are assigned directly. The LoginType constructor sets type
 * and tier; two of its cases build the type string with decrypt, which transforms a static key
 * through reflectively resolved methods and indexes it with a byte array read back to front.
 * writeToParcel and CREATOR move the fields in one fixed order, and equals and hashCode cover all
 * five.
 */
package app.ui

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class LoginSession() : Parcelable {
    /**
     * Backing store for type; every instance starts with empty strings in all five fields, so a
     * fresh session never holds null.
     */
    private var typeValue: String = ""
    var type: String
        get() = typeValue
        set(value) { dispatch(arrayOf<Any?>(this, value), -413040060, 413040061, System.identityHashCode(this)) }

    private var tierValue: String = ""
    var tier: String
        get() = tierValue
        set(value) { tierValue = value }

    private var accountValue: String = ""
    var account: String
        get() = accountValue
        set(value) { dispatch(arrayOf<Any?>(this, value), -786446213, 786446213, System.identityHashCode(this)) }

    private var sessionValue: String = ""
    var session: String
        get() = sessionValue
        set(value) { sessionValue = value }

    private var tokenValue: String = ""
    var token: String
        get() = tokenValue
        set(value) { tokenValue = value }

    constructor(loginType: LoginType) : this() {
        when (loginType) {
            LoginType.LOGIN_NORMAL -> {
                val holder = arrayOfNulls<Any>(1)
                // decrypt returns nothing, so the decoded text comes back through holder[0]; the
                // seed shifts every byte before it indexes the key.
                decrypt(127 - (ViewConfiguration.getWindowTouchSlop() shr 8), byteArrayOf(-123, -124, -125, -126, -127), null, null, holder)
                // intern returns the canonical String instance, so equal decoded values share one
                // object.
                type = (holder[0] as String).intern()
                tier = "freemium"
            }
            LoginType.LOGIN_FOR_UPGRADE -> {
                val maxVolume = AudioTrack.getMaxVolume()
                val holder = arrayOfNulls<Any>(1)
                // Same byte array as LOGIN_NORMAL, but the seed follows the sign of
                // AudioTrack.getMaxVolume(): 127 when positive, 128 when zero, 129 when negative.
                decrypt(128 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1), byteArrayOf(-123, -124, -125, -126, -127), null, null, holder)
                type = (holder[0] as String).intern()
                tier = ""
            }
            LoginType.ASSOCIATE_LICENSE -> {
                type = "associate"
                tier = ""
            }
            LoginType.OTP -> {
                type = "otp"
                tier = ""
            }
        }
    }

    companion object {
        /**
         * Key table indexed during decoding; decrypt transforms a copy, so these stored chars stay
         * the same across calls.
         */
        private var keyChars: CharArray? = null
        private var keySeed: Int = 0
        private var useChars = false
        private var useBytes = false
        private fun initKeys() {
            keyChars = charArrayOf('\ucfc5', '\ucfc0', '\ucff8', '\ucfc6', '\ucfc3')
            keySeed = -1817915823
            useChars = true
            useBytes = true
        }
        /**
         * Runs initKeys when the companion is initialized, so keys and flags are set before any
         * decrypt call.
         */
        init {
            initKeys()
        }
        /**
         * Order matters: dispatch maps selector 1 to index 0 (type) and every other selector to
         * index 1 (account).
         */
        private val dispatchTable = arrayOf(
            ::setTypeImpl,
            ::setAccountImpl
        )

        // The selector always evaluates to cmd + opcode; 1 picks the type setter.
        @JvmStatic
        fun dispatch(args: Array<Any?>, cmd: Int, opcode: Int, extra: Int): Any? {
            val selector = (cmd * -432) + (opcode * 434) +
                ((extra.inv() or cmd.inv() or opcode).inv() * 433) +
                (((opcode.inv() or extra).inv() or cmd.inv()) * -433) +
                (((cmd or opcode).inv() or (extra or cmd.inv()).inv()) * 433)
            // Any pair whose sum is not 1 falls through to the account setter rather than failing.
            return if (selector != 1) dispatchTable[1](args) else dispatchTable[0](args)
        }
        private fun setTypeImpl(args: Array<Any?>): Any? {
            // args must be [LoginSession, String]; any other shape throws ClassCastException here.
            val self = args[0] as LoginSession
            val value = args[1] as String
            self.typeValue = value
            return null
        }
        private fun setAccountImpl(args: Array<Any?>): Any? {
            val self = args[0] as LoginSession
            val value = args[1] as String
            self.accountValue = value
            return null
        }

        // Decodes an obfuscated string through reflectively loaded helpers and stores it in holder[0].
        private fun decrypt(seed: Int, letters: ByteArray?, curves: CharArray?, maxCookie: IntArray?, holder: Array<Any?>) {
            // The counter holds index and size so the reflectively invoked method can move the
            // loop forward.
            val counter = PairedCounterHolder()
            var currentKey = keyChars
            if (currentKey != null) {
                val keyCopy = CharArray(currentKey.size)
                for (index in currentKey.indices) {
                    keyCopy[index] = try {
                        // Each Method is resolved once and cached under a fixed integer key; later
                        // calls skip resolveClass and getMethod.
                        var method = ClassRegistry.methodCache[15966828]
                        if (method == null) {
                            method = (ClassRegistry.resolveClass(
                                (1059 - Color.argb(0, 0, 0, 0)).toChar(),
                                3 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                -1 - ExpandableListView.getPackedPositionChild(0L)
                            ) as Class<*>).getMethod("h", Int::class.javaPrimitiveType)
                            ClassRegistry.methodCache[15966828] = method
                        }
                        (method as Method).invoke(null, currentKey[index].code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps thrown exceptions in InvocationTargetException;
                        // rethrowing the cause lets the original error propagate.
                        throw e.cause ?: e
                    }
                }
                currentKey = keyCopy
            }
            // The offset comes from keySeed and is subtracted from every output char in all three
            // branches.
            val offset = try {
                var method = ClassRegistry.methodCache[15996619]
                if (method == null) {
                    method = (ClassRegistry.resolveClass(
                        (1059 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                        3 - TextUtils.getCapsMode("", 0, 0),
                        View.getDefaultSize(0, 0)
                    ) as Class<*>).getMethod("i", Int::class.javaPrimitiveType)
                    ClassRegistry.methodCache[15996619] = method
                }
                (method as Method).invoke(null, keySeed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useBytes) {
                // This branch needs a non-null letters array; the !! throws NullPointerException
                // otherwise.
                counter.size = letters!!.size
                val result = CharArray(counter.size)
                counter.index = 0
                while (counter.index < counter.size) {
                    // Letters are read from the end: with 5 bytes, position 0 uses letters[4] and
                    // position 4 uses letters[0]; each byte plus seed must be a valid currentKey
                    // index.
                    result[counter.index] = currentKey!![letters[counter.size - 1 - counter.index] + seed] - offset
                    try {
                        var method = ClassRegistry.methodCache[371658747]
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (ClassRegistry.resolveClass(
                                (1059 - View.MeasureSpec.getSize(0)).toChar(),
                                3 - (ViewConfiguration.getEdgeSlop() shr 16),
                                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1
                            ) as Class<*>).getMethod("j", Any::class.java, Any::class.java)
                            ClassRegistry.methodCache[371658747] = method
                        }
                        // Advances counter.index.
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                holder[0] = String(result)
                // Returning here keeps the later branches from overwriting holder[0].
                return
            }
            if (useChars) {
                counter.size = curves!!.size
                val result = CharArray(counter.size)
                counter.index = 0
                while (counter.index < counter.size) {
                    // This branch subtracts seed from the char code instead of adding it, and
                    // needs non-null curves.
                    result[counter.index] = currentKey!![curves[counter.size - 1 - counter.index].code - seed] - offset
                    try {
                        var method = ClassRegistry.methodCache[371658747]
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val length = PointF.length(0.0f, 0.0f)
                            method = (ClassRegistry.resolveClass(
                                (View.getDefaultSize(0, 0) + 1059).toChar(),
                                4 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
                            ) as Class<*>).getMethod("j", Any::class.java, Any::class.java)
                            ClassRegistry.methodCache[371658747] = method
                        }
                        // Advances counter.index.
                        (method as Method).invoke(null, counter, counter)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                holder[0] = String(result)
                return
            }
            counter.size = maxCookie!!.size
            val result = CharArray(counter.size)
            counter.index = 0
            while (counter.index < counter.size) {
                // Same back-to-front indexing over ints, but the index is advanced directly
                // instead of through a reflective call.
                result[counter.index] = currentKey!![maxCookie[counter.size - 1 - counter.index] - seed] - offset
                counter.index++
            }
            holder[0] = String(result)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LoginSession> = object : Parcelable.Creator<LoginSession> {
            // Fields must be read in the exact order writeToParcel writes them; a null string
            // becomes empty through orEmpty.
            override fun createFromParcel(parcel: Parcel): LoginSession {
                val session = LoginSession()
                // Assigning type and account here goes through the dispatch setters, as any other
                // assignment does.
                session.type = parcel.readString().orEmpty()
                session.tier = parcel.readString().orEmpty()
                session.account = parcel.readString().orEmpty()
                session.session = parcel.readString().orEmpty()
                session.token = parcel.readString().orEmpty()
                return session
            }

            override fun newArray(size: Int): Array<LoginSession?> {
                // Fills the array with fresh sessions rather than nulls.
                return Array(size) { LoginSession() }
            }
        }
    }

    /**
     * Order must match createFromParcel: type, tier, account, session, token.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(tier)
        parcel.writeString(account)
        parcel.writeString(session)
        parcel.writeString(token)
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int { return 0 }

    /**
     * Two sessions are equal only when all five string values match; identity is not required.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginSession) return false
        if (type != other.type) return false
        if (tier != other.tier) return false
        if (account != other.account) return false
        if (session != other.session) return false
        return token == other.token
    }

    override fun hashCode(): Int {
        // Hashes the same five fields as equals with the 17/31 pattern, so equal sessions produce
        // equal hashes.
        var result = 17
        result = 31 * result + type.hashCode()
        result = 31 * result + tier.hashCode()
        result = 31 * result + account.hashCode()
        result = 31 * result + session.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }
}
