/*
 * Holds the standard and URL-safe Base64 alphabets as UTF-8 byte arrays; only the standard one is
 * public.
 */
package bytes

import okio.ByteString.Companion.encodeUtf8

object Base64 {
    @JvmField
    val STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
    private val URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()
}
