/*
 * Fills the whole drawing area with the colour held in colorState; invoke forwards to drawBehind,
 * and every kind draws the same rectangle.
 */
package app.chat.input

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class BehindDrawer(
  val kind: Int,
  val colorState: State<Color>,
) : Function1<DrawScope, Unit> {

  override fun invoke(scope: DrawScope) {
    when (kind) {
      0 -> drawBehind(scope)
      else -> drawBehind(scope)
    }
  }

  fun drawBehind(scope: DrawScope) {
    when (kind) {
      // The colour is read at each draw.
      0 -> scope.drawRect(colorState.value)
      else -> scope.drawRect(colorState.value)
    }
  }
}
