/*
 * Stores one profile's settings for one channel, including an optional mute end time, as a
 * serializable record.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

data class ChannelSetting(

  val id: String,

  val channelId: String,

  val profileId: String,

  val mutedUntil: Long?,

  val createdAt: DateTime,

  val updatedAt: DateTime,

  val subs: List<String>,

  ): Serializable, NamedItem {

  /**
   * The label is the setting's own id, not the channel or profile id.
   */
  override fun label(): String {
    return id
  }
}
