/*
 * Encrypts and decrypts strings with one AES-256 GCM key kept in the Android Keystore under a
 * fixed alias. getSecretKey loads that key on first use, creating it when absent (StrongBox first,
 * then without), and caches it. encrypt writes the cipher's IV followed by the ciphertext and
 * Base64-encodes the bytes; decrypt splits the same layout back apart. Both are synchronized on
 * the object, report any failure to Analytics, drop the cached key and throw CryptoException.
 */
package app.ui

import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.mathworks.matlabmobile.MatlabApplication
import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Android Keystore wrapper for AES-GCM string encryption. Tries a StrongBox-backed key first.
 */
object KeystoreCipher {
    private const val KEY_ALIAS = "MatlabMasterKey"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val GCM_TAG_LENGTH = 128

    /**
     * load(null) must run before any entry lookup; the AndroidKeyStore provider takes no stream or
     * password.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    /**
     * Null until the first getSecretKey call, and again after any encrypt or decrypt failure.
     */
    private var secretKey: SecretKey? = null

    private fun getSecretKey(): SecretKey {
        secretKey?.let { return it }

        // A missing entry or one of another type casts to null, so either case generates a new key
        // under the same alias.
        val existingKey = keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry
        val key = existingKey?.secretKey ?: generateKey()

        secretKey = key
        return key
    }

    /**
     * Both attempts build the same spec apart from StrongBox backing, so a key from either path
     * works with the same transformation.
     */
    private fun buildKeySpec(useStrongBox: Boolean): KeyGenParameterSpec.Builder {
        return KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setUserAuthenticationRequired(false)
            // GCM mode automatically generates random IVs
            .setRandomizedEncryptionRequired(true)
            .setKeySize(256)
            .apply {
                if (useStrongBox) {
                    // The feature check result is not used; key generation falls back when StrongBox is unavailable
                    MatlabApplication.appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)
                    setIsStrongBoxBacked(true)
                }
            }
    }

    private fun generateKey(): SecretKey {
        // Any exception from the StrongBox attempt leads to a second attempt without it. A failure
        // there propagates through getSecretKey to encrypt or decrypt, whose catch turns it into
        // CryptoException.
        return try {
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
                .run {
                    init(buildKeySpec(useStrongBox = true).build())
                    generateKey()
                }
        } catch (e: Exception) {
            // Fallback without StrongBox if it fails
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
                .run {
                    init(buildKeySpec(useStrongBox = false).build())
                    generateKey()
                }
        }
    }

    private fun deleteKey() {
        try {
            keyStore.deleteEntry(KEY_ALIAS)
        } catch (e: KeyStoreException) {
            Analytics.track(Analytics.EventCategory.KEYSTORE, UsageReporter.exportResult("Error", StackTraces.formatStackTrace(e, 10, 10), "Delete", null))
        }
        secretKey = null
    }

    /**
     * Encrypts token. Returns Base64-encoded [IV + encrypted data].
     * Throws [CryptoException] on encryption failure.
     */
    @Synchronized
    fun encrypt(token: String): String {
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // No IV is passed, so the keystore picks a fresh one on each call; it is read back
            // below through cipher.iv.
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())

            val encryptedBytes = cipher.doFinal(token.encodeToByteArray())
            // The ciphertext from doFinal ends with the 16-byte GCM tag. For example, a 12-byte IV
            // and a 5-byte token give 12 + 5 + 16 = 33 bytes before Base64.
            val combined = ByteBuffer.allocate(cipher.iv.size + encryptedBytes.size).apply {
                put(cipher.iv)
                put(encryptedBytes)
            }

            Base64.encodeToString(combined.array(), Base64.NO_WRAP)
        } catch (e: Exception) {
            Analytics.track(Analytics.EventCategory.KEYSTORE, UsageReporter.exportResult("Error", StackTraces.formatStackTrace(e, 10, 10), "Encrypt", null))
            // Any failure clears the cached key, so the next call reads the keystore again.
            secretKey = null
            throw CryptoException()
        }
    }

    /**
     * Decrypts Base64-encoded [IV + encrypted data]. Returns plaintext token.
     * Throws [CryptoException] on decryption failure.
     */
    @Synchronized
    fun decrypt(encryptedToken: String): String {
        return try {
            // This cipher is initialized for encryption only to learn the IV length the key
            // produces, which sets where the decoded input is split.
            val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, getSecretKey()) }

            val combined = Base64.decode(encryptedToken, Base64.NO_WRAP)
            val iv = combined.copyOfRange(0, cipher.iv.size)
            // Input shorter than the IV makes copyOfRange throw, which ends in the catch.
            val encryptedBytes = combined.copyOfRange(cipher.iv.size, combined.size)

            // The tag length matches the 128 bits used when encrypting. A different key, a wrong
            // IV or altered bytes make doFinal fail authentication, which ends in the catch.
            val decipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, getSecretKey(), GCMParameterSpec(GCM_TAG_LENGTH, iv)) }

            decipher.doFinal(encryptedBytes).decodeToString()
        } catch (e: Exception) {
            Analytics.track(Analytics.EventCategory.KEYSTORE, UsageReporter.exportResult("Error", StackTraces.formatStackTrace(e, 10, 10), "Decrypt", null))
            secretKey = null
            throw CryptoException()
        }
    }

    /**
     * It carries no message or cause; the failure details go only into the Analytics event sent
     * before it is thrown.
     */
    class CryptoException : Exception()
}
