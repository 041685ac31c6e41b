/*
 * Stores one attachment per fileId in Realm, with its message links and its file, meeting,
 * location and contact details held as plain fields behind AttachmentModel.
 */
package ws.loops.common.store.realm.model

import domain.AttachmentModel
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey

open class RLAttachment : AttachmentModel, RealmObject {
    /**
     * Each stored record needs a distinct fileId because it is the primary key.
     */
    @PrimaryKey
    var fileId: String = ""
    var channelId: String = ""
    var messageId: String = ""
    var messageAnchorId: String = ""
    var fileName: String = ""
    /**
     * Enum values are saved as their toString text, so readers must turn the string back into the
     * enum, and renaming a constant changes what gets stored.
     */
    var type: String = AttachmentType.ATTACHMENT_TYPE_FILE.toString()
    var actionType: String? = AttachmentMeetingAction.NONE.toString()
    var creatorId: String = ""
    var mediaGroupId: String? = null
    var replyMessageId: String? = null
    var isDeleted: Boolean = false
    var urlPreviewId: String? = null
    var timestamp: Long = 0
    var version2: String = "0"

    var url: String? = null
    var meetingUrl: String? = null
    var meetingLogo: String? = null
    var locationAddress: String? = null
    var fileHash: String? = null
    var meetingDescription: String? = null
    var locationPreviewLink: String? = null
    var locationLongitude: Double? = null
    var locationLatitude: Double? = null
    var fileSize: Int? = null
    var videoDuration: Long? = null
    var contactName: String? = null
    var contactRole: String? = null
    var contactLocation: String? = null
    /**
     * A RealmSet holds each phone number or email at most once, so adding a duplicate leaves the
     * set unchanged.
     */
    var contactPhoneNumbers: RealmSet<String> = realmSetOf()
    var contactEmails: RealmSet<String> = realmSetOf()
    var contactLinkedIn: String? = null
    var contactPublicUserProfileId: String? = null
    var contactCompositeCachePayload: String? = null
}
