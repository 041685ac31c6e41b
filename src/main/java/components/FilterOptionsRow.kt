/*
 * Draws the file-kind filter chips in one horizontally scrolling row. The options' string items
 * are sorted, and each becomes a tappable text chip whose fill, text colour and selected semantics
 * follow whether it is in the selected list. The row keeps no state of its own, so a toggle only
 * shows once the caller passes a new selected list.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import app.collections.ItemList
import app.theme.AppTheme
import app.theme.Dimens

/** The file kinds to filter by, as chips; the chosen ones ([selected]) are filled; a tap hands the kind to [onToggle]. */
@Composable
fun FilterOptionsRow(options: ItemList, selected: ItemList, onToggle: (String) -> Unit) {
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.paddingSmall),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        // Items that are not strings are dropped, and sorting fixes the chip order whatever the
        // options' order: "pdf", "doc" show as doc, pdf.
        for (option in options.items.filterIsInstance<String>().sorted()) {
            // Membership is checked against the selected list's raw items, so a chosen kind must
            // appear there as the same string.
            val chosen = option in selected.items
            val colors = AppTheme.colors
            // The selected semantics let tests and accessibility read the chosen state under the
            // shared "FilesSummaryFilter" tag. The background comes before the padding, so the
            // fill covers the whole padded chip.
            Text(
                option,
                Modifier.testTag("FilesSummaryFilter").semantics { this.selected = chosen }
                    .background(if (chosen) colors.brand.main else colors.surface.secondary, Dimens.chipShape)
                    .clickable { onToggle(option) }
                    .padding(horizontal = Dimens.chipPadding, vertical = Dimens.spaceXs),
                color = if (chosen) colors.surface.primary else colors.text.primary,
                style = AppTheme.typography.caption,
            )
        }
    }
}
