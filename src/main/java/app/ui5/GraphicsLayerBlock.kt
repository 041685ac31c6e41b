/*
 * Applies one value read from a snapshot State to a graphics layer or a drawing scope, or turns it
 * into an integer offset, depending on a branch number fixed at construction. Each call casts its
 * argument to the type that branch expects and reads state.value at that moment, so the block uses
 * the latest value every time it runs. Most branches write one or two layer properties and return
 * Unit. Branch 6 returns an IntOffset instead, and branch 11 and the default branch paint a brush
 * over the whole area. A mismatched argument type or state value type fails with a
 * ClassCastException.
 */
package app.ui5

import com.bumptech.glide.e_2
import drawscope.ColorSpaces
import drawscope.ContentDrawScope
import graphics.BrushHolder
import graphics.GraphicsLayerImpl
import graphics.GraphicsLayerReceiver
import math.MathUtils
import node.CanvasDrawScope
import runtime.snapshot.State
import app.theme.ThemeTokens3
import unit.Density
import unit.Dp
import unit.IntOffset
import util.MessageUtils

/**
 * Shared body for graphics-layer, offset and draw blocks: [branch] selects the block,
 * which reads its input from [state].
 */
final class GraphicsLayerBlock(
    @JvmField val branch: Int,
    @JvmField val state: State<*>,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        // The branch never changes for an instance, so every call takes the same case; any value
        // outside 0 to 13 reaches the default drawing case.
        when (this.branch) {
            0 -> {
                val layer = arg as GraphicsLayerReceiver
                // Camera distance is scaled by the layer's density, so at density 2.0 it becomes
                // 24.0. Alpha is taken straight from the state.
                val alpha = (this.state.value as Number).toFloat()
                (layer as GraphicsLayerImpl).alpha = alpha
                (layer as GraphicsLayerImpl).cameraDistance = (layer as GraphicsLayerImpl).graphicsDensity.density * 12.0f
                return Unit
            }
            1 -> {
                val layer = arg as GraphicsLayerReceiver
                val rotationZ = (this.state.value as Number).toFloat()
                (layer as GraphicsLayerImpl).rotationZ = rotationZ
                return Unit
            }
            // Branches 1, 2 and 3 all copy the state into rotationZ, so they behave identically.
            2 -> {
                val layer = arg as GraphicsLayerReceiver
                val rotationZ = (this.state.value as Number).toFloat()
                (layer as GraphicsLayerImpl).rotationZ = rotationZ
                return Unit
            }
            3 -> {
                val layer = arg as GraphicsLayerReceiver
                val rotationZ = (this.state.value as Number).toFloat()
                (layer as GraphicsLayerImpl).rotationZ = rotationZ
                return Unit
            }
            4 -> {
                val layer = arg as GraphicsLayerReceiver
                // Both scale axes read the same state, so scaling is uniform: a value of 0.5
                // halves both width and height.
                val scale = (this.state.value as Number).toFloat()
                (layer as GraphicsLayerImpl).scaleX = scale
                (layer as GraphicsLayerImpl).scaleY = (this.state.value as Number).toFloat()
                return Unit
            }
            5 -> {
                val layer = arg as GraphicsLayerReceiver
                val scale = (this.state.value as Number).toFloat()
                (layer as GraphicsLayerImpl).scaleX = scale
                (layer as GraphicsLayerImpl).scaleY = (this.state.value as Number).toFloat()
                return Unit
            }
            6 -> {
                arg as Density
                // The density argument is only cast and never read. The state is rounded to the
                // nearest integer before building the offset, so 3.6 becomes 4 and is passed
                // together with 0.
                val it = IntOffset(e_2.m(0, MathUtils.roundToInt((this.state.value as Number).toFloat())))
                return it
            }
            7 -> {
                val layer = arg as GraphicsLayerReceiver
                // Branches 7, 8 and 9 read the float through MessageUtils.readFloat rather than
                // casting state.value, and all three write it to translationX.
                val contentOffsetX = MessageUtils.readFloat(this.state)
                (layer as GraphicsLayerImpl).translationX = contentOffsetX
                return Unit
            }
            8 -> {
                val layer = arg as GraphicsLayerReceiver
                val contentOffsetX = MessageUtils.readFloat(this.state)
                (layer as GraphicsLayerImpl).translationX = contentOffsetX
                return Unit
            }
            9 -> {
                val layer = arg as GraphicsLayerReceiver
                val contentOffsetX = MessageUtils.readFloat(this.state)
                (layer as GraphicsLayerImpl).translationX = contentOffsetX
                return Unit
            }
            10 -> {
                val layer = arg as GraphicsLayerReceiver
                val pillShape = ThemeTokens3.cornerShape22
                (layer as GraphicsLayerImpl).shape = pillShape
                // The state holds a Dp, which is converted to pixels by the layer density, so 4 dp
                // at density 2.5 gives a shadow elevation of 10.
                val elevation = (this.state.value as Dp).value
                (layer as GraphicsLayerImpl).shadowElevation = (layer as GraphicsLayerImpl).graphicsDensity.density * elevation
                return Unit
            }
            11 -> {
                val scope = arg as ColorSpaces
                // Fills the full scope size from offset 0 with the brush held in the state, and
                // the brush is looked up again on each draw.
                ColorSpaces.drawRect(
                    scope,
                    (this.state.value as BrushHolder).brush,
                    0L,
                    scope.size,
                    0.0f,
                    null,
                    null,
                    122,
                )
                return Unit
            }
            12 -> {
                val layer = arg as GraphicsLayerReceiver
                val rotationX = (this.state.value as Number).toFloat()
                (layer as GraphicsLayerImpl).rotationX = rotationX
                return Unit
            }
            13 -> {
                val layer = arg as GraphicsLayerReceiver
                val rotationY = (this.state.value as Number).toFloat()
                (layer as GraphicsLayerImpl).rotationY = rotationY
                return Unit
            }
            else -> {
                // Drawing the existing content first puts the brush rectangle on top of it;
                // reversing the two steps would place the fill beneath the content.
                val drawScope = arg as ContentDrawScope
                (drawScope as CanvasDrawScope).drawContent()
                ColorSpaces.drawRect(
                    (drawScope as CanvasDrawScope),
                    (this.state.value as BrushHolder).brush,
                    0L,
                    (drawScope as CanvasDrawScope).drawParams.size,
                    0.0f,
                    null,
                    null,
                    122,
                )
                return Unit
            }
        }
    }

}
