/*
 * Fills the background params with a 40 corner radius and the packed colour converted to an ARGB
 * int.
 */
package app.fontpicker

import app.colorpicker.BackgroundParams
import androidx.compose.ui.graphics.toArgb
import kotlin.Unit

class RoundedBackgroundInit(private val color: Long) : (BackgroundParams) -> Unit {
    override fun invoke(p1: BackgroundParams) {
        p1.cornerRadius = 40f
        p1.backgroundColor = androidx.compose.ui.graphics.Color(color.toULong()).toArgb()
    }
}
