package ws.loops.common.store.realm.model

import app.channel.sync.NamedItem
import app.model2.Attachment
import app.model2.AttachmentType
import app.model2.ContactAttachment
import app.model2.FileAttachment
import app.model2.FileAttachmentVariant
import app.model2.LocationAttachment
import app.model2.MeetingAttachment
import app.model2.MeetingSettings
import app.model2.MessageKind
import app.model2.ReplyState
import app.model2.TaskActivity
import app.model2.TaskStatus
import app.model2.VoiceMemo
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.ext.toRealmSet
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.UUID
import model.PlaceholderAttachment
import org.joda.time.DateTime
import parsing.groupPairsBySecond
import parsing.joinPairs
import storage.findById
import storage.findByPrimaryKey

/**
 * One flat row holds every attachment kind. Only the fields of the kind named by type are read,
 * and which of them must be non-null depends on that kind; fields a kind does not use stay null.
 */
open class RLAttachment : ObjectRow<Attachment>, RealmObject {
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

    var contactPhoneNumbers: RealmSet<String> = realmSetOf()

    var contactEmails: RealmSet<String> = realmSetOf()

    var contactRole: String? = null

    var contactLocation: String? = null

    var contactLinkedIn: String? = null

    var contactPublicUserProfileId: String? = null

    var subs: RealmSet<String> = realmSetOf()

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

    var amplitudes: RealmList<Double> = realmListOf()

    var transcription: RealmList<RLTranscriptionWordInfo> = realmListOf()

    var transcriptionStatus: String? = null

    var taskAssignee: RLPublicUserProfile? = null

    var staticAsset: Boolean? = false

    /**
     * Both timestamps stay 0 until assigned.
     */
    var createdAt: Long = 0

    var updatedAt: Long = 0


    /**
     * Task Assignment
     */
    var assignmentId: Long? = null

    override fun toStorable(): Attachment {
        // An unrecognised type string falls back to a placeholder instead of throwing, so rows
        // whose type this build does not know still convert and keep their ids, timestamps and
        // subscribers.
        val kind = AttachmentType.entries.firstOrNull { it.name == type } ?: AttachmentType.Placeholder
        // Times are read as epoch milliseconds; a zero value converts to the 1970 epoch.
        val created = DateTime(createdAt)
        val updated = DateTime(updatedAt)
        // Copied into a fresh list for every attachment kind, including placeholders.
        val subscribers = subs.toList()

        return when (kind) {
            AttachmentType.Placeholder -> PlaceholderAttachment(_id, channelId, messageId, created, updated, subscribers)

            // Name, size, hash and extension are required and throw IllegalStateException when
            // null; mime type, duration and dimensions may be absent. A null staticAsset is false.
            AttachmentType.File -> FileAttachment(
                _id, channelId, messageId, created, updated,
                checkNotNull(fileName) { "File attachment $_id missing name" },
                checkNotNull(fileHash) { "File attachment $_id missing hash" },
                checkNotNull(fileSize) { "File attachment $_id missing size" },
                mimeType,
                checkNotNull(fileExt) { "File attachment $_id missing extension" },
                videoDuration, width, height, staticAsset ?: false, subscribers,
            )

            // Has the same required fields and defaults as a file attachment.
            AttachmentType.GIF -> FileAttachmentVariant(
                _id, channelId, messageId, created, updated,
                checkNotNull(fileName) { "GIF attachment $_id missing name" },
                checkNotNull(fileHash) { "GIF attachment $_id missing hash" },
                checkNotNull(fileSize) { "GIF attachment $_id missing size" },
                mimeType,
                checkNotNull(fileExt) { "GIF attachment $_id missing extension" },
                videoDuration, width, height, staticAsset ?: false, subscribers,
            )

            // Uses the same required file fields as a file attachment. A stored transcription
            // status that matches no MessageKind becomes Failed, while null stays null.
            AttachmentType.VoiceMemo -> VoiceMemo(
                _id, channelId, messageId, created, updated,
                checkNotNull(fileName) { "File attachment $_id missing name" },
                checkNotNull(fileHash) { "File attachment $_id missing hash" },
                checkNotNull(fileSize) { "File attachment $_id missing size" },
                mimeType,
                checkNotNull(fileExt) { "File attachment $_id missing extension" },
                videoDuration,
                amplitudes.map { it.toFloat() },
                transcriptionStatus?.let { status -> MessageKind.entries.firstOrNull { it.name == status } ?: MessageKind.Failed },
                transcription.map { it.id },
                subscribers,
            )

            // Phone numbers and emails are stored as "Label:Value" entries.
            AttachmentType.Contact -> ContactAttachment(
                _id, channelId, messageId, created, updated,
                checkNotNull(contactName) { "Contact attachment $_id missing name" },
                groupPairsBySecond(":", contactPhoneNumbers),
                groupPairsBySecond(":", contactEmails),
                contactRole, contactLocation, contactLinkedIn, contactPublicUserProfileId,
                subscribers,
            )

            // Latitude and longitude are required as strings, with no numeric check here; a
            // missing name or address becomes an empty string.
            AttachmentType.Location -> LocationAttachment(
                _id, channelId, messageId, created, updated,
                locationName ?: "",
                locationAddress ?: "",
                checkNotNull(locationLatitude) { "Location attachment $_id missing latitude" },
                checkNotNull(locationLongitude) { "Location attachment $_id missing longitude" },
                subscribers,
            )

            // The Task and Meeting branches use requireNotNull, so missing fields throw
            // IllegalArgumentException rather than IllegalStateException. The task status must
            // match a TaskStatus name exactly, or first() throws NoSuchElementException; an
            // unknown task action maps to null instead.
            AttachmentType.Task -> {
                val status = requireNotNull(taskStatus) { "task attachment had unexpected null value in taskStatus" }
                TaskActivity(
                    _id, channelId, messageId, created, updated,
                    requireNotNull(taskId) { "task attachment had unexpected null values in taskId" },
                    requireNotNull(taskTitle) { "task attachment had unexpected null value in taskTitle" },
                    taskText,
                    TaskStatus.entries.first { it.name == status },
                    taskDueDate?.let { DateTime(it) },
                    taskIsDueDateTimeSelected,
                    taskAssignee?.toStorable(),
                    taskAction?.let { action -> ReplyState.entries.firstOrNull { it.name == action } },
                    taskParentId,
                    assignmentId,
                    subscribers,
                )
            }

            // Meeting actions are matched against each entry's string, not its enum name.
            AttachmentType.Meeting -> MeetingAttachment(
                _id, channelId, messageId, created, updated,
                requireNotNull(meetingId) { "meeting attachment had unexpected null values in meetingId" },
                requireNotNull(meetingTitle) { "meeting attachment had unexpected null values in meetingTitle" },
                meetingStartDueDate?.let { DateTime(it) },
                meetingUrl,
                meetingAction?.let { action -> MeetingSettings.entries.firstOrNull { it.string == action } },
                subscribers,
            )
        }
    }

