/*
 * Groups a list of public profiles under one id, with creation and update times; the label is that
 * id.
 */
package app.model2

import app.channel.sync.NamedItem
import org.joda.time.DateTime

data class Identity(

  val id: String,

  val myPublicProfiles: List<PublicUserProfile>,

  val updatedAt: DateTime,

  val createdAt: DateTime

): NamedItem {

  override fun label(): String {
    return id
  }
}
