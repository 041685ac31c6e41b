package app.media4

/** Who may read a stored asset; each visibility has its own storage bucket. */
enum class Visibility {
    Public,
    Private,
}

/** The folder that a stored asset belongs to: its owner is a channel, a profile or an organization. */
enum class AssetContainer {
    Channel,
    Profile,
    Organization,
}

/** Download URLs of the assets kept in the app's storage buckets (the layout of FileAttachment's public assets). */
object StorageUrlBuilder {
    /** e.g. https://firebasestorage.googleapis.com/v0/b/example-prod-public-v1/o/profile%2F<ownerId>%2F<assetId>.jpg?alt=media */
    fun buildStorageUrl(
        assetId: String,
        ownerId: String,
        visibility: Visibility,
        assetContainer: AssetContainer,
        assetExt: String?,
    ): String {
        val bucket = "example-prod-${visibility.name.lowercase()}-v1"
        val path = "${assetContainer.name.lowercase()}%2F$ownerId%2F$assetId.$assetExt"
        return "https://firebasestorage.googleapis.com/v0/b/$bucket/o/$path?alt=media"
    }
}
