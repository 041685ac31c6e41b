/*
 * A composable function object used as column content that shows one of two UpgradeAccountScreen
 * bodies, chosen by usePrimary. The header path reads onUpgrade, title, onDismiss and onNo, and
 * the dialog path reads isTrial, dialogData, onUpgrade and onYes.
 */
package app.admin.bindings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import components.showActionButton
import ws.loops.common.util.remoteConfig.UpgradeAccountDialogData

internal class UpgradeAccountSheetContent(
    private val usePrimary: Boolean,
    private val onUpgrade: () -> Unit,
    private val title: String,
    private val onDismiss: () -> Unit,
    private val onNo: () -> Unit,
    private val isTrial: Boolean,
    private val dialogData: UpgradeAccountDialogData,
    private val onYes: () -> Unit,
    private val hasActionButton: Boolean
) : @Composable ColumnScope.() -> Unit {
    @Composable
    fun render(sheetState: ColumnScope) {
        if (usePrimary) {
            UpgradeAccountScreen.UpgradeHeader(onUpgrade, title, onDismiss, onNo)
        } else {
            UpgradeAccountScreen.DialogBody(isTrial, dialogData, onUpgrade, onYes)
        }
        // Called after either body, so the action button appears below it in the column.
        if (hasActionButton) {
            showActionButton()
        }
    }

    @Composable
    override fun ColumnScope.invoke() {
        render(this)
    }
}
