/*
 * Runs each frame as a canvas draw callback, keeping its lists and state holders across frames. It
 * trims or extends the sample window, derives a target height from visibleCount scaled by the
 * usable height, and eases that target toward the previous sample when animated is set. It then
 * clamps and appends the value and draws the stored samples. amplitudes stays capped at the number
 * of bars that fit the width, while positions and offsetState only grow.
 */
package app.content2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.ui.util2.resolveOffset
import app.util.collections.CollectionUtils4
import kotlin.ranges.f_2

/**
 * Canvas draw callback: appends one smoothed level sample per frame to [amplitudes]
 * and draws the stored samples as vertical lines, bottom-aligned or centered.
 */
class WaveformDrawer(
    val visibleCount: Int,
    val spacing: Float,
    val barWidth: Float,
    val amplitudes: MutableList<Float>,
    val positions: MutableList<Float>,
    val padding: Float,
    val minHeight: Float,
    val animated: Boolean,
    val style: WaveformStyle,
    val paint: DrawStyle,
    val color: Long,
    val offsetState: MutableState<Float>,
    val visibleWidthState: MutableState<Float>,
    val lastFrameTime: MutableState<Long>
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            if (visibleCount == 0)
                return

            // For example, a 300 px canvas with barWidth plus spacing of 6 dp at density 2 (12 px)
            // fits 25 bars.
            val max = (scope.size.width / (barWidth + spacing).dp.toPx())

            // A full window drops its oldest sample; otherwise offsetState advances one bar step
            // and that offset is recorded in positions.
            if (amplitudes.isNotEmpty() && amplitudes.size >= max) {
                amplitudes.removeAt(0)
            } else {
                offsetState.value += (barWidth + spacing).dp.toPx()
                positions.add(offsetState.value)
            }

            // The usable height is only ever lowered after it is first set, so a canvas that grows
            // leaves it unchanged.
            if (visibleWidthState.value == 0f) {
                visibleWidthState.value = scope.size.height - padding.dp.toPx() * 2
            } else if (visibleWidthState.value > scope.size.height - padding.dp.toPx() * 2) {
                visibleWidthState.value = scope.size.height - padding.dp.toPx() * 2
            }

            val containerWidth = minHeight.dp.toPx()
            val finalWidth = visibleWidthState.value - containerWidth

            // Either early return ends the frame without appending a sample or drawing.
            if (finalWidth == 0f) return
            val factor = 22760 / finalWidth
            if (factor == 0f) return
            // Equals visibleCount times finalWidth over 22760; a finalWidth of 227.6 px gives
            // factor 100, so a visibleCount of 5000 yields 50.
            var newBarWidth = visibleCount / factor

            // Pull the new value toward the previous sample, more gently the longer the frame gap.
            if (animated && amplitudes.isNotEmpty()) {
                val deltaTime = System.currentTimeMillis() - lastFrameTime.value

                // The ranges share end points and the first match wins, so a gap of exactly 50 ms
                // gets 1.6 and a negative gap gets 5.4.
                val speed = when (deltaTime) {
                    in 0..50 -> 1.6f
                    in 50..100 -> 2.2f
                    in 100..150 -> 2.8f
                    in 150..200 -> 4.2f
                    in 200..500 -> 4.8f
                    else -> 5.4f
                }
                val newBarWidthActual = (CollectionUtils4.last(amplitudes) as Number).toFloat() - minHeight.dp.toPx()

                if (speed != 0f) {
                    // Only a jump of more than 2.2 times the smaller value is smoothed; smaller
                    // changes keep the raw target.
                    if (newBarWidthActual > newBarWidth) {
                        if ((newBarWidthActual / newBarWidth) > 2.2f) {
                            val increment = (f_2.a(newBarWidth, newBarWidthActual) - f_2.c(newBarWidth, newBarWidthActual)) / speed

                            newBarWidth += increment
                        }
                    } else if (newBarWidth > newBarWidthActual) {
                        if ((newBarWidth / newBarWidthActual) > 2.2f) {
                            val decrement = (f_2.a(newBarWidth, newBarWidthActual) - f_2.c(newBarWidth, newBarWidthActual)) / speed

                            newBarWidth -= decrement
                        }
                    }
                }
            }
            // Clamped between minHeight and the usable height.
            var finalValue = minHeight.dp.toPx() + newBarWidth

            if (finalValue > visibleWidthState.value)
                finalValue = visibleWidthState.value
            else if (finalValue < minHeight.dp.toPx()) {
                finalValue = minHeight.dp.toPx()
            }

            amplitudes.add(amplitudes.size, finalValue)
            lastFrameTime.value = System.currentTimeMillis()

            val centerPadding = padding.dp.toPx()

            // Stroke width comes from spacing, not barWidth.
            val barW = spacing.dp.toPx()

            when (style) {
                WaveformStyle.Mirrored -> {
                    // Under Mirrored, each bar rises its full sample height from a baseline that
                    // sits padding above the bottom edge.
                    val centerY = scope.size.height - centerPadding

                    // Both loops stop one short of the end, so the sample appended this frame is
                    // drawn only on a later frame.
                    for (i in 0 until amplitudes.size - 1) {
                        val x = i.resolveOffset(paint, scope.size.width, positions)

                        scope.drawLine(
                            color = Color(color.toULong()),
                            start = Offset(x, centerY),
                            end = Offset(x, centerY - amplitudes[i]),
                            strokeWidth = barW,
                            cap = StrokeCap.Round
                        )
                    }
                }

                else -> {
                    // Other styles centre each bar, with half its sample above the middle and half
                    // below.
                    val centerY = scope.size.height / 2
                    for (i in 0 until amplitudes.size - 1) {
                        val x = i.resolveOffset(paint, scope.size.width, positions)
                        val amp = amplitudes[i] / 2

                        scope.drawLine(color = Color(color.toULong()), start = Offset(x, centerY - amp), end = Offset(x, centerY + amp), strokeWidth = barW, cap = StrokeCap.Round)
                    }
                }
            }
        }
    }
}
