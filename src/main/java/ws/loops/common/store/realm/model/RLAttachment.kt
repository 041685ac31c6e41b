package ws.loops.common.store.realm.model

import Ad.h_2
import Ad.j_2
import Ad.k_2
import com.bumptech.glide.d_2
import app.ui.util2.b_2
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import app.dispatch2.D0
import app.dispatch2.E_2
import app.dispatch2.p0_2
import outcome.WriteOutcome
import query.RealmLookup
import app.realm.properties.ObjectRow

open class RLAttachment : ObjectRow, j_2 {
    /**
     * Each new instance gets a fresh random UUID as its key, and findById matches on this value.
     */
    @PrimaryKey
    var _id: String = UUID.randomUUID().toString()

    /**
     * New attachments default to the "File" type.
     */
    var type: String = "File"

    /**
     * Defaults to an empty string, not null, so a new attachment links to no channel or message
     * until these are set.
     */
    var channelId: String = ""

    var messageId: String = ""

    var fileName: String? = null

    var fileSize: Long? = null

    var fileHash: String? = null

    var videoDuration: Double? = null

    var width: Int? = null

    var height: Int? = null

    var fileExt: String? = null

    var mimeType: String? = null

    var locationName: String? = null

    var locationAddress: String? = null

    /**
     * Coordinates are stored as strings, not numbers.
     */
    var locationLatitude: String? = null

    var locationLongitude: String? = null

    var contactName: String? = null

    var contactPhoneNumbers: k_2<String> = d_2.J0()

    var contactEmails: k_2<String> = d_2.J0()

    var contactRole: String? = null

    var contactLocation: String? = null

    var contactLinkedIn: String? = null

    var contactPublicUserProfileId: String? = null

    var subs: k_2<String> = d_2.J0()

    var taskId: String? = null

    var taskTitle: String? = null

    var taskText: String? = null

    var taskStatus: String? = null

    var taskDueDate: Long? = null

    var taskAction: String? = null

    var taskParentId: String? = null

    /**
     * Nullable, yet it defaults to false rather than null, as staticAsset does.
     */
    var taskIsDueDateTimeSelected: Boolean? = false

    var taskSubItemsCount: Long? = null

    var meetingId: String? = null

    var meetingTitle: String? = null

    var meetingStartDueDate: Long? = null

    var meetingUrl: String? = null

    var meetingAction: String? = null

    var amplitudes: h_2<Double> = b_2.y0()

    var transcription: h_2<RLTranscriptionWordInfo> = b_2.y0()

    var transcriptionStatus: String? = null

    var taskAssignee: RLPublicUserProfile? = null

    var staticAsset: Boolean? = false

    /**
     * Both timestamps stay 0 until assigned.
     */
    var createdAt: Long = 0

    var updatedAt: Long = 0

    // Runs the write in a realm transaction; any failure is returned as a failed Result.
    open suspend fun write(
        realm: hd.d_2,
        firstMap: Map<*, *>,
        secondMap: Map<*, *>,
        thirdMap: Map<*, *>
    ): Result<WriteOutcome> = runCatching {
        (realm as D0).h(p0_2(this@RLAttachment, this@RLAttachment, firstMap, secondMap, thirdMap, 12))
            .getOrThrow() as WriteOutcome
    }

    companion object {
        /**
         * Lets Java callers use findById as a static method on RLAttachment.
         */
        @JvmStatic
        fun findById(realm: E_2, id: String): RLAttachment? =
            RealmLookup.findByPrimaryKey(realm, RLAttachment::class, id) as RLAttachment?
    }
}
