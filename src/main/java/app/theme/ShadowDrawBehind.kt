/*
 * Draws a shadow behind content. It first sets the shared ShadowDrawing.paint to the colour and,
 * when blurRadius is non-zero, a blur. Then it builds the shape's outline enlarged by offset and
 * draws it shifted by translateX and translateY. As a Function1<DrawScope, Unit>, it can be
 * invoked like any DrawScope lambda.
 */
package app.theme

import android.graphics.BlurMaskFilter
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class ShadowDrawBehind(
    private val blurRadius: Dp,
    private val color: Color,
    private val offset: Dp,
    private val shape: Shape,
    private val translateX: Dp,
    private val translateY: Dp,

    ) : Function1<DrawScope, Unit> {

    override operator fun invoke(p1: DrawScope): Unit = with(p1) {
        val frameworkPaint = ShadowDrawing.paint
        // The blur filter is set only when blurRadius is non-zero.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(
                blurRadius.toPx(),
                BlurMaskFilter.Blur.NORMAL
            )
        }
        frameworkPaint.color = color.toArgb()
        p1.drawIntoCanvas { canvas ->
            val width = p1.size.width
            val left = 0f
            val top = 0f
            // Left and top stay at 0, so the shadow grows only to the right and bottom. Example: a
            // 100x40 px area with a 4 px offset gives a 104x44 outline.
            val right = left + width + offset.toPx()
            val height = p1.size.height
            val bottom = top + height + offset.toPx()
            val shadowSize = Size(
                right,
                bottom
            )
            // The outline is built for the enlarged size, so the shape's geometry follows that
            // size rather than the content's.
            val outline = shape.createOutline(shadowSize, p1.layoutDirection, p1)
            // save and restore keep the translation local to this shadow, so later draws on the
            // same canvas are not shifted.
            canvas.save()
            canvas.translate(
                translateX.toPx(),
                translateY.toPx()
            )
            canvas.drawOutline(outline, ShadowDrawing.paint)
            canvas.restore()
        }
    }
}
