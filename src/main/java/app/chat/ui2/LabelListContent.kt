/*
 * Renders a list in one of two forms, chosen by mode. Mode 0 reads items as MessageReaction values
 * and shows one bordered, clickable chip holding each distinct reaction once, plus a total count
 * when any reaction repeats. Any other mode reads items as numbers holding string resource ids and
 * shows each as a clickable white label. In mode 0 onSelect receives the total reaction count;
 * otherwise it receives the tapped item's index. Items that don't match the mode's cast throw a
 * ClassCastException.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed
import androidx.compose.ui.util.fastMap
import app.model2.MessageReaction
import app.theme.Dimens
import app.theme.ThemeTokens
import app.ui.modifier.clickableSemantic
import app.ui.text.ReactionText

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LabelListContent(
    mode: Int,
    items: List<Any>,
    onSelect: (Int) -> Unit
) {
    when (mode) {
        0 -> {
            val reactions = items
            // The distinct list is recomputed only when the items list changes, and distinctBy
            // keeps the order of first appearance.
            val distinctReactions: List<String> = remember(reactions) {
                reactions.fastMap { (it as MessageReaction).reaction }
                    .distinctBy { it }
            }
            // For example, reactions [A, A, B] give distinct [A, B]; because 2 differs from 3, a
            // counter "3" is shown. Reactions [A, B] show no counter.
            val showCounter = distinctReactions.size != reactions.size
            val background = ThemeTokens.colorScheme.surface.primary
            val border = ThemeTokens.colorScheme.outline
            // Chip with an outer border colour, a border-sized inset and the inner background
            val chipModifier = remember(border, background) {
                // Modifiers apply from outer to inner, so the border fill, the border-width
                // padding and the inner background must stay in this order, or the ring of border
                // colour disappears.
                Modifier
                    .padding(horizontal = Dimens.itemSpacing)
                    .offset(y = reactionChipOffset)
                    .shadow(reactionChipElevation, Dimens.chipShape)
                    .background(border, Dimens.chipShape)
                    .padding(Dimens.borderWidth)
                    .background(background, Dimens.chipShape)
                    .padding(horizontal = Dimens.horizontalPadding)
            }
            // The click target is the whole chip rather than a single reaction, so the callback
            // cannot tell which reaction was tapped.
            FlowRow(
                modifier = chipModifier.clickableSemantic(
                    {
                        // In this mode the argument is the number of reactions, not an index.
                        onSelect(reactions.size)
                    },
                    true
                ),
                horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
            ) {
                distinctReactions.fastForEach { reaction ->
                    ReactionText(
                        text = reaction,
                        style = ThemeTokens.typography.body
                    )
                }
                if (showCounter) {
                    ReactionText(
                        text = reactions.size.toString(),
                        style = ThemeTokens.typography.body,
                        color = ThemeTokens.colorScheme.content.primary
                    )
                }
            }
        }
        else -> {
            // Each item is cast to Number and used as a string resource id.
            items.fastForEachIndexed { index, item ->
                val labelId = (item as Number).toInt()
                // The Box is clickable across the whole 24 dp row, so taps beside the text also
                // select this index.
                Box(
                    modifier = Modifier
                        .padding(horizontal = Dimens.listItemPadding)
                        .height(24.dp)
                        .clickable {
                            onSelect(index)
                        },
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The text carries its own clickable semantics that call onSelect with the
                    // same index as the Box.
                    Text(
                        modifier = Modifier.clickableSemantic(
                            {
                                onSelect(index)
                            },
                            true
                        ),
                        text = stringResource(labelId),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = ThemeTokens.typography.label
                    )
                }
            }
        }
    }
}
