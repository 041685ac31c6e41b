/*
 * Composable sheet body that shows a title, the audit entries, then three tappable rows with a
 * divider after the first. The middle row switches its label, icon and handler on showConfirm,
 * choosing onConfirm when it is true and onCancel otherwise. The last row toggles expandedState
 * through a remembered StateToggleAction, so the same action instance is kept across
 * recompositions.
 */
package app.joinrequest

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.admin.ui.AuditLogScreen
import app.channel.UIAuditAction
import app.chat.ui.StateToggleAction
import app.screens.UserNameText
import app.theme.ColorPalette3
import app.theme.PaletteColors
import app.theme.ThemeTokens3
import app.ui.screens2.ScreenComposables
import app.ui5.DividerComposables

class ModalSheetContent(
    val title: String,
    val items: List<UIAuditAction>,
    val onItemClick: (UIAuditAction) -> Unit,
    val onDismiss: () -> Unit,
    val showConfirm: Boolean,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val expandedState: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The alignment modifier is computed once and reused across recompositions.
        val modifier = remember { with(scope) { Modifier.align(T0.b_2.Y) } }

        UserNameText(
            modifier = modifier,
            text = title
        )
        AuditLogScreen.renderAuditLogs(items, onItemClick)
        val red = ColorPalette3.accent1
        // The first and second rows use top and bottom rounded corners respectively, so together
        // they read as one grouped block around the divider.
        ScreenComposables.ClickableLabelRow(
            labelResId = 2131886488,
            iconRes = 2131231281,
            tint = red,
            clip = ThemeTokens3.cornerTop16,
            onClick = onDismiss
        )
        DividerComposables.ColoredBox(
            modifier = a_2.x(
                d_2.e(Modifier, 1f),
                ThemeTokens3.dp16,
                0f,
                2
            )
        )
        ScreenComposables.ClickableLabelRow(
            labelResId = if (showConfirm) 2131886440 else 2131886856,
            iconRes = if (showConfirm) 2131231416 else 2131231322,
            tint = red,
            clip = ThemeTokens3.cornerBottom16,
            onClick = if (showConfirm) onConfirm else onCancel
        )
        // Tinted with the outline colour rather than the accent used by the rows above.
        ScreenComposables.ClickableLabelRow(
            modifier = a_2.x(Modifier, 0f, ThemeTokens3.dp16, 1),
            labelResId = 2131887186,
            iconRes = 2131231377,
            tint = PaletteColors.outline,
            clip = ThemeTokens3.cornerShape16,
            onClick = remember { StateToggleAction(expandedState, 23) }
        )
    }
}
