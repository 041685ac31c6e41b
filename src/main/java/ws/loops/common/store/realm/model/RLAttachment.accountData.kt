/*
 * A Realm object keeps every attachment kind in one flat row, and a string type tag decides which
 * nullable field groups hold data; toAttachment reads that tag and builds the matching domain
 * model. Fields that a kind needs are checked with checkNotNull or requireNotNull, so a malformed
 * row throws during conversion instead of yielding a partial model. Enum-like columns are stored
 * as text and resolved back by lookup. Realm collections are copied into plain lists when the
 * model is built.
 */
package ws.loops.common.store.realm.model

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PrimaryKey
import app.model2.Attachment
import app.model2.AttachmentType
import app.model2.ContactAttachment
import app.model2.FileAttachment
import app.model2.FileAttachmentVariant
import app.model2.LocationAttachment
import app.model2.MeetingAttachment
import app.model2.MeetingSettings
import model.PlaceholderAttachment
import app.model2.Rating
import app.model2.ReplyState
import app.model2.TaskActivity
import app.model2.TaskStatus
import model.TranscriptionStatus
import app.model2.VoiceMemo
import org.joda.time.DateTime
import parsing.groupPairsBySecond
import schema.AccountData

/**
 * Implements AccountData through toAttachment; one class serves all attachment kinds, so most
 * fields are null or empty for any given row.
 */
class RLAttachment : AccountData, RealmObject {

    /**
     * Primary key, so two stored rows cannot share an objectId.
     */
    @PrimaryKey
    var objectId: String = ""

    var channelId: String = ""

    var messageId: String = ""

    /**
     * Compared by exact, case-sensitive match against AttachmentType entry names; a value such as
     * "file" matches nothing and converts to a Placeholder.
     */
    var type: String = "File"

    /**
     * Milliseconds since the epoch, handed to DateTime(Long) at conversion; updatedAt is read the
     * same way.
     */
    var createdAt: Long = 0L

    var updatedAt: Long = 0L

    /**
     * Read only by the Contact branch.
     */
    var contactPublicUserProfileId: String? = null

    /**
     * Read only by the Task branch, where it becomes itemGroupId.
     */
    var parentId: String? = null

    /**
    File attachment
     */

    var fileName: String? = null

    /**
     * Name, size, hash and extension are required by the File, VoiceMemo and GIF branches; a null
     * in any of them throws IllegalStateException naming the objectId.
     */
    var fileHash: String? = null

    var fileSize: Long? = null

    /**
     * Optional in every branch that reads it and passed through unchanged.
     */
    var videoDuration: Double? = null

    var width: Int? = null

    var height: Int? = null

    var fileExt: String? = null

    var mimeType: String? = null

    /**
     * A null here becomes false in the File and GIF models.
     */
    var staticAsset: Boolean? = null

    /**
    Location Attachment
     */

    var locationName: String? = null

    var locationAddress: String? = null

    /**
     * Latitude and longitude are kept as strings and are required for Location, while name and
     * address are optional there.
     */
    var locationLatitude: String? = null

    var locationLongitude: String? = null

    /**
    Contact Attachment
     */

    var contactName: String? = null

    /**
     * Passed with ":" as separator to groupPairsBySecond, like contactEmails; as a set, identical
     * entries are stored once.
     */
    var contactPhoneNumbers: RealmSet<String> = realmSetOf()

    // 'Label: Value'
    var contactEmails: RealmSet<String> = realmSetOf()

    var contactRole: String? = null

    var contactLocation: String? = null

    var contactLinkedIn: String? = null

    var needsSync: String? = null

    /**
     * Voice Memo Attachment
     */
    var transcription: RealmList<RLTranscriptionWordInfo> = realmListOf()

    /**
     * Copied to a plain list for the VoiceMemo model.
     */
    var amplitudes: RealmList<Double> = realmListOf()
    /**
     * New rows start as Pending; at conversion a null stays null, and a name that no
     * TranscriptionStatus entry matches becomes Failed.
     */
    var transcriptionStatus: String? = TranscriptionStatus.Pending.name

    /**
     * Task Attachment
     */

    var taskId: String? = null

    var taskTitle: String? = null

    var taskText: String? = null

    /**
     * Must hold the exact name of a TaskStatus entry: null fails requireNotNull, and an unmatched
     * name makes first throw NoSuchElementException.
     */
    var taskStatus: String? = null

