/*
 * Defines a Realm-persisted record for one attachment, identified by a string id and indexed for
 * lookups by deckId and senderId. Meeting, location, media, upload and contact details all sit as
 * nullable columns on this single row, so each row fills only the groups that apply.
 */
package ws.loops.common.store.realm.model

import io.realm.kotlin.ext.realmSetOf
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey
import app.realm.properties.ObjectRow

open class RLAttachment(): ObjectRow, RealmObject {
    /**
     * Realm requires primary keys to be unique, so inserting a second object with an existing id
     * fails unless an update policy is used.
     */
    @PrimaryKey open var id: String = ""

    /**
     * The index speeds equality queries on deckId at the cost of slightly slower writes.
     */
    @Index
    open var deckId: String? = null

    open var objId: String? = null

    @Index
    open var senderId: String? = null

    open var contentCreatedAt: Long? = null
    open var contentUpdatedAt: Long? = null
    open var referenceId: String? = null
    var meetingId: String? = null
    var meetingAction: String? = null
    var meetingUrl: String? = null
    open var meetingNotes: String? = null
    var meetingStartDueDate: Long? = null
    var meetingTitle: String? = null
    var locationName: String? = null
    var locationAddress: String? = null
    var locationLatitude: String? = null
    var locationLongitude: String? = null
    open var url: String? = null
    open var medium: String? = null
    open var mimeType: String? = null
    open var externalMeta: String? = null

    /**
     * Nullable so that an unset dimension stays distinct from zero.
     */
    open var height: Int? = null
    open var width: Int? = null
    open var durationMs: Int? = null
    open var paths: String? = null
    open var retryEvent: String? = null
    open var errorMessage: String? = null
    open var storageUrl:String? = null
    open var fileName:String? = null
    open var fileExt: String? = null
    /**
     * As a set, this keeps each string once, so adding a duplicate has no effect.
     */
    open var subs = realmSetOf<String>()
    open var body: String? = null

    open var contactRole: String? = null
    /**
     * Contact slots are numbered columns: up to three public profile ids and two of each other
     * kind.
     */
    open var contactPublicUserProfileId1: String? = null
    open var contactPublicUserProfileId2: String? = null
    open var contactPublicUserProfileId3: String? = null
    open var contactUserProfileId1: String? = null
    open var contactUserProfileId2: String? = null
    open var contactPersonId1: String? = null
    open var contactPersonId2: String? = null
    open var contactPhone1: String? = null
    open var contactPhone2: String? = null
    open var contactEmails1: String? = null
    open var contactEmails2: String? = null
    open var contactPhoneLabels1: String? = null
    open var contactPhoneLabels2: String? = null
    open var contactEmailsLabels1: String? = null
    open var contactEmailsLabels2: String? = null

    open var contactPhotoUri: String? = null
    open var contactFacebook: String? = null
    open var contactLinkedIn: Long? = null
    open var contactWhatsApp: String? = null
}
