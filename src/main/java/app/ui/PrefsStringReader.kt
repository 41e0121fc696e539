/*
 * Reads and writes string preferences in transformed form. Values stored through EditorWrapper's
 * putEncrypted are read back with getDecrypted, and values stored through putEncoded, which plain
 * putString also uses, are read back with getDecoded. EditorWrapper sends every other edit to one
 * editor taken from the given preferences, and nothing is saved until commit or apply is called.
 */
package app.ui

import android.content.SharedPreferences

class PrefsStringReader(val preferences: SharedPreferences) {

    // Decrypt.
    fun getDecrypted(key: String, default: String?): String? {
        val value = preferences.getString(key, default)
        // A value equal to default is returned without calling KeystoreCipher, so a missing key
        // and a stored copy of the default text both give default; with a null default and no key,
        // the result is null.
        return if (value != null && value != default)
            KeystoreCipher.decrypt(value)
        else
            default
    }

    // Decode.
    fun getDecoded(key: String, default: String?): String? {
        val value = preferences.getString(key, default)
        return if (value != null && value != default)
            TextUtils2.decrypt(value)
        else
            default
    }


    class EditorWrapper(preferences: SharedPreferences): SharedPreferences.Editor {

        private val editor = preferences.edit()

        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            editor.putBoolean(key, value)
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            TODO("Not yet implemented")
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            editor.putInt(key, value)
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            editor.putLong(key, value)
            return this
        }

        /**
         * Plain putString is transformed too, so a value written here must be read with
         * getDecoded, not with getString.
         */
        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            return putEncoded(key, value)
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            TODO("Not yet implemented")
        }

        override fun remove(key: String): SharedPreferences.Editor {
            editor.remove(key)
            return this
        }

        fun putEncrypted(key: String, value: String?): EditorWrapper {
            // A null value stays null and reaches the inner putString, which on Android removes
            // the key.
            editor.putString(key, value?.run{
                KeystoreCipher.encrypt(value)
            })
            return this
        }

        fun putEncoded(key: String, value: String?): EditorWrapper {
            editor.putString(key, value?.run {
                TextUtils2.encrypt(value)
            })
            return this
        }

        override fun commit(): Boolean {
            return editor.commit()
        }

        override fun apply() {
            editor.apply()
        }
    }
}
