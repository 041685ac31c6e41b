/*
 * Hosts the scrollable channel list. It builds the row content from its inputs and hands it, with
 * the caller's scroll state, to LazyListHost with fixed bottom padding.
 */
package channel.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.channel.ExtendedChannel
import app.collections.ChannelSettings
import app.collections.LooperNameMap
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.lazy2.AppDefaults
import app.ui.lazy2.LazyListHost
import ws.loops.common.model.Channel

@Composable
fun renderChannelRow(
    scrollState: AppDefaults,
    channels: List<ExtendedChannel>,
    selectedChannels: List<Channel>,
    disabledChannels: List<String>,
    adminIds: ChannelSettings,
    knownLoopersNameMap: LooperNameMap,
    onAddChannel: (Channel) -> Unit,
    onRemoveChannel: (Channel) -> Unit,
) {
    // Read on every composition and used as a remember key below, so a change of theme colour
    // rebuilds the content.
    val highlightColor = ThemeTokens2.getColorScheme().m.b
    val listModifier = remember { Modifier.fillMaxSize() }
    // Keyed on every argument passed below, so the content lambda stays the same instance across
    // recompositions until any of them changes. Callbacks that are new on each call rebuild it
    // every time.
    val content = remember(
        channels,
        selectedChannels,
        disabledChannels,
        knownLoopersNameMap,
        adminIds,
        highlightColor,
        onRemoveChannel,
        onAddChannel
    ) {
        ChannelListContent(
            items = channels,
            selectedChannels = selectedChannels,
            disabledChannels = disabledChannels,
            knownLoopersNameMap = knownLoopersNameMap,
            adminIds = adminIds,
            highlightColor = highlightColor,
            onRemoveChannel = onRemoveChannel,
            onAddChannel = onAddChannel,
        )
    }

    LazyListHost(
        modifier = listModifier,
        state = scrollState,
        contentPadding = PaddingValues(bottom = bottomPadding),
        verticalArrangement = ThemeTokens3.iconSizeLarge,
        content = content,
    )
}

/**
 * Fixed space after the last item, applied as content padding and shared by every call.
 */
val bottomPadding: Dp = 356.dp
