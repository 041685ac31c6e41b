/*
 * An imported contact's profile details, with organization info and import source, and a way to
 * find its profile image.
 */
package app.model2

import app.channel.sync.NamedItem
import app.media4.AssetContainer
import app.media4.Visibility
import app.media4.buildStorageUrl
import java.io.Serializable
import org.joda.time.DateTime

data class Contact(
  val id: String,
  val name: String,
  val phoneNumber: String,
  val email: String,
  val role: String,
  val location: String,
  val linkedIn: String,
  val profileImageId: String,
  val updatedAt: DateTime,
  val createdAt: DateTime,
  val organization: OrganizationInfo?,
  val status: ImportSource
) : Serializable, NamedItem {

  /**
   * The label is the id, not the name, so two contacts with the same name still get separate
   * labels.
   */
  override fun label(): String = id

  /**
   * Returns null when no image id is set. Otherwise it builds a public URL in the Profile
   * container with a jpg extension. For example, image id "abc" becomes buildStorageUrl("abc", id,
   * Public, Profile, "jpg").
   */
  fun getProfileImageUrl(): String? {
    // The contact's own id is the owner part of the storage path.
    val profileId = id
    if (profileImageId.isNotEmpty()) {
      return buildStorageUrl(profileImageId, profileId, Visibility.Public, AssetContainer.Profile, "jpg")
    }
    return null
  }

  override fun toString(): String =
    "PublicUserProfile(id=$id, name=$name, phoneNumber=$phoneNumber, email=$email, role=$role, location=$location, " +
      "linkedIn=$linkedIn, profileImageId=$profileImageId, updatedAt=$updatedAt, createdAt=$createdAt, " +
      "organization=$organization, status=$status)"

}
