/*
 * Composes either a tab's text label or the indicator for the selected tab. Which branch runs is
 * fixed by kind at construction.
 */
package app.ui5

import androidx.compose.runtime.Composable
import app.theme.ThemeTokens2
import m7.u_2
import app.channel2.B3_2
import app.channel2.U3_2
import app.channel2.z3_2

/** Kind 0 draws the text of [content]; other kinds draw the indicator under the current page's tab. */
internal class ChatTabContent(
    private val content: Any?,
    private val color: Long,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(first: Any?) = when (kind) {
        // content must be a String here, or the cast throws.
        0 -> {
            val style = ThemeTokens2.typography.body
            U3_2.b(
                text = content as String,
                fontSize = color,
                style = style,
            )
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val tabPositions = first as List<z3_2>
            // The index taken from content must be within tabPositions, or the lookup throws.
            B3_2.b(
                B3_2.c(tabPositions[(content as u_2).j()]),
                B3_2.c,
                color,
            )
        }
    }
}
