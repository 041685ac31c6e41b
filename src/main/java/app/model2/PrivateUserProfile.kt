/*
 * One account's private state: push tokens, linked OAuth platforms, category and channel id lists,
 * setup tasks, workweek hours and timestamps.
 */
package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime
import ws.loops.common.model.AccountSetupTask
import ws.loops.common.model.WorkingHours

/**
 * As a data class it compares and copies by all of these fields, lists included.
 */
data class PrivateUserProfile(
  val id: String,
  val messagingId: String,
  val pushTokens: List<PushToken>,
  val oAuthAuthenticatedPlatforms: List<OAuthAuthenticatedPlatform>,
  val categories: List<String>,
  val unreadChannelIds: List<String>,
  val starredChannelIds: List<String>,
  val pinnedChannelIds: List<String>,
  val accountSetupTasks: List<AccountSetupTask>,
  val workweek: List<WorkingHours>,
  val accountSetupStartedAt: DateTime,
  val updatedAt: DateTime,
  val createdAt: DateTime
) : Serializable, NamedItem {
  /**
   * The label is the id, which keeps it stable when other fields change.
   */
  override fun label(): String = id
}
