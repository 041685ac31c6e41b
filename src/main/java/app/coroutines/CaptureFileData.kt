/*
 * Serializable pair of a capture URI string and its capture type.
 */
package app.coroutines

import java.io.Serializable

data class CaptureFileData(
    val uri: String,
    val type: CaptureType,
) : Serializable
