/*
 * Realm-persisted record of one message attachment. One flat object carries the optional fields
 * for every attachment kind: file or media, location, contact, task, meeting and audio with
 * transcription, alongside the channel and message it belongs to. The companion object converts
 * Kotlin member names to persisted field names, but only for the core identifying and timestamp
 * members.
 */
package ws.loops.common.store.realm.model

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.annotations.PersistedName
import io.realm.kotlin.types.annotations.PrimaryKey
import storage.Storable
import app.realm.properties.StorableCompanion
import java.util.UUID

open class RLAttachment : Storable, RealmObject {

	@PrimaryKey
	@PersistedName("_id")
	var id: String = UUID.randomUUID().toString()
	var type: String = "File"
	/**
	 * The empty-string defaults mean an attachment not yet linked to a channel or message is
	 * stored with blank ids, not null.
	 */
	var channelId: String = ""
	var messageId: String = ""

	var fileName: String? = null
	var fileSize: Long? = null
	var fileHash: String? = null
	var videoDuration: Double? = null
	var width: Long? = null
	var height: Long? = null
	var fileExt: String? = null
	var mimeType: String? = null

	var locationName: String? = null
	var locationAddress: String? = null
	/**
	 * Coordinates are kept as strings, not numbers.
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
	var taskIsDueDateTimeSelected: Boolean? = null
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
	var staticAsset: Boolean? = null
	/**
	 * Both timestamps default to 0L until set.
	 */
	var createdAt: Long = 0L
	var updatedAt: Long = 0L

	companion object : StorableCompanion {
		/** Maps a Kotlin member name to the name of its persisted Realm field. */
		override fun persistedName(storableMemberName: String): String {
			// Only six names are accepted, and only "id" is renamed. Any other member, even a
			// declared field such as fileName, throws IllegalArgumentException.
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
	}
}
