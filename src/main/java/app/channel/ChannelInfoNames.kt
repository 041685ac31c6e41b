package app.channel

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.collections.LooperNameMap
import com.bumptech.glide.d_2
import ws.loops.common.model.Channel

/** The icon of the personal workspace info's pin switch (a placeholder: the core icon set has no pin). */
@Composable
fun adminIcon(): ImageVector = Icons.Filled.Star

/**
 * The name a channel is shown under: its own name, else its other members' names (as [names] know them), first names
 * only when [firstNamesOnly]; a chat with oneself goes by the user's name.
 */
fun channelDisplayName(channel: Channel, names: LooperNameMap?, context: Context, firstNamesOnly: Boolean): String {
    if (channel.name.isNotBlank()) return channel.name
    val members = channel.members.filter { it.id != d_2.c }.ifEmpty { channel.members }
    return members.map { names?.get(it.id)?.takeIf(String::isNotBlank) ?: it.name }
        .joinToString(", ") { if (firstNamesOnly) it.substringBefore(' ') else it }
}
