/*
 * A size-change callback that stores, in a shared int state, the measured height plus the spacing
 * and a 10dp token converted to pixels.
 */
package app.contacts.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.theme.ThemeTokens3
import ui.TodoBottomSheetScreen

class ContactsRowLambda(private val source: Density, private val spacing: Dp, private val state: MutableIntState) :
    (IntSize) -> Unit {

    override fun invoke(size: IntSize) {
        val sheetPadding = TodoBottomSheetScreen.sheetPadding
        val height = size.height
        // Example: 44dp spacing plus 10dp gives 54dp, or 108px at density 2; a height of 100 makes
        // 208.
        val total = source.roundToPx(spacing + ThemeTokens3.dp10) + height
        state.intValue = total
    }

}
