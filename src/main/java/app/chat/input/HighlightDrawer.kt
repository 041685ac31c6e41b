/*
 * Supplies a content-drawing callback suited to drawWithContent. It reads the visibility and alpha
 * states on every draw and paints a highlight circle beneath the content.
 */
package app.chat.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Draws a centered circle, scaled by [alpha], behind the content while [visible] is set. */
private class HighlightDrawer(
    private val highlightColor: Color,
    private val visible: MutableState<Boolean>,
    private val alpha: State<Float>,
) : Function1<ContentDrawScope, Unit> by { drawScope ->
  if (visible.value) {
    val center = Offset(drawScope.center.x, drawScope.center.y)
    // Alpha scales the radius, not the opacity. With width 48 and alpha 0.5 the radius is 12, and
    // alpha 1 spans the full width.
    val radius = drawScope.size.width / 2.0f * alpha.value
    drawScope.drawCircle(highlightColor, radius, center)
  }
  /**
   * Content is drawn after the circle, so it sits on top, and it is drawn even when the highlight
   * is hidden.
   */
  drawScope.drawContent()
}
