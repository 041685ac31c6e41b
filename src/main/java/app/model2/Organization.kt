/*
 * Organization record labeled by its id. It offers read-only aliases for the name and id and a
 * logo URL derived from logoId.
 */
package app.model2

import app.channel.sync.NamedItem
import app.media4.AssetContainer
import app.media4.StorageUrlBuilder
import app.media4.Visibility
import java.io.Serializable
import org.joda.time.DateTime

data class Organization(
    val id: String,
    val name: String,
    val logoId: String?,
    val createdAt: DateTime,
    val updatedAt: DateTime,
) : Serializable, NamedItem {
    override fun label() = id

    /** The organization's title, as the edit organization screens read it. */
    val organizationName: String get() = name
    val organizationId: String get() = id

    /**
     * Null when logoId is null or empty. Otherwise it is a public JPEG in the organization's
     * storage, with the organization id as owner.
     */
    val logoUrl: String?
        get() = if (logoId.isNullOrEmpty()) {
            null
        } else {
            StorageUrlBuilder.buildStorageUrl(
                assetId = logoId,
                ownerId = id,
                visibility = Visibility.Public,
                assetContainer = AssetContainer.Organization,
                assetExt = "jpg",
            )
        }
}
