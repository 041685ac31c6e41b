/*
 * Holds the font option table and the composable that shows the picker. showFontPicker forwards
 * show and onDismissRequest to showDialog and passes FontOptionsContent as the body. That body
 * reads FONT_OPTIONS directly, so the order of the table is the order of the rows on screen.
 */
package app.fontpicker

import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composable
import app.theme.ThemeTokens3
import app.ui.util2.showDialog
import app.util.collections.CollectionUtils2
import com.bumptech.glide.e_2

object FontPickerDialog {
    /** Font resource id paired with the string resource id of its display name. */
    val FONT_OPTIONS: List<Pair<Int, Int>> = CollectionUtils2.listOf(
        Pair(
            2131296269,
            2131887204
        ),
        Pair(
            2131296256,
            2131886207
        ),
        Pair(
            2131296257,
            2131886266
        ),
        Pair(
            2131296258,
            2131886419
        ),
        Pair(
            2131296271,
            2131887301
        ),
        Pair(
            2131296259,
            2131886694
        ),
        Pair(
            2131296261,
            2131886703
        ),
    )

    @Composable
    fun showFontPicker(
        show: Boolean,
        selectedFontResId: Int,
        onFontResIdChange: (Int) -> Unit,
        onDismissRequest: () -> Unit,
    ) {
        val verticalArrangement = e_2.m(
            0,
            164
        )
        val dp4 = ThemeTokens3.dp4
        // FontOptionsContent is called again on every recomposition, so the dialog body always
        // captures the current selectedFontResId and callback.
        showDialog(
            show = show,
            dialogSize = verticalArrangement,
            modifier = a_2.c(
                dp4,
                0.0f,
                dp4,
                0.0f,
                10
            ),
            onDismissRequest = onDismissRequest,
            content = FontOptionsContent(
                selectedFontResId,
                onFontResIdChange
            )
        )
    }
}
