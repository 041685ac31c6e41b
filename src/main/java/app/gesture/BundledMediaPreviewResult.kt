/*
 * Serializable pairing of a cache-status action with the message it concerns.
 */
package app.gesture

import ws.loops.common.model.Message
import java.io.Serializable

data class BundledMediaPreviewResult(
    val action: CacheStatus,
    val message: Message,
) : Serializable
