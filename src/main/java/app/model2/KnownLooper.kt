/*
 * Links a name to a public user profile id under its own separate id, with timestamps. The label
 * returns that own id, not the profile id.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

data class KnownLooper(

  val id: String,

  val name: String,

  val publicUserProfileId: String,

  val createdAt: DateTime,

  val updatedAt: DateTime

): Serializable, NamedItem {

  override fun label(): String {
    return id
  }
}
