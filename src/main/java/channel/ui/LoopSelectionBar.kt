/*
 * Draws a one-line bar that sums up the chosen channels: a send icon, a label and a round forward
 * button that calls onDoneClick. The label lists the channels' names, or shows a string resource
 * when nothing is selected, and is recomputed only when the selection, the name map or the context
 * changes. The enabled flag only affects the button.
 */
package channel.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.collections.LooperNameMap
import app.ui.screens3.ChannelTextMapper
import app.theme.AppShapes
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.util2.ActionButton
import com.bumptech.glide.f_2
import app.channel2.Icon
import kotlin.jvm.internal.p_2
import ws.loops.common.model.Channel

@Composable
fun renderSelectionBar(
    selectedChannels: List<Channel>,
    enabled: Boolean,
    knownLoopersNameMap: LooperNameMap,
    onDoneClick: () -> Unit,
) {
    val context = LocalContext.current
    // Sized forward button, tagged for lookup in tests.
    val forwardModifier = remember {
        // remember with no keys keeps this one instance for as long as the bar stays in
        // composition.
        f_2.s0(Modifier.size(ThemeTokens3.dp56), "LoopSelectionForwardButton")
    }
    val rowModifier = remember { Modifier.padding(horizontal = ThemeTokens3.dp16) }
    // For two channels that map to "A" and "B" this gives "A, B". Each name comes from
    // ChannelTextMapper, built from the name map, the context and 1.
    val selectionText = remember(selectedChannels, knownLoopersNameMap, context) {
        if (selectedChannels.isEmpty()) {
            // An empty selection shows this title instead of an empty label.
            context.getString(R.string.context_menu_title)
        } else {
            selectedChannels.joinToString(
                separator = ", ",
                transform = ChannelTextMapper(knownLoopersNameMap, context, 1)
            )
        }
    }
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = p_2.s(R.drawable.ic_send_icon),
            contentDescription = null,
            modifier = paddingModifier,
            tint = ThemeTokens2.getColorScheme().c.a,
        )
        // weight(1f) gives the label the space left by the icon and the button, and the one-line
        // ellipsis keeps a long list of names from pushing the button out of the row.
        Text(
            text = selectionText,
            modifier = textModifier.weight(1f),
            color = ThemeTokens2.getColorScheme().c.a,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeTokens2.getElevationTokens().d(),
        )
        // The text is empty, so the button shows only the arrow icon, and it passes enabled
        // through to ActionButton.
        ActionButton(
            modifier = forwardModifier,
            text = "",
            shape = AppShapes.round,
            onClick = onDoneClick,
            enabled = enabled,
            iconPainter = p_2.s(R.drawable.baseline_arrow_forward_24),
        )
    }
}

/**
 * Top-level modifier that every bar reuses.
 */
val paddingModifier = Modifier.padding(ThemeTokens3.dp2)

/**
 * weight(1f) is chained onto this shared value at each composition, which returns a new modifier
 * and leaves the shared one unchanged.
 */
val textModifier = ThemeTokens3.paddingRow
