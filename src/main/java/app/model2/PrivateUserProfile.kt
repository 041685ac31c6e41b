package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

/**
 * Item label is the profile id, not messagingId. Setup progress is held in accountSetupTasks and
 * accountSetupStartedAt.
 */
data class PrivateUserProfile(
  val id: String,
  val messagingId: String,
  val pushTokens: List<PushToken>,
  val oAuthAuthenticatedPlatforms: List<String>,
  val categories: List<String>,
  val unreadChannelIds: List<String>,
  val starredChannelIds: List<String>,
  val pinnedChannelIds: List<String>,
  val accountSetupTasks: List<String>,
  val workweek: List<String>,
  val accountSetupStartedAt: DateTime,
  val updatedAt: DateTime,
  val createdAt: DateTime
) : Serializable, NamedItem {
  override fun label(): String = id
}
