package filters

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
import app.collections.FileIdSet
import app.collections.LooperNameMap
import app.model2.PublicUserProfile
import app.theme.AppTheme
import app.theme.Dimens
import ws.loops.common.model.Channel

/**
 * The summary's active search: the loop and the sender it is narrowed to (a sender's name from [names] when known), and
 * [extensions], the file kinds it offers; a tap on the loop or the sender drops the search ([onDismiss]).
 */
@Composable
fun ActiveFiltersRow(
    channel: Channel?,
    user: PublicUserProfile?,
    extensions: FileIdSet,
    names: LooperNameMap,
    onDismiss: () -> Unit,
) {
    if (channel == null && user == null) return
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.paddingSmall),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        val labels = listOfNotNull(channel?.name, user?.let { names[it.id] ?: it.name })
        for (label in labels) {
            Text("$label ✕", Modifier.testTag("FilesSummaryActiveFilter").clickable(onClick = onDismiss),
                color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
        }
        if (extensions.isNotEmpty()) {
            Text(extensions.sorted().joinToString(" "), color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption)
        }
    }
}
