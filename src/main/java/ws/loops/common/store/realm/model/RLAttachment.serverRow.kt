/*
 * Holds one attachment record as a flat set of mutable properties, with no methods. Every property
 * has an initializer, so the class can be built with no arguments and then filled by assignment.
 * Only id, type, createdAt and isSecured are non-null. All other properties start as null. Nothing
 * here checks values or keeps related properties consistent with each other.
 */
package ws.loops.common.store.realm.model

import Ad.h_2
import Ad.j_2
import Sj.ObjectRow

/**
 * Extends ObjectRow and implements j_2. Because every property is a public var, any holder of an
 * instance can change any field.
 */
class RLAttachment : ObjectRow, j_2 {
  /**
   * Non-null, so reads need no null check, unlike most properties below.
   */
  var id: String = ""

  /**
   * An instance whose type is never assigned reads as "File".
   */
  var type: String = "File"

  var homogenizedThumbnailLink: String? = null

  var originalFileLink: String? = null

  var type2: String? = null

  var duration: Long? = null

  var title: String? = null

  var channelId: String? = null

  var owner: RLPublicUserProfile? = null

  var text: String? = null

  /**
   * Non-null Long that stays 0L until assigned, so 0L cannot be told apart from a real value of
   * zero.
   */
  var createdAt: Long = 0L

  var attachmentDate: Long? = null

  var isSecured: Boolean = false

  /**
   * Stays null until a container is assigned, so null and an empty container are distinct states.
   */
  var reaction: h_2<String>? = null

  var mentionedContacts: h_2<String>? = null

  var subItemsCount: Long? = null

  var dueDate: String? = null

  var assignee: RLPublicUserProfile? = null

  var isDueDateTimeSelected: Boolean? = null

  var parentId: String? = null

  var isCompleted: Boolean? = null

  /**
   * needsSync, needsSync2, needsSync3 and needsSync4 are four independent properties with no link
   * between them in this class.
   */
  var needsSync: String? = null

  var startDueDate: Long? = null

  var meetingTitle: String? = null

  var meetingAction: String? = null

  var meetingGroupId: String? = null

  var contactPublicUserId: String? = null

  var emailAddress: String? = null

  var isExternal: Boolean? = null

  var meetingPicture: String? = null

  var meetingIsOwner: Boolean? = null

  var scheduledStartDate: Long? = null

  var startTime: Long? = null

  var meetingStartDueDate: Long? = null

  var scheduledEndDate: Long? = null

  var endTime: Long? = null

  var calendarEventId: String? = null

  var numberOfParticipant: Int? = null

  var isArrived: Boolean? = null

  var wazeMeetingId: String? = null

  var meetingUrl: String? = null

  var channelParticipantType: String? = null

  var waveformTemplate: h_2<Int>? = null

  /**
   * Separate from duration; assigning one leaves the other unchanged.
   */
  var duration2: Long? = null

  var waveformData: h_2<Int>? = null

  var originalFileId: String? = null

  var pdfFileId: String? = null

  var voiceNoteUploadProgress: Double? = null

  var voiceNoteUploadingFilePath: String? = null

  var audioNoteLocalUrl: String? = null

  /**
   * The only list property whose elements are RLContentData objects; the others hold String, Int
   * or Double.
   */
  var pdfData: h_2<RLContentData>? = null

  var contactPublicUserProfileId: String? = null

  var userStatus: String? = null

  var largeThumbnailLink: String? = null

  var smallThumbnailLink: String? = null

  var waveformUrl: String? = null

  var summary: String? = null

  var transcript: String? = null

  var taskId: String? = null

  var taskText: String? = null

  var taskSubItemsCount: Long? = null

  var taskDueDate: Long? = null

  var taskAssignee: RLPublicUserProfile? = null

  var taskIsDueDateTimeSelected: Boolean? = null

  var taskParentId: String? = null

  var taskIsCompleted: Boolean? = null

  var contactPresenceStatus: String? = null

  var customPresenceStatusKey: String? = null

  var displayName: String? = null

  var pictureUrl: String? = null

  var placeholderBackgroundColor: Int? = null

  var needsSync2: String? = null

  /**
   * Capitalized names are ordinary properties and are accessed exactly as spelled.
   */
  var Subject: String? = null

  var ReceivedOn: String? = null

  var ReceivedFrom: String? = null

  var Link: String? = null

  var ReplyToAddress: String? = null

  var DeepLinkHeight: Int? = null

  var ThumbnailUri: String? = null

  var DeepLinkWidth: Int? = null

  var TaskNic: String? = null

  var meetingTranscript: String? = null

  var meetingAttachmentDate: Long? = null

  /**
   * Holds Double elements, while waveformTemplate and waveformData hold Int.
   */
  var amplitudes: h_2<Double>? = null

  var calendarEventType: String? = null

  var fcmId: String? = null

  var fcmToken: String? = null

  var userProfileId: String? = null

  var emailSubject: String? = null

  var meetingTranscription: String? = null

  var taskTitle: String? = null

  var needsSync3: String? = null

  var meetingDateTime: String? = null

  var meetingGroupName: String? = null

  var needsSync4: String? = null

  var taskAction: String? = null

  var text2: String? = null

  var officeId: String? = null

  var nextActionText: String? = null

  var assigneeId: String? = null

  var ddiId: String? = null

  /**
   * Like the other optional identifiers, this stays null until set.
   */
  var externalUserId: String? = null
}
