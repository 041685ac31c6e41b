package app.sync

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import app.auth.DispatcherProvider
import app.media2.NotificationHelper
import app.model2.Avatar
import kotlinx.coroutines.withContext
import ws.loops.app.core.LoopsNotificationActivity

/**
 * Publishes channels as long-lived conversation shortcuts; a message notification names its
 * channel's shortcut by the channel id.
 */
class ChatShortcutManager(private val dispatcherProvider: DispatcherProvider) {
    /** The avatar is loaded on the io dispatcher, since its image may come from the network. */
    suspend fun createChannelShortcut(context: Context, avatar: Avatar?, channelId: String, name: String) = withContext(dispatcherProvider.io) {
        val person = NotificationHelper.buildPerson(channelId, name, avatar, channelId, context)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(channelId), context, LoopsNotificationActivity::class.java)
        val shortcut = ShortcutInfoCompat.Builder(context, channelId)
            .setShortLabel(name.ifEmpty { channelId })
            .setLongLived(true)
            .setPerson(person)
            .setIcon(person.icon)
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }

    /** At the session's start, the channels' shortcuts that are still published are published again. */
    suspend fun update(context: Context) = withContext(dispatcherProvider.io) {
        ShortcutManagerCompat.updateShortcuts(context, ShortcutManagerCompat.getDynamicShortcuts(context))
    }

    /** An archived channel's shortcut goes. */
    fun removeShortcut(context: Context, channelId: String) = ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(channelId))

    /** Logout takes every channel's shortcut down. */
    fun removeAll(context: Context) = ShortcutManagerCompat.removeAllDynamicShortcuts(context)
}
