/*
 * Builds a sheet body with a title, an optional description, up to three text-button actions and
 * an optional trailing composable slot, invoked like a function during composition. All three
 * buttons report through the single onAction callback with distinct DialogActions codes
 * (AFI_CONFIRM, AFI_LEAVE_SAVE, AFI_LEAVE_DONT_SAVE), so the caller switches on that integer. Each
 * shown button is preceded by its own ItemSeparator, so a separator never appears without a button
 * after it.
 */
package app.callbacks4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import app.theme.ThemeTokens3
import app.ui.text.BodyMedium
import app.ui.text.LabelMedium
import app.ui5.ItemSeparator
import app.ui5.TextButton
import app.util.isRtlText

class ConfirmSheetContent(
    private val title: String,
    private val description: String?,
    private val showPrimaryAction: Boolean,
    private val onAction: (Int) -> Unit,
    private val showSecondaryAction: Boolean,
    private val showTertiaryAction: Boolean,
    private val extraContent: (@Composable () -> Unit)?,
) {

    @Composable
    operator fun invoke() {
        Column {
            // The title is laid out in the direction of its own script.
            CompositionLocalProvider(
                LocalLayoutDirection provides if (isRtlText(title)) LayoutDirection.Rtl else LayoutDirection.Ltr,
            ) {
                // Only this row sees the overridden LocalLayoutDirection. The description and
                // buttons below keep the surrounding direction.
                Row { LabelMedium(text = title) }
            }
            if (description != null) {
                // TextDirection.Content makes the description take its direction from its own
                // text, giving it per-text direction without a layout-direction provider.
                BodyMedium(
                    text = description,
                    style = ThemeTokens3.typography.body.copy(textDirection = TextDirection.Content),
                )
            }
            if (showPrimaryAction) {
                ItemSeparator()
                TextButton(
                    text = stringResource(2131886399),
                    onClick = { onAction(DialogActions.AFI_CONFIRM) },
                    icon = painterResource(2131231297),
                    selected = false,
                )
            }
            if (showSecondaryAction) {
                ItemSeparator()
                TextButton(
                    text = stringResource(2131886400),
                    onClick = { onAction(DialogActions.AFI_LEAVE_SAVE) },
                    icon = painterResource(2131231339),
                    selected = false,
                )
            }
            if (showTertiaryAction) {
                ItemSeparator()
                // This is the only action button drawn without an icon.
                TextButton(
                    text = stringResource(2131886401),
                    onClick = { onAction(DialogActions.AFI_LEAVE_DONT_SAVE) },
                    icon = null,
                    selected = false,
                )
            }
            // When extraContent is given, it is drawn last, below any buttons. A null value draws
            // nothing.
            extraContent?.invoke()
        }
    }
}
