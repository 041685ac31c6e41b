/*
 * Fills a fixed path, with corners rounded by a CornerPathEffect, using either a top-to-bottom
 * gradient or a flat color from BackgroundParams. The radius is settled once at construction,
 * while the fill is chosen each time setBounds runs, so draw paints with whatever paint setBounds
 * last configured.
 */
package app.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable

internal class PathBackgroundDrawable(
    private val path: Path,
    private val params: BackgroundParams,
    context: Context,
    dp: Float,
) : ColorDrawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Float.MIN_VALUE marks a corner radius that has not been set yet
        if (params.cornerRadius == Float.MIN_VALUE) {
            // Stores the computed radius back into params, so later users of the same params see
            // it; dp 12 with scaledDensity 3 gives 12 / 3 * 1.5 = 6.
            params.cornerRadius = dp / context.resources.displayMetrics.scaledDensity * 1.5f
        }
        paint.pathEffect = CornerPathEffect(params.cornerRadius)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        if (params.gradient.isNotEmpty()) {
            paint.shader =
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    (bottom - top).toFloat(),
                    params.gradient.toIntArray(),
                    null,
                    Shader.TileMode.CLAMP,
                )
        } else {
            paint.color = params.backgroundColor
        }
    }
}
