/*
 * Renders one item row as a Compose column: an optional history indicator, an optional label, a
 * row holding a selection icon, quantity controls and a duration caption, then the item body
 * through itemRow and finally a status line. All inputs are fixed constructor values, and invoking
 * the instance as a composable draws them. The count shown comes from countSupplier while selected
 * and from the quantities map otherwise. The quantity callbacks are wrapped so that each change
 * also clears the shared scope state.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.channel.MessageMetadata
import app.chat.controls.QuantityControl
import app.chat.messages.CacheStatus
import app.model2.MessageKind
import app.model2.MessageStatus2
import app.settings.BrushHolder
import app.theme.Dimens
import app.theme.ThemeTokens2

class ItemRowContent(
    val showIndicator: Boolean,
    val label: String?,
    val quantities: Map<String, Int>,
    val itemId: String,
    val item: MessageKind,
    val options: List<String>,
    val selected: Boolean,
    val onChange: (String) -> Unit,
    val countSupplier: (() -> Int)?,
    val subtitle: String,
    val subtitleStyle: MessageStatus2,
    val labelStyle: BrushHolder,
    val onClick: () -> Unit,
    val choices: List<ActionChoice>?,
    val media: MessageMetadata?,
    val ratio: Double,
    val onIncrement: (Int) -> Unit,
    val onRemove: () -> Unit,
    val scope: MutableState<InputAttachment2?>,
    ) {
    @Composable
    operator fun invoke(modifier: Dp, sliderWidth: Dp): Unit {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            if (showIndicator) {
                HistoryIndicator()
            }

            label?.let {
                LabelText(
                    modifier = labelModifier,
                    text = it,
                    style = labelStyle,
                )
            }

            Row(
                modifier = rowModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The drawable switches between two resources depending on selected, and a click
                // on the icon calls onClick.
                app.chat.messages.Icon(
                    painter = painterResource(if (selected) 2131231361 else 2131231368),
                    tint = ThemeTokens2.colors.content.primary,
                    modifier = iconModifier,
                    contentDescription = null,
                    onClick = onClick
                )

                // Quantity controls show when there are choices or when the file is cached on disk
                if (!choices.isNullOrEmpty()
                    || ((media?.fileMetadata?.cacheStatus == CacheStatus.Cached) && media.fileMetadata?.uri?.path != null)) {
                    // Remembered without keys so the padding and weight modifier is built once;
                    // the weight lets the controls take the row width left over by the icon and
                    // caption.
                    val qmod = remember { Modifier.padding(vertical = Dimens.verticalPadding).weight(weight = 1f, fill = true) }
                    val supplier = remember(selected, countSupplier, quantities, itemId) {
                        {
                            // While selected, the count is read live from countSupplier, or 0 when
                            // the supplier is null; otherwise it is looked up in quantities by
                            // itemId, or 0 when absent. For example, if the row is unselected,
                            // quantities is {"a" to 3} and itemId is "a", this gives 3.
                            if (selected) countSupplier?.invoke() ?: 0 else quantities[itemId] ?: 0
                        }
                    }
                    // Each change is forwarded to onIncrement and then clears scope, which drops
                    // any pending attachment; the lambda is rebuilt only when onIncrement changes.
                    val qDec = remember(onIncrement) {
                        { value: Int -> onIncrement(value); scope.value = null }
                    }
                    // This mirrors the change wrapper: it calls onRemove and then clears scope.
                    val qRemove = remember(onRemove) {
                        { onRemove(); scope.value = null }
                    }

                    QuantityControl(
                        modifier = qmod,
                        text = choices,
                        ratio = ratio,
                        inc = supplier,
                        dec = qDec,
                        remove = qRemove,
                    )
                }

                // Reading the count here makes it a remember key, so the caption is recomputed
                // whenever the supplied count changes.
                val count = countSupplier?.invoke()
                val durationText = remember(selected, count, ratio) {
                    // When selected, the supplied count is divided by 1000 before formatting, so
                    // 4500 becomes 4.5; when not selected, ratio is formatted as it is.
                    formatDuration(if (selected) (countSupplier?.invoke()?.toDouble() ?: 0.0) / 1000 else ratio)
                }
                Text(
                    text = durationText,
                    modifier = textContent,
                    color = ThemeTokens2.colors.content.primary,
                    textAlign = TextAlign.Center,
                    style = ThemeTokens2.typography.caption
                )
            }

            // Here the counter always comes from quantities, defaulting to 0, even while selected,
            // unlike the supplier used by the quantity controls.
            itemRow(item, options, selected = selected, counter = (quantities[itemId]?:0), onChange, countSupplier)

            StatusText(modifier = subtitleSlot, text = subtitle, style = subtitleStyle)
        }
    }
}
