/*
 * Holds the compressed standard and HD copies of a media file as observable flows, along with two
 * maps whose non-null values are channel ids. sendPreemptiveMessages marks every listed channel
 * read, standard map first, and only afterwards deletes both compressed files. Equality, hashing
 * and text form cover all four fields.
 */
package app.mediapreview

import kotlinx.coroutines.flow.MutableStateFlow
import ws.loops.common.messaging.api.MessageProvider
import java.io.File

class CompressedFileData {
    val compressedFile: MutableStateFlow<File?>
    val compressedHDFile: MutableStateFlow<File?>
    var preemptiveMessagesMap: Map<String, String?>
    var preemptiveHDMessagesMap: Map<String, String?>

    constructor() {
        val file = MutableStateFlow<File?>(null)
        val hdFile = MutableStateFlow<File?>(null)
        this.compressedFile = file
        this.compressedHDFile = hdFile
        val map = emptyMap<String, String?>()
        this.preemptiveMessagesMap = map
        // Both maps start as the same empty read-only map; they are replaced as a whole, never
        // mutated in place.
        this.preemptiveHDMessagesMap = map
    }

    /**
     * getOrThrow rethrows the first failed markChannelRead, which stops the remaining channels and
     * skips the file deletion. Null map values are skipped, not treated as failures.
     */
    suspend fun sendPreemptiveMessages(messageProvider: MessageProvider) {
        for (remove in preemptiveMessagesMap.values) {
            if (remove != null) {
                messageProvider.markChannelRead(remove).getOrThrow()
            }
        }
        for (remove2 in preemptiveHDMessagesMap.values) {
            if (remove2 != null) {
                messageProvider.markChannelRead(remove2).getOrThrow()
            }
        }
        // The delete results are ignored, and both flows keep pointing at the now-deleted files.
        compressedFile.value?.delete()
        compressedHDFile.value?.delete()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is CompressedFileData) return false
        if (compressedFile != obj.compressedFile) return false
        if (compressedHDFile != obj.compressedHDFile) return false
        if (preemptiveMessagesMap != obj.preemptiveMessagesMap) return false
        return preemptiveHDMessagesMap == obj.preemptiveHDMessagesMap
    }

    override fun hashCode(): Int {
        // Combines the four field hashes in field order with a multiplier of 31, matching the
        // fields compared in equals.
        return ((((compressedFile.hashCode() * 31) + compressedHDFile.hashCode()) * 31) + preemptiveMessagesMap.hashCode()) * 31 + preemptiveHDMessagesMap.hashCode()
    }

    override fun toString(): String {
        return "CompressedFileData(compressedFile=$compressedFile, compressedHDFile=$compressedHDFile, preemptiveMessagesMap=$preemptiveMessagesMap, preemptiveHDMessagesMap=$preemptiveHDMessagesMap)"
    }
}
