/*
 * Draws the wrapped content first and then, only when showBadge is true, overlays a
 * half-transparent rounded rectangle with the text "+count" centered on it. The drawer is used as
 * a draw lambda. It casts its scope to a canvas draw scope so that it can set up a platform paint
 * and draw the text straight onto the native canvas.
 */
package app.chat.ui2

import android.content.Context
import app.dispatch.tasks.ResourceCache
import app.theme.ThemeTokens3
import app.ui6.ComposeUtils
import draw.ColorSpaces
import draw.ContentDrawScope
import geometry.Size2
import node.CanvasDrawScope
import paint.BrushHolder
import paint.CanvasHolder
import text.TextStyle2

class CountBadgeDrawer(
    private val showBadge: Boolean,
    private val count: Int,
    private val badgeStyle: TextStyle2,
    private val context: Context,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // Any scope that is not a CanvasDrawScope makes this cast throw a ClassCastException.
        val scope = drawScope as CanvasDrawScope
        // Content is drawn before the badge, so the badge paints over it.
        scope.drawContent()
        if (showBadge) {
            val bgColor = BrushHolder.withAlpha(BrushHolder.baseColor, 0.5f)
            val r = scope.toPx(ThemeTokens3.cornerRadius).let { ComposeUtils.packFloatPair(it, it) }
            ColorSpaces.drawRoundRect(scope, bgColor, 0L, 0L, r, null, 246)
            val paint = androidx.compose.ui.graphics.a_2.h().a
            paint.isAntiAlias = true
            val canvasState = scope.canvasState
            // The badge style's font size is converted to pixels through the canvas state's
            // density.
            paint.textSize = canvasState.textUnitToPx(badgeStyle.spanStyle.fontSize)
            paint.color = androidx.compose.ui.graphics.a_2.v(BrushHolder.contentColor)
            // font resource
            paint.typeface = ResourceCache.getFont(context, 2131296267)
            val badgeText = "+$count"
            val textWidth = paint.measureText(badgeText)
            val textHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
            // This centers the text horizontally: a width of 100 and a text width of 40 give x =
            // 30.
            val x = (Size2.width(canvasState.size()) - textWidth) / 2f
            // y is the baseline that centers the top-to-bottom line box vertically: a height of
            // 100, a textHeight of 20 and a bottom of 5 give (100 + 20) / 2 - 5 = 55.
            val y = (Size2.height(canvasState.size()) + textHeight) / 2f - paint.fontMetrics.bottom
            CanvasHolder.nativeCanvas(canvasState.drawContext.canvas()).drawText(badgeText, x, y, paint)
        }
    }
}
