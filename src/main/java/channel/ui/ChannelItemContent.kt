/*
 * Builds the lambda a lazy list calls for each row: it looks up the channel at the given index,
 * which must lie within items, and works out whether that channel is selected or disabled. It then
 * builds a full-width modifier that draws the highlight and handles clicks through
 * ChannelClickHandler, and passes it with the channel's name and admin data to ChannelHeader. The
 * name is recomputed on every recomposition, while the flags and the modifier are remembered.
 */
package channel.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import app.channel.ExtendedChannel
import app.chat.ui2.channelDisplayName
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import app.theme.ThemeTokens3
import ws.loops.common.model.Channel

// Item content for one row of the channel list, looked up by index.
fun ChannelItemContent(
    items: List<ExtendedChannel>,
    selectedChannels: List<Channel>,
    disabledChannels: List<String>,
    knownLoopersNameMap: LooperNameMap,
    adminIds: ChannelSettings,
    highlightColor: Color,
    onChannelSelected: (Channel) -> Unit,
    onChannelRemoved: (Channel) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val extendedChannel = items[index]
    val channelId = extendedChannel.channelId
    val isSelected = remember(channelId, selectedChannels) {
        // Selection matches by id, not by instance. With selected ids [a, b] and channelId b this
        // gives true, and an empty list gives false.
        selectedChannels.any { it.id == channelId }
    }
    val isDisabled = remember(channelId, disabledChannels) {
        // An exact membership test against string ids. A new list instance, even with equal
        // contents, is a new key and recomputes this.
        disabledChannels.contains(channelId)
    }
    val channelName = channelDisplayName(extendedChannel.channel, knownLoopersNameMap)
    val modifier = remember(isSelected, isDisabled, extendedChannel, onChannelSelected, onChannelRemoved) {
        // Rebuilt when the selection or disabled state, the channel or the callbacks change. The
        // highlight colour captured here is the one current when it was last built.
        Modifier
            .fillMaxWidth()
            .drawBehind(DrawBehindHighlight(highlightColor, isSelected))
            .clickable(
                onClick = ChannelClickHandler(
                    isDisabled = isDisabled,
                    isSelected = isSelected,
                    onChannelSelected = onChannelSelected,
                    extendedChannel = extendedChannel,
                    onChannelRemoved = onChannelRemoved
                )
            )
            .padding(horizontal = ThemeTokens3.dp16, vertical = ThemeTokens3.dp8)
    }
    ChannelHeader(
        modifier = modifier,
        isSelected = isSelected,
        isDisabled = isDisabled,
        channel = extendedChannel.channel,
        adminIds = adminIds,
        isOwner = extendedChannel.isLocal,
        channelName = channelName
    )
}
