package app.ui.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import design.drawShadow
import design.hoverShadowColor
import design.innerShadowRadius
import design.outerShadowRadius
import design.pressedShadowColor
import design.shadowEndOffset

// ─── Modifier extensions ─────────────────────────────────────────────────────

/**
 * Draws two shadows behind the content, then clips the content to the given shape.
 */
fun Modifier.loopShadow(shape: Shape): Modifier =
    this
        .drawShadow(shape, pressedShadowColor, shadowEndOffset, outerShadowRadius)
        .drawShadow(shape, hoverShadowColor, shadowEndOffset, innerShadowRadius)
        .clip(shape)

/**
 * Wraps loopShadow as a function value; each call draws both shadows first and then clips, so the
 * clip applies only to what follows it in the chain.
 */
fun loopShadowModifier(shape: Shape): (Modifier) -> Modifier = { it.loopShadow(shape) }

/**
 * Layer block that clips the layer to the given shape.
 */
fun clipToShapeLayer(shape: Shape): GraphicsLayerScope.() -> Unit = {
    this.shape = shape
    clip = true
}
