package app.widgets

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM for encrypted request and response bodies. The key is the SHA-256 of a fixed project
 * string; each message gets a fresh 12-byte IV, written before the ciphertext, all Base64 text.
 */
object CipherUtils {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_SIZE = 12
    private const val TAG_BITS = 128
    private val key = SecretKeySpec(
        MessageDigest.getInstance("SHA-256").digest("elvenix-sdk/body-cipher/v1".toByteArray(Charsets.UTF_8)),
        "AES"
    )

    /**
     * singleLine true gives one line of Base64; false breaks it into lines of 76 characters.
     */
    @JvmStatic
    fun encrypt(text: String, singleLine: Boolean): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        val flags = if (singleLine) Base64.NO_WRAP else Base64.DEFAULT
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)), flags)
    }

    /**
     * Reads either form that encrypt writes. Text that was not encrypted with this key throws.
     */
    @JvmStatic
    fun decrypt(text: String?): String? {
        if (text == null) return null
        val bytes = Base64.decode(text, Base64.DEFAULT)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
    }
}
