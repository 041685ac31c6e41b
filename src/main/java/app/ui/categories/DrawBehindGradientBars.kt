/*
 * Paints a decorative bar behind a composable: two filled gradient strips centred on the edges of
 * a span of widthFraction × screenWidth, three outlined segments between them along the top, and
 * three outlined vertical lines beside the strips. The class is itself a (DrawScope) -> Unit, so
 * it can be handed straight to drawBehind. Each invoke recomputes all geometry in pixels from the
 * dp constructor values, using the density of the current draw scope. borderWidth serves as the
 * vertical extent of the strips and lines.
 */
package app.ui.categories

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeTokens3

class DrawBehindGradientBars(
    private val screenWidth: Dp,
    private val widthFraction: Float,
    private val startColor: Color,
    private val endColor: Color,
    private val borderWidth: Dp,
    private val dotColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val segmentWidth = 10.dp.toPx()
            val totalBarWidth = screenWidth.toPx()
            // startX and endX are the left edges of the two strips, each offset by half a strip so
            // the strip is centred on one edge of the span. Example: 300px screen width, fraction
            // 0.6 and a 10px strip give startX = 0.4 × 300 / 2 − 5 = 55 and endX = 1.6 × 300 / 2 −
            // 5 = 235, so the strips straddle x = 60 and x = 240.
            val startX = (1f - widthFraction) * totalBarWidth / 2f - segmentWidth / 2f
            val endX =
                (1f + widthFraction) * screenWidth.toPx() / 2f - segmentWidth / 2f
            // Gradient strips at both ends of the bar
            drawRect(
                brush = Brush.horizontalGradient(
                    0f to startColor,
                    0.5f to endColor,
                    startX = startX,
                    endX = startX + segmentWidth,
                ),
                topLeft = Offset(startX, 0f),
                size = Size(
                    segmentWidth,
                    borderWidth.toPx(),
                ),
            )
            // Both strips are borderWidth tall and start at y = 0. The left strip runs from
            // startColor at its outer edge to endColor at its middle, and this one mirrors it, so
            // startColor always sits on the outside; on the inner half of each strip the gradient
            // holds endColor.
            drawRect(
                brush = Brush.horizontalGradient(
                    0.5f to endColor,
                    1f to startColor,
                    startX = endX,
                    endX = endX + segmentWidth,
                ),
                topLeft = Offset(endX, 0f),
                size = Size(
                    segmentWidth,
                    borderWidth.toPx(),
                ),
            )
            // Three outlined segments between the strips, rounded at the bottom
            val cornerRadius = CornerRadius(10.dp.toPx(), 10.dp.toPx())
            // Takes the same span as startX/endX, subtracts ThemeTokens3.dp32 and
            // ThemeTokens3.dp8, and splits the rest into three widths. With the first segment
            // inset by dp16 and dp8 gaps between segments, the last one ends at startX + span −
            // dp16 + dp8.
            val dotSize =
                (screenWidth * widthFraction - ThemeTokens3.dp32 - ThemeTokens3.dp8).toPx() / 3f
            val dotHeight = 5.dp.toPx()
            var dotStartX = ThemeTokens3.dp16.toPx() + startX
            // Each pass draws one 1dp outline, dotHeight tall, 1px below the top and rounded only
            // on its bottom corners, then advances dotStartX past the segment and a dp8 gap.
            repeat(3) {
                val path = Path()
                path.addRoundRect(
                    RoundRect(
                        Rect(Offset(dotStartX, 1f), Size(dotSize, dotHeight)),
                        bottomRight = cornerRadius,
                        bottomLeft = cornerRadius,
                    ),
                )
                drawPath(
                    path,
                    dotColor,
                    style = Stroke(width = 1.dp.toPx()),
                )
                dotStartX += ThemeTokens3.dp8.toPx() + dotSize
            }
            // All three lines are lineWidth wide and stroked at 1dp. The left ones end at startX,
            // and the right one begins at endX + segmentWidth, just outside the right strip.
            val lineWidth = 3.dp.toPx()
            // Left vertical line (top portion)
            run {
                val path = Path()
                path.addRoundRect(
                    RoundRect(
                        Rect(
                            Offset(startX - lineWidth, 10f),
                            Size(
                                lineWidth,
                                borderWidth.toPx() / 2f,
                            ),
                        ),
                        topLeft = cornerRadius,
                        bottomLeft = cornerRadius,
                    ),
                )
                drawPath(
                    path,
                    dotColor,
                    style = Stroke(width = 1.dp.toPx()),
                )
            }
            // Left vertical line (bottom portion)
            run {
                // The upper left line ends at y = 10 + borderWidth / 2, and this one starts dp8
                // below that. Its height makes it stop 1px above borderWidth.
                val startY = ThemeTokens3.dp8.toPx() + ((borderWidth.toPx() / 2f) + 10f)
                val path = Path()
                path.addRoundRect(
                    RoundRect(
                        Rect(
                            Offset(startX - lineWidth, startY),
                            Size(
                                lineWidth,
                                borderWidth.toPx() - startY - 1f,
                            ),
                        ),
                        topLeft = cornerRadius,
                    ),
                )
                drawPath(
                    path,
                    dotColor,
                    style = Stroke(width = 1.dp.toPx()),
                )
            }
            // Right vertical line
            run {
                // Spans two thirds of borderWidth and ends dp8 above it. For a 90px borderWidth it
                // is 60px tall and starts at 30px minus dp8.
                val visibleHeight = (borderWidth.toPx() / 3f) * 2f
                val startY = borderWidth.toPx() - visibleHeight - ThemeTokens3.dp8.toPx()
                val path = Path()
                path.addRoundRect(
                    RoundRect(
                        Rect(
                            Offset(endX + segmentWidth, startY),
                            Size(
                                lineWidth,
                                visibleHeight,
                            ),
                        ),
                        topRight = cornerRadius,
                        bottomRight = cornerRadius,
                    ),
                )
                drawPath(
                    path,
                    dotColor,
                    style = Stroke(width = 1.dp.toPx()),
                )
            }
        }
    }
}
