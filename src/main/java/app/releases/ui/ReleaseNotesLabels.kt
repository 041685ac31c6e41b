/*
 * Supplies a composable label lambda, run inside a button's RowScope, for the dialog's close
 * button.
 */
package app.releases.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ws.loops.app.R

/** The release notes dialog's button labels. */
object ReleaseNotesLabels {
    /**
     * Resolves R.string.close during composition.
     */
    val close: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
}
