/*
 * Keeps one message attachment of any kind in a single flat record: a type string plus nullable
 * columns for files, voice memos, locations, contacts, tasks and meetings. fromDomain first copies
 * the id, channel, message and timestamps, then branches on the item's concrete class to set the
 * type and that kind's columns, and finally copies subs. Columns that belong to other kinds are
 * left as they were, so a reused record keeps their earlier values. The previous argument is never
 * read, and task assignees are resolved through the realm passed in.
 */
package ws.loops.common.store.realm.model

import Ad.h_2
import Ad.j_2
import Ad.k_2
import com.bumptech.glide.d_2
import app.ui.util2.b_2
import domain.AttachmentItem
import domain.BasicAttachment
import app.model2.ContactAttachment
import app.model2.FileAttachment
import domain.GifAttachment
import app.model2.LocationAttachment
import app.model2.MeetingAttachment
import domain.TaskAttachment
import domain.VoiceMemoAttachment
import app.dispatch2.E_2
import mapping.DomainMappable
import util.splitBy
import java.util.UUID

class RLAttachment : DomainMappable<AttachmentItem>, j_2 {
    /**
     * A new record gets a random UUID string as its key; fromDomain replaces it with item.id.
     */
    var _id: String = UUID.randomUUID().toString()
    var channelId: String = ""
    var messageId: String = ""
    /**
     * fromDomain writes "GIF", "File", "VoiceMemo", "Location", "Contact", "Task" or "Meeting"
     * here; a BasicAttachment keeps whatever value the record already held.
     */
    var type: String = "File"

    var fileName: String? = null

    var fileSize: Long? = null

    var fileExt: String? = null

    var mimeType: String? = null

    var fileHash: String? = null

    /**
     * fromDomain never writes aspectRatio.
     */
    var aspectRatio: Int? = null
    var width: Int? = null
    var height: Int? = null

    var staticAsset: Boolean? = null

    /**
     * Only the voice memo branch fills this.
     */
    var amplitudes: h_2<Double> = b_2.y0()

    var videoDuration: Double? = null

    // Location attachment
    var locationName: String? = null
    var locationAddress: String? = null
    /**
     * Coordinates are stored as the strings the item carries, with no numeric parsing.
     */
    var locationLatitude: String? = null
    var locationLongitude: String? = null

    // Contact Attachment
    var contactName: String? = null
    var contactPhoneNumbers: k_2<String> = d_2.J0()
    var contactEmails: k_2<String> = d_2.J0()
    var contactRole: String? = null
    var contactLocation: String? = null
    var contactLinkedIn: String? = null
    var contactPublicUserProfileId: String? = null

    // Task activity
    var title: String? = null
    var text: String? = null

    var taskId: String? = null
    var taskStatus: String? = null
    var taskAction: String? = null
    var taskDueDate: Long? = null
    var isCompleted: Boolean? = null
    var taskSubItemsCount: Long? = null
    var taskParentId: String? = null
    var taskAssignee: RLPublicUserProfile? = null

    // Meeting activity
    var meetingId: String? = null
    var meetingTitle: String? = null
    var meetingStartDueDate: Long? = null
    var meetingUrl: String? = null
    var meetingAction: String? = null
    var subs: k_2<String> = d_2.J0()

    var caption: String? = null

    /**
     * fromDomain never writes the owner.
     */
    var owner: RLPublicUserProfile? = null

    /**
     * fromDomain writes neither field; a task's due date goes to taskDueDate as millis instead.
     */
    var dueDate: String? = null
    var needsSync: String? = null

    /**
     * Both timestamps are stored as the millis of the item's time values.
     */
    var createdAt: Long = 0

    var updatedAt: Long = 0

    // Copies the fields of the domain attachment into this realm object
    override fun fromDomain(realm: E_2, item: AttachmentItem, previous: AttachmentItem?) {
        _id = item.id
        channelId = item.channelId
        messageId = item.messageId
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
        // Only the first matching branch runs, so the order of the checks decides the kind of an
        // item that matches more than one.
        when (item) {
            is GifAttachment -> {
                type = "GIF"
                fileName = item.fileName
                fileSize = item.fileSize
                fileExt = item.fileExt
                mimeType = item.mimeType
                videoDuration = item.videoDuration
                fileHash = item.fileHash
                width = item.width
                height = item.height
                staticAsset = item.staticAsset
            }
            is FileAttachment -> {
                type = "File"
                fileName = item.fileName
                fileSize = item.fileSize
                fileExt = item.fileExt
                mimeType = item.mimeType
                videoDuration = item.videoDuration
                fileHash = item.fileHash
                width = item.width
                height = item.height
                staticAsset = item.staticAsset
            }
            is VoiceMemoAttachment -> {
                type = "VoiceMemo"
                fileName = item.fileName
                fileSize = item.fileSize
                fileExt = item.fileExt
                mimeType = item.mimeType
                videoDuration = item.videoDuration
                fileHash = item.fileHash
                // If the item has no amplitudes, the field gets b_2.y0(), which is also its
                // default.
                amplitudes = item.amplitudes?.let { b_2.I0(it) } ?: b_2.y0()
            }
            is LocationAttachment -> {
                type = "Location"
                locationName = item.name
                locationAddress = item.address
                locationLatitude = item.latitude
                locationLongitude = item.longitude
            }
            is ContactAttachment -> {
                type = "Contact"
                contactName = item.name
                // Phone numbers and e-mails arrive joined by ':'
                contactPhoneNumbers = b_2.J0(splitBy(":", item.phoneNumbers))
                contactEmails = b_2.J0(splitBy(":", item.emails))
                contactRole = item.role
                contactLocation = item.location
                contactLinkedIn = item.linkedIn
                contactPublicUserProfileId = item.publicUserProfileId
            }
            is TaskAttachment -> {
                type = "Task"
                taskId = item.taskId
                title = item.title
                text = item.text
                // The status is stored by its enum name, and a missing action leaves taskAction
                // null.
                taskStatus = item.status.name
                taskAction = item.action?.name
                taskParentId = item.parentId
                // With no due date, taskDueDate becomes null.
                taskDueDate = item.dueDate?.millis
                // Only the assignee's id is used; it is resolved against the realm on a new
                // RLPublicUserProfile, and with no assignee the field becomes null.
                taskAssignee = item.assignee?.let { RLPublicUserProfile().resolve(realm, it.id) }
                isCompleted = item.isCompleted
                taskSubItemsCount = item.subItemsCount
            }
            is MeetingAttachment -> {
                type = "Meeting"
                meetingId = item.meetingId
                meetingTitle = item.title
                meetingStartDueDate = item.startDate?.millis
                meetingUrl = item.url
                // Meeting actions are stored by their value property, unlike task actions, which
                // use the enum name.
                meetingAction = item.action?.value
            }
            is BasicAttachment -> Unit
        }
        // Runs after the branch for every kind, so subs are refreshed even for a BasicAttachment.
        subs = b_2.J0(item.subs)
    }
}
