package app.dispatch3

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.ui.platform.ViewLayer

/**
 * Supplies view outlines chosen by mode. Mode 0 copies the ViewLayer's own outline; all other
 * modes give a fully transparent rectangle covering the view.
 */
class ShapeOutlineProvider(
    val mode: Int
) : ViewOutlineProvider() {
  override fun getOutline(view: View, outline: Outline) {
    when (this.mode) {
      0 -> {
        val layerOutline = (view as ViewLayer).e.b()
        // Throws if the layer reports no outline.
        outline.set(layerOutline!!)
      }
      1 -> {
        outline.setRect(0, 0, view.getWidth(), view.getHeight())
        outline.setAlpha(0.0F)
      }
      else -> {
        outline.setRect(0, 0, view.getWidth(), view.getHeight())
        outline.setAlpha(0.0F)
      }
    }
  }
}