    // Copies the fields of the domain attachment into this realm object.
    override fun fromStorable(realm: MutableRealm, item: Attachment, previous: Attachment?) {
        _id = item.id
        channelId = item.channelId
        messageId = item.messageId
        createdAt = item.createdAt.millis
        updatedAt = item.updatedAt.millis
        // Only the branch matching the item's type sets its fields. Fields of other kinds keep
        // their earlier values. Kotlin's when takes the first matching branch, so a more specific
        // type must stay above any type it extends.
        when (item) {
            is FileAttachmentVariant -> {
                type = AttachmentType.GIF.name
                copyFile(item)
            }
            is FileAttachment -> {
                type = AttachmentType.File.name
                copyFile(item)
            }
            is VoiceMemo -> {
                type = AttachmentType.VoiceMemo.name
                fileName = item.name
                fileSize = item.size
                fileHash = item.hash
                mimeType = item.storageKey
                fileExt = item.extension
                videoDuration = item.durationSeconds
                // A missing amplitude list is stored as the same empty default the field starts
                // with, never as null.
                amplitudes = item.waveform?.map { it.toDouble() }?.toRealmList() ?: realmListOf()
                transcriptionStatus = item.recording?.name
            }
            is LocationAttachment -> {
                type = AttachmentType.Location.name
                locationName = item.name
                locationAddress = item.address
                locationLatitude = item.latitude
                locationLongitude = item.longitude
            }
            is ContactAttachment -> {
                type = AttachmentType.Contact.name
                contactName = item.name
                contactPhoneNumbers = joinPairs(":", item.phoneNumbers).toRealmSet()
                contactEmails = joinPairs(":", item.emailAddresses).toRealmSet()
                contactRole = item.firstName
                contactLocation = item.lastName
                contactLinkedIn = item.secondaryId
                contactPublicUserProfileId = item.looperId
            }
            is TaskActivity -> {
                type = AttachmentType.Task.name
                taskId = item.taskId
                taskTitle = item.title
                taskText = item.description
                // Status and action are saved as their names, so renaming one changes what is
                // written. A null action stores null.
                taskStatus = item.status.name
                taskAction = item.assignment?.name
                taskParentId = item.attachmentId
                taskDueDate = item.dueAt?.millis
                taskIsDueDateTimeSelected = item.completed
                // The assignee is looked up in the realm by id rather than copied. No assignee
                // (or none stored) leaves this null.
                taskAssignee = item.assignee?.let { RLPublicUserProfile().findById(realm, it.id) }
                assignmentId = item.sortOrder
            }
            is MeetingAttachment -> {
                type = AttachmentType.Meeting.name
                meetingId = item.meetingId
                meetingTitle = item.title
                meetingStartDueDate = item.scheduledAt?.millis
                meetingUrl = item.joinUrl
                // The meeting action is stored by its string, not its name.
                meetingAction = item.meetingSettings?.string
            }
            else -> type = AttachmentType.Placeholder.name
        }
        // This runs for every attachment kind.
        subs = item.subs.toRealmSet()
    }

    private fun copyFile(item: FileAttachment) {
        fileName = item.name
        fileSize = item.size
        fileHash = item.hash
        mimeType = item.mimeType
        fileExt = item.extension
        videoDuration = item.aspectWidth
        width = item.width
        height = item.height
        staticAsset = item.isPreemptive
    }

    companion object : StorableCompanion {
        /**
         * Lets Java callers use findById as a static method on RLAttachment.
         */
        @JvmStatic
        fun findById(realm: TypedRealm, id: String): RLAttachment? =
            findByPrimaryKey(realm, RLAttachment::class, id)

        /** Maps a Kotlin member name to the name of its persisted Realm field. */
        override fun resolveName(storableMemberName: String): String {
            // Only these members map; any other name throws IllegalArgumentException. "id" is
            // stored as "_id".
            return when (storableMemberName) {
                "id" -> "_id"
                "type" -> "type"
                "channelId" -> "channelId"
                "messageId" -> "messageId"
                "mimeType" -> "mimeType"
                "createdAt" -> "createdAt"
                else -> throw IllegalArgumentException("no conversion found for '$storableMemberName'")
            }
        }

        override fun fromStorable(realm: MutableRealm, item: NamedItem, previous: NamedItem?) =
            RLAttachment().apply { fromStorable(realm, item as Attachment, previous as Attachment?) }
    }
}
