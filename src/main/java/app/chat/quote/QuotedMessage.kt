/*
 * Renders a quoted voice attachment as a waveform visualizer beside a fixed-width box that holds
 * its formatted duration, but only when the metadata reports the file cached and its URI has a
 * path. The visualizer's width comes from the screen width, and the duration feeds both the
 * visualizer and the label text. Click and seek get empty handlers, so the quote cannot be played
 * or scrubbed here.
 */
package app.chat.quote

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import audio.SingleSpeakerVisualizer
import app.chat.messages.CacheStatus
import format.formatDuration
import messages.voiceMemo
import app.channel.MessageMetadata
import theme.Dimens
import theme.appColors
import theme.appTypography
import ws.loops.common.model.Message

/**
 * Being a top-level value, one modifier instance is shared by every call.
 */
val durationBoxModifier = Modifier.width(Dimens.quoteDurationWidth).fillMaxHeight(1f)

@Composable
fun QuotedMessage(quotedMessage: Message, metadata: MessageMetadata? = null) {
    val configuration = LocalConfiguration.current
    val containerWidth by remember { derivedStateOf { configuration.screenWidthDp } }
    // Null metadata or null file metadata leaves cacheStatus null, so the Cached check below fails
    // and nothing is drawn.
    val fileMetadata = metadata?.fileMetadata
    val cacheStatus = fileMetadata?.cacheStatus

    // Only a cached voice attachment with a local file is shown
    if (cacheStatus == CacheStatus.Cached && fileMetadata?.uri?.path != null) {
        // This is remembered per quoted message, so it is recomputed when the message changes. A
        // missing voice memo shows as 0.0 seconds.
        val duration = remember(quotedMessage) { quotedMessage.voiceMemo()?.durationSeconds ?: 0.0 }
        // Width is a fraction of the screen width: on a 360 dp screen, 360 / 2.5 gives 144 dp.
        val visualizerModifier = remember {
            Modifier.width((containerWidth / 2.5f).dp)
                .padding(start = Dimens.quotePadding, top = Dimens.quotePadding, bottom = Dimens.quotePadding)
        }

        SingleSpeakerVisualizer(
            modifier = visualizerModifier,
            waveform = quotedMessage.voiceMemo()?.chunkIds,
            duration = duration,
            onClick = remember { {} },
            onSeek = remember { { _: Double -> } },
        )
        // The box's width comes from Dimens and it fills the available height, so the centred
        // label sits in the middle of that space.
        Box(modifier = durationBoxModifier) {
            // This is formatted once per duration and recomputed when the duration changes.
            val durationText = remember(duration) { formatDuration(duration) }
            Text(
                text = durationText,
                modifier = Modifier.align(Alignment.Center),
                color = appColors().text.primary,
                textAlign = TextAlign.Center,
                style = appTypography().durationLabel,
            )
        }
    }
}
