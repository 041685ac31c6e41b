package app.textfield

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/**
 * How a text layer of the media edit shows: moved by [offset] and scaled by [scale] from where it is laid out, whose
 * top left is ([x], [y]) in the screen; its box in [color], its text in [textColor], aligned by [textAlign], in the
 * font [fontRes].
 */
data class TextFieldState(
    val offset: Offset,
    val scale: Float,
    val color: Color,
    val textColor: Color,
    val textAlign: TextAlign,
    val fontRes: Int,
    val x: Float,
    val y: Float,
)
