package app.search

import app.collections.LooperNameMap
import app.ui.ChannelUiHelpers
import app.ui.isSpecialChannel
import app.model2.CompletedNotification
import app.model2.Notification2
import app.model2.PublicUserProfile
import com.bumptech.glide.d_2
import java.util.UUID
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.StateFlow
import logging2.AppLogger
import ws.loops.app.viewModel.mediaPreview.MediaPreviewSession
import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel
import ws.loops.common.model.Channel

/**
 * The completed-tasks list's rows, from the done tasks, the searched contact and the channel (the three flows that
 * TodoSearchPersonResultViewModel combines); `app/ui/categories/TodoSuspendLambda.kt`'s type 3 is its compiled form.
 * With a contact: the top-level tasks of the loops that the signed-in user and the contact share, a header row
 * (a [CompletedNotification]) before each run of tasks by the contact or by someone else. With only a channel: its
 * top-level tasks. With neither: null. The compiled form re-sorted the tasks with a comparator that no file declares
 * (`TaskComparator(model, 12)`), so the query's order stands.
 */
class TodoSearchPersonResult(private val viewModel: TodoSearchPersonResultViewModel) :
    suspend (List<Notification2>, PublicUserProfile?, Channel?) -> ImmutableList<Notification2>? {

    override suspend fun invoke(tasks: List<Notification2>, contact: PublicUserProfile?, channel: Channel?): ImmutableList<Notification2>? {
        if (contact != null) {
            // The loops of the tasks that both the signed-in user and the searched contact are members of.
            val sharedChannelIds = ArrayList<String>()
            for (task in tasks) {
                val channelResult = viewModel.channelProvider.getChannel(task.channelId)
                channelResult.exceptionOrNull()?.let { AppLogger.error("Failed to get channel for task: $task", it) }
                val members = channelResult.getOrNull()?.members ?: continue
                val userIsMember = members.any { it.id == (d_2.c ?: "") }
                val contactIsMember = members.any { it.id == viewModel.searchQuery }
                if (userIsMember && contactIsMember) {
                    sharedChannelIds.add(task.channelId)
                }
            }
            val matching = tasks.filter { sharedChannelIds.contains(it.channelId) && it.replyToId == null }
            val rows = ArrayList<Notification2>()
            val context = viewModel.context
            var group: Int? = null
            for (task in matching) {
                // 1 when the author is missing or is not the searched id, 0 when it is.
                val authorIsOther = if (task.author?.id != viewModel.searchQuery) 1 else 0
                if (group == null || group != authorIsOther) {
                    group = authorIsOther
                    val format = context.getString(if (authorIsOther == 0) 2131886220 else 2131886623).uppercase()
                    rows.add(CompletedNotification(UUID.randomUUID().toString(), format.format(contact.name), task.updatedAt, task.createdAt))
                }
                rows.add(task)
            }
            return rows.toImmutableList()
        }
        if (channel != null) {
            return tasks.filter { it.replyToId == null }.toImmutableList()
        }
        return null
    }
}

/** The known loopers' names (by id) as the session holds them: the view model's `sessionProvider.profileState`. */
val MediaPreviewSession.profileState: StateFlow<LooperNameMap> get() = settingsFlow

/** A loop that the signed-in user may open from the list (the helper's name for [isSpecialChannel]). */
fun ChannelUiHelpers.isChannelValid(channel: Channel): Boolean = channel.isSpecialChannel
