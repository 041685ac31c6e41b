package ws.loops.common.model

/**
 * A message attachment's file fields, under the names LoopSelectionViewModel reads them by: a file and a voice memo,
 * each with where it is stored (url), its content hash, extension and size in bytes.
 */
sealed interface Attachment {
    interface File : Attachment {
        val id: String
        val url: String
        val hash: String
        val extension: String?
        val size: Long
    }

    interface VoiceMemo : Attachment {
        val url: String
        val hash: String
        val extension: String?
        val size: Long
    }
}
