/*
 * Draws one of four controls picked by index. Indices 0 and 1 put the IconSlotContent icon with
 * the same index inside an IconButton. Index 2 and every other value draw an uppercase Text label
 * made clickable through AppUtils.clickableModifier. The caller's modifier goes to the inner icon
 * in the first case and to the Text in the second.
 */
package app.ui.screens3

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette3
import app.theme.PaletteColors
import app.theme.ThemeTokens2
import app.util.AppUtils
import java.util.Locale
import ws.loops.app.R

internal class ButtonLabelContent(
    private val onClick: () -> Unit,
    private val content: Modifier,
    private val index: Int
) {
    /**
     * Every index ends up in drawLabel, which does the real branching. Any index outside 0 to 2,
     * negatives included, gets the copy-link label.
     */
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> drawLabel()
            1 -> drawLabel()
            2 -> drawLabel()
            else -> drawLabel()
        }
    }

    @Composable
    private fun drawLabel() {
        when (index) {
            0 -> {
                // The click handler sits on the IconButton, while the given modifier styles only
                // the icon inside it.
                IconButton(onClick = onClick) {
                    IconSlotContent(content, 0)()
                }
            }
            1 -> {
                IconButton(onClick = onClick) {
                    IconSlotContent(content, 1)()
                }
            }
            2 -> {
                val preferSystem = true
                val modifierCombined = AppUtils.clickableModifier(content, onClick, preferSystem)
                // Locale.ROOT keeps the uppercased label the same in every device language, so a
                // Turkish locale does not produce a dotted capital I.
                val text = stringResource(R.string.copy_invitee_info).uppercase(Locale.ROOT)
                ThemeTokens2.getButtonTokens()
                val outlineColor = ColorPalette3.accent1
                Text(
                    text = text,
                    modifier = modifierCombined,
                    color = outlineColor,
                    style = ThemeTokens2.getExtraColors().labelStyle
                )
            }
            else -> {
                val preferSystem = true
                val modifierCombined = AppUtils.clickableModifier(content, onClick, preferSystem)
                val text = stringResource(R.string.invitee_details_copy_link).uppercase(Locale.ROOT)
                val outlineColor = PaletteColors.outline
                Text(
                    text = text,
                    modifier = modifierCombined,
                    color = outlineColor,
                    style = ThemeTokens2.getExtraColors().labelStyle
                )
            }
        }
    }
}
