/*
 * Builds the font picker's dialog body: one clickable, centred box per entry of
 * FontPickerDialog.FONT_OPTIONS, in table order, each label shown in the typeface it names. The
 * returned lambda captures selectedFontResId and onFontResIdChange, and the dialog composes it
 * later. On each composition it reads the option list, the local context and the theme, then loads
 * the typeface for every row.
 */
package app.fontpicker

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.channel2.TextComponents
import app.channel2.TextStyleRegistry
import app.galnevia.ui.ActionHandler
import app.dispatch3.LocalContext
import app.functional.AlignmentCompanion
import app.functional.Modifier2
import app.functional.ModifierCompanion
import app.theme.ColorPalette3
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import fontfamily.TypefaceFontFamily
import resources.StringResources
import textstyle.TextStyle2
import typeface.TypefaceWrapper

/**
 * Lists every font option, each drawn in its own typeface; the selected one
 * is highlighted and a click reports the option to [onFontResIdChange].
 */
fun FontOptionsContent(
    selectedFontResId: Int,
    onFontResIdChange: (Int) -> Unit,
): @Composable () -> Unit = {
    val modifier: Modifier2 = remember {
        // This modifier has no remember keys, so it is built once and shared by every row, with
        // ThemeTokens3.dp56 passed in.
        d_2.g(ModifierCompanion.INSTANCE, ThemeTokens3.dp56)
    }
    val context = LocalContext.local.current
    for (pair in FontPickerDialog.FONT_OPTIONS) {
        // The handler is keyed on the callback and the option pair, so a row keeps the same
        // handler across recompositions until the caller passes a new callback.
        val onClick = remember(
            onFontResIdChange,
            pair
        ) {
            ActionHandler(6, onFontResIdChange, pair)
        }
        val clickableModifier = a_2.l(modifier, false, onClick, 7)
        Box(
            modifier = clickableModifier,
            contentAlignment = AlignmentCompanion.center
        ) {
            val text = StringResources.stringResource(pair.second)
            val fontResId = pair.first
            // Rows are matched by font resource id. For example, a selectedFontResId of 2131296256
            // gives only the second option the primary colour, and every other row gets the
            // content colour.
            val color = if (selectedFontResId == fontResId) {
                ThemeTokens2.buttonTokens()
                ColorPalette3.primary
            } else {
                ThemeTokens2.colorScheme()
                    .content
                    .primary
            }

            val textStyle: TextStyle2 =
                TextStyleRegistry.localTypography.current.textStyle
            // Resources.getFont throws if the id is not a font resource, so the first element of
            // every FONT_OPTIONS pair must name one. The font is loaded again on every
            // composition.
            val typeface = context
                .resources
                .getFont(fontResId)
            val fontWrapper = TypefaceWrapper(typeface)
            // The theme style is copied with only the font family replaced, so size and weight
            // stay the same for every option.
            TextComponents.Text(
                text = text,
                color = color,
                style = textStyle.copy(
                    fontFamily = TypefaceFontFamily(fontWrapper)
                )
            )
        }
    }
}
