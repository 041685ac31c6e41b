package ws.loops.common.store.realm.model

import Ad.h_2
import Ad.j_2
import domain.AttachmentModel
import java.util.UUID

/**
 * Realm model of an attachment. Reads and writes of the persisted properties go
 * through the realm object reference once the object is managed.
 */
class RLAttachment : AttachmentModel, j_2 {

    var taskStatus: String? = null

    var taskSubItemsCount: Long? = null

    /**
     * Never null; a new attachment starts with an empty caption, unlike the nullable fields around
     * it.
     */
    var caption = ""

    var owner: RLPublicUserProfile? = null

    /**
     * Starts at 0 until a value is assigned.
     */
    var updatedAt: Long = 0

    var videoDuration: Double? = null

    var width: Int? = null

    var isTaskDueDateTimeSelected: Boolean? = null

    var taskNotifications: h_2<RLTaskNotification>? = null

    // Persisted under the name "_id"; new objects get a random identifier.
    var _id: String = UUID.randomUUID().toString()
}