    /**
     * Resolved by ReplyState entry name; an unmatched value yields a null taskAction instead of an
     * error.
     */
    var taskAction: String? = null

    /**
     * Milliseconds; null gives no due date.
     */
    var dueDate: Long? = null

    /**
     * Linked profile object, converted with its own toPublicUserProfile.
     */
    var assignee: RLPublicUserProfile? = null

    var isDueDateTimeSelected: Boolean? = null

    /**
     * Meeting Attachment
     */

    var meetingId: String? = null

    var meetingTitle: String? = null

    var meetingUrl: String? = null

    var meetingStartDueDate: Long? = null

    /**
     * Resolved against each MeetingSettings entry's string property, not its name, so the stored
     * text must equal that property.
     */
    var meetingAction: String? = null

    /**
     * Task Assignment
     */

    var assignmentId: Long? = null

    /**
     * Copied into the model's subscriber list; the Placeholder model takes it under the name subs.
     */
    var subs: RealmSet<String> = realmSetOf()

    /**
     * Resolves the stored type tag to an AttachmentType, then copies the fields of that kind into
     * a new model object. The common fields (id, channel, message, timestamps and subscribers) go
     * into every model. Throws if the row lacks a field its kind requires.
     */
    override fun toAttachment(): Attachment {
        // Unknown or misspelled tags fall back to Placeholder, so only a known type reaches the
        // strict branches.
        val nty = AttachmentType.entries.firstOrNull { it.name == type } ?: AttachmentType.Placeholder

        // The when has no else branch and is used as an expression, so adding an AttachmentType
        // entry without a branch here fails to compile.
        return when (nty) {
            // Needs no kind-specific fields, so a row with an unknown tag still converts.
            AttachmentType.Placeholder -> {
                PlaceholderAttachment(
                    id = objectId,
                    channelId = channelId,
                    messageId = messageId,
                    createdAt = DateTime(createdAt),
                    updatedAt = DateTime(updatedAt),
                    subs = subs.toList()

                )
            }

            AttachmentType.File -> {
                FileAttachment(
                    id = objectId,
                    channelId = channelId,
                    messageId = messageId,
                    createdAt = DateTime(createdAt),
                    updatedAt = DateTime(updatedAt),
                    fileName = checkNotNull(fileName) { "File attachment $objectId missing name" },
                    fileSize = checkNotNull(fileSize) { "File attachment $objectId missing size" },
                    fileHash = checkNotNull(fileHash) { "File attachment $objectId missing hash" },
                    mimeType = mimeType,
                    fileExt = checkNotNull(fileExt) { "File attachment $objectId missing extension" },
                    videoDuration = videoDuration,
                    width = width,
                    height = height,
                    staticAsset = staticAsset ?: false,
                    subscribers = subs.toList()

                )
            }

            // Reuses the file checks and their "File attachment" messages. Each transcription word
            // becomes a Rating, with its id passed as word.
            AttachmentType.VoiceMemo -> {
                VoiceMemo(
                    id = objectId,
                    channelId = channelId,
                    messageId = messageId,
                    createdAt = DateTime(createdAt),
                    updatedAt = DateTime(updatedAt),
                    fileName = checkNotNull(fileName) { "File attachment $objectId missing name" },
                    fileSize = checkNotNull(fileSize) { "File attachment $objectId missing size" },
                    fileHash = checkNotNull(fileHash) { "File attachment $objectId missing hash" },
                    mimeType = mimeType,
                    fileExt = checkNotNull(fileExt) { "File attachment $objectId missing extension" },
                    videoDuration = videoDuration,
                    ratings = transcription.map { word ->
                        Rating(
                            word = word.id,
                            text = word.text,
                            startTime = word.startTime,
                            confidence = word.confidence
                        )
                    },
                    transcriptionStatus = transcriptionStatus?.let { status ->
                        TranscriptionStatus.entries.firstOrNull { it.name == status } ?: TranscriptionStatus.Failed
                    },
                    amplitudes = amplitudes.toList(),
                    subscribers = subs.toList()

                )
            }

            // Contact name is the only required contact field.
            AttachmentType.Contact -> {
                ContactAttachment(
                    id = objectId,
                    channelId = channelId,
                    messageId = messageId,
                    createdAt = DateTime(createdAt),
                    updatedAt = DateTime(updatedAt),
                    contactName = checkNotNull(contactName) { "Contact attachment $objectId missing name" },
                    contactPhoneNumbers = groupPairsBySecond(":", contactPhoneNumbers),
                    contactEmails = groupPairsBySecond(":", contactEmails),
                    contactRole = contactRole,
                    contactLocation = contactLocation,
                    contactLinkedIn = contactLinkedIn,
                    contactPublicUserProfileId = contactPublicUserProfileId,
                    subscribers = subs.toList()

                )
            }

            AttachmentType.Location -> {
                LocationAttachment(
                    id = objectId,
                    channelId = channelId,
                    messageId = messageId,
                    createdAt = DateTime(createdAt),
                    updatedAt = DateTime(updatedAt),
                    locationName = locationName ?: "",
                    locationAddress = locationAddress ?: "",
                    locationLatitude = checkNotNull(locationLatitude) { "Location attachment $objectId missing latitude" },
                    locationLongitude = checkNotNull(locationLongitude) { "Location attachment $objectId missing longitude" },
                    subscribers = subs.toList()

                )
            }

            AttachmentType.Task -> {
                // Checked before the model is built, so a null status is reported ahead of a
                // missing taskId or taskTitle.
                val status = requireNotNull(taskStatus) {
                    "task attachment had unexpected null value in taskStatus"
                }
                TaskActivity(
                    id = objectId,
                    channelId = channelId,
                    messageId = messageId,
                    createdAt = DateTime(createdAt),
                    updatedAt = DateTime(updatedAt),
                    taskId = requireNotNull(taskId) {
                        "task attachment had unexpected null values in taskId"
                    },
                    taskTitle = requireNotNull(taskTitle) {
                        "task attachment had unexpected null value in taskTitle"
                    },
                    taskCaption = taskText,
                    taskStatus = TaskStatus.entries.first { it.name == status },
                    dueDate = dueDate?.let { DateTime(it) },
                    isDueDateTimeSelected = isDueDateTimeSelected,
                    assignee = assignee?.toPublicUserProfile(),
                    taskAction = taskAction?.let {
                        // Exact name comparison; for example, a stored value that differs from
                        // every ReplyState name only in letter case gives null.
                        ReplyState.entries.firstOrNull { pastTense ->
                            pastTense.name == it
                        }
                    },
                    itemGroupId = parentId,
                    assignmentId = assignmentId,
                    subscribers = subs.toList()
                )
            }

            AttachmentType.Meeting -> {
                MeetingAttachment(
                    id = objectId,
                    channelId = channelId,
                    messageId = messageId,
                    createdAt = DateTime(createdAt),
                    updatedAt = DateTime(updatedAt),
                    meetingId = requireNotNull(meetingId) {
                        "meeting attachment had unexpected null values in meetingId"
                    },
                    meetingTitle = requireNotNull(meetingTitle) {
                        "meeting attachment had unexpected null values in meetingTitle"
                    },
                    meetingStartDueDate = meetingStartDueDate?.let { DateTime(it) },
                    meetingUrl = meetingUrl,
                    meetingAction = meetingAction?.let {
                        // Matching is on the string property, the same rule the meetingAction
                        // field follows.
                        MeetingSettings.entries.firstOrNull { mu ->
                            mu.string == it
                        }
                    },
                    subscribers = subs.toList()
                )
            }

            // A GIF row needs the same fields as File but builds a FileAttachmentVariant, and its
            // error messages say GIF.
            AttachmentType.GIF -> {
                FileAttachmentVariant(
                    id = objectId,
                    channelId = channelId,
                    messageId = messageId,
                    createdAt = DateTime(createdAt),
                    updatedAt = DateTime(updatedAt),
                    fileName = checkNotNull(fileName) { "GIF attachment $objectId missing name" },
                    fileSize = checkNotNull(fileSize) { "GIF attachment $objectId missing size" },
                    fileHash = checkNotNull(fileHash) { "GIF attachment $objectId missing hash" },
                    mimeType = mimeType,
                    fileExt = checkNotNull(fileExt) { "GIF attachment $objectId missing extension" },
                    videoDuration = videoDuration,
                    width = width,
                    height = height,
                    staticAsset = staticAsset ?: false,
                    subscribers = subs.toList()

                )
            }
        }
    }
}
