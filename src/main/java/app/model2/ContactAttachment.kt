/*
 * Models a contact card attached to a message, always passed to the base class as a contact
 * attachment. The shorter constructor serves callers without lastName or secondaryId and sets both
 * to null. The display name prefers what LooperNameMap returns for looperId and otherwise uses the
 * stored name. The image URL points to a private JPEG asset in the channel's storage.
 */
package app.model2

import app.collections.LooperNameMap
import app.media4.AssetContainer
import app.media4.StorageUrlBuilder
import app.media4.Visibility
import org.joda.time.DateTime

/**
 * Contact card on a message whose attachment type is always AttachmentType.Contact. Contact details may be
 * null, but name is always set.
 */
class ContactAttachment(
    id: String,
    channelId: String,
    messageId: String,
    createdAt: DateTime,
    updatedAt: DateTime,
    val name: String,
    val phoneNumbers: Map<String, String>?,
    val emailAddresses: Map<String, String>?,
    val firstName: String?,
    val lastName: String?,
    val secondaryId: String?,
    val looperId: String?,
    subs: List<String>,
) : Attachment(
    id = id,
    type = AttachmentType.Contact,
    channelId = channelId,
    messageId = messageId,
    createdAt = createdAt,
    updatedAt = updatedAt,
    subs = subs,
) {
    constructor(
        id: String,
        channelId: String,
        messageId: String,
        createdAt: DateTime,
        updatedAt: DateTime,
        name: String,
        phoneNumbers: Map<String, String>?,
        emailAddresses: Map<String, String>?,
        firstName: String?,
        looperId: String?,
        subs: List<String>,
    ) : this(
        id = id,
        channelId = channelId,
        messageId = messageId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        name = name,
        phoneNumbers = phoneNumbers,
        emailAddresses = emailAddresses,
        firstName = firstName,
        lastName = null,
        secondaryId = null,
        looperId = looperId,
        subs = subs,
    )

    /**
     * Falls back to name when looperId is null or the map returns null for it. For example, a
     * looperId that is not in the map yields name.
     */
    fun getDisplayName(knownLoopersNameMap: LooperNameMap): String =
        looperId?.let { knownLoopersNameMap.get(it) } ?: name

    /**
     * The attachment id is the asset id and channelId is the owner, so the image is stored under
     * the channel and not the message.
     */
    fun getImageUrl() = StorageUrlBuilder.buildStorageUrl(
        assetId = id,
        ownerId = channelId,
        visibility = Visibility.Private,
        assetContainer = AssetContainer.Channel,
        assetExt = "jpg",
    )
}
