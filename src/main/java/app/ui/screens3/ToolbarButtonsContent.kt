/*
 * Draws up to two circular toolbar icons, each only when its flag is true. Back runs the caller's
 * onBack callback. Share does nothing but set the caller-owned MutableState to true, so any
 * response is left to code that reads that state.
 */
package app.ui.screens3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3

@Composable
fun ToolbarButtonsContent(
    showBack: Boolean,
    onBack: () -> Unit,
    showShare: Boolean,
    state: MutableState<Boolean>
) {
    if (showBack) {
        // Keyed on onBack so a new callback rebuilds the clickable; padding before size and clip
        // gives an outer gap, and padding after them insets the icon inside its circular touch
        // area.
        val backModifier = remember(onBack) {
            Modifier
                .padding(start = ThemeTokens3.iconPadding)
                .size(HeaderPadding)
                .clip(CircleShape)
                .clickable(onClick = onBack)
                .padding(ThemeTokens3.iconPadding)
        }
        Icon(
            painter = painterResource(2131231381),
            contentDescription = null,
            modifier = backModifier,
            tint = ThemeTokens2.getPalette().accent
        )
    }
    if (showShare) {
        // Remembered without keys, so clicks keep writing to the MutableState captured on first
        // composition, even if a different one is passed later.
        val shareModifier = remember {
            Modifier
                .padding(start = ThemeTokens3.padding)
                .size(HeaderPadding)
                .clip(CircleShape)
                .clickable { state.value = true }
        }
        Icon(
            painter = painterResource(2131231363),
            contentDescription = null,
            modifier = shareModifier,
            tint = ThemeTokens2.getPalette().accent
        )
    }
}
