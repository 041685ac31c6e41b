/*
 * Lays out the media quality choice as two rows built on the same modifier; the caller holds the
 * chosen quality in hdSelected and changes it through onHdrSelected.
 */
package app.sheet

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ws.loops.app.R

/** The sheet's two qualities, the chosen one marked: standard (compressed) and HD ([hdSelected]). */
@Composable
internal fun MediaQualityOptions(modifier: Modifier, onHdrSelected: (Boolean) -> Unit, hdSelected: Boolean) {
    // This row is marked exactly when HD is not chosen, so one of the two rows is always marked.
    TitleSubtitleRow(
        modifier = modifier.clickable { onHdrSelected(false) },
        title = stringResource(R.string.media_quality_standard),
        subtitle = stringResource(R.string.media_quality_standard_subtitle),
        enabled = !hdSelected,
    )
    TitleSubtitleRow(
        modifier = modifier.clickable { onHdrSelected(true) },
        title = stringResource(R.string.media_quality_hd),
        subtitle = stringResource(R.string.media_quality_hd_subtitle),
        enabled = hdSelected,
    )
}
