/*
 * Applies a fixed set of settings to a Bb.h_2 when invoked as a function, using the colors and
 * popupState given to the constructor. Dimensions are given in dp and turned into whole pixels
 * with dpToPx before they are assigned.
 */
package accountsetup

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.theme.ThemeTokens3
import kotlin.math.roundToInt

class BalloonBuilderConfig(
    private val backgroundColor: Color,
    private val overlayColor: Color,
    private val popupState: MutableState<Boolean>,
) : Function1<Bb.h_2, Unit> {
    override fun invoke(builder: Bb.h_2) {
        builder.k = true
        builder.a(Bb.a_2.BOTTOM)
        builder.n = 0.85f

        builder.E = 2f.dpToPx()
        builder.b = Int.MIN_VALUE.toFloat().dpToPx()
        builder.d = Int.MIN_VALUE.toFloat().dpToPx()
        builder.I = Fb.b_2.a

        builder.s = backgroundColor.toArgb()
        builder.G = true
        builder.H = overlayColor.toArgb()

        // Animation
        builder.S = Bb.o_2.FADE

        // Rounded to a whole dp before conversion, while the radius below is truncated. A token of
        // 16.6 gives 17 here, and 20.9 gives 20 there; at density 2.0, 17 dp becomes 34 px.
        val padding = ThemeTokens3.dp16.value.roundToInt().toFloat().dpToPx()
        builder.e = padding
        builder.f = padding
        builder.g = padding
        builder.h = padding

        val radius = ThemeTokens3.dp20.value.toInt().toFloat().dpToPx()
        builder.j = radius
        builder.i = radius

        // Invoking this Bb.s_2 sets popupState to false, which clears the flag shared with whoever
        // owns the popup.
        builder.K = Bb.s_2 { popupState.value = false }
        builder.N = true
        builder.L = false
        builder.Z = false
        builder.P = builder.P
    }
}

// Converts a dp value to whole pixels using the system display metrics.
private fun Float.dpToPx(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).roundToInt()
