/*
 * Returns the SHA-256 of a file, read fully into memory, as lowercase hex.
 */
package app.util2

import java.io.File
import java.security.MessageDigest

suspend fun fileSha256(file: File): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val fileBytes = file.readBytes()
    return digest.digest(fileBytes).fold("") { str, it -> str + "%02x".format(it)}
}
