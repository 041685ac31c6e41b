/*
 * Handles a tap on an item by closing any open balloon, storing the tapped type in shared Compose
 * state, then reopening the balloon at the tap point.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.model2.ViewEvent
import com.skydoves.balloon.compose.BalloonWindow
import kotlin.math.roundToInt

/**
 * Selects the given type and shows the balloon above the tapped position,
 * shifted down by [yOffset].
 */
class ComposeRestartAction(
    private val yOffset: Int,
    private val balloonWindow: MutableState<BalloonWindow?>,
    private val selectedType: MutableState<ViewEvent?>,
) : (ViewEvent, Offset) -> Unit {
    override fun invoke(
        type: ViewEvent,
        offset: Offset
    ) {
        val currentWindow = balloonWindow.value
        if (currentWindow != null) {
            currentWindow.balloon.dismiss()
        }
        selectedType.value = type
        val window = balloonWindow.value
        if (window != null) {
            // Coordinates are rounded, then moved down by yOffset: a tap at (10.6, 20.4) with
            // yOffset 8 shows the balloon at x 11, y 28. Nothing is shown while the window state
            // is null.
            window.balloon.showAlignTop(
                window.anchorView,
                offset.x.roundToInt(),
                offset.y.roundToInt() + yOffset
            )
        }
    }
}
