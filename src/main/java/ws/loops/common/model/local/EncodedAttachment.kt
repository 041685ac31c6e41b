/*
 * Attachment metadata record, serializable and identified by its id.
 */
package ws.loops.common.model.local

import shared.Identifiable
import java.io.Serializable

/**
 * Only id is non-null; an attachment built from a bare id string leaves the rest null.
 */
data class EncodedAttachment(
    override val id: String,
    val attachmentUrl: String?,
    val attachmentHash: String?,
    val attachmentExtension: String?,
    val attachmentWidth: Int?,
    val attachmentHeight: Int?,
    val attachmentSize: Long?
): Identifiable, Serializable
