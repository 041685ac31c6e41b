/*
 * Draws a single-row top bar that keeps no state of its own. The caller supplies the selection,
 * the title resource and the back action, and each recomposition shows whichever title fits the
 * current selection.
 */
package summary

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.collections.FileIdSet
import app.theme.AppTheme
import app.theme.Dimens

/** The files summary's top bar: back, and the title, or the number of selected files while some are selected. */
@Composable
fun FilesSummaryHeader(selectedIds: FileIdSet, titleRes: Int, onBack: () -> Unit) {
    // Only the end is padded, which leaves the back button at the start edge. The items are
    // centred vertically so the icon and the text line up.
    Row(Modifier.fillMaxWidth().padding(end = Dimens.horizontalPadding), verticalAlignment = Alignment.CenterVertically) {
        @Suppress("DEPRECATION")
        IconButton(onClick = onBack, modifier = Modifier.testTag("FilesSummaryBack")) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = AppTheme.colors.icon)
        }
        // An empty set shows the title resource; with three files selected, the text is just "3".
        Text(
            text = if (selectedIds.isEmpty()) stringResource(titleRes) else selectedIds.size.toString(),
            style = AppTheme.textStyles.heading,
            color = AppTheme.colors.text.primary,
        )
    }
}
