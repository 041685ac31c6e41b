/*
 * One function class serves unrelated single-argument callbacks, and the kind given at
 * construction picks which one runs. The callbacks set up a graphics layer, draw a gradient
 * overlay, rebuild a ZoomableState from a list, and derive string keys from profiles and contacts.
 * Each branch casts its argument to the type it expects, so pairing a kind with the wrong argument
 * throws ClassCastException.
 */
package app.fontpicker

import androidx.compose.ui.graphics.a_2
import app.channel.UIContact
import app.coroutines4.StateFlowFactory
import app.gesture.ZoomableState
import app.jobs.SheetContentRenderer
import app.model2.PublicUserProfile
import app.realm.interop.MiscUtils
import drawing.ColorSpaces
import geometry.Size2
import gradient.GradientFactory
import graphics.BrushHolder
import graphics.GraphicsLayerImpl

/** Single-argument callbacks sharing one class; [kind] selects the behaviour. */
class FontPickerCallbacks(private val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 2, 10, 16, 17 and 18 return a value the caller can use. Every other kind returns Unit
     * and acts, if at all, through side effects.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val layerScope: GraphicsLayerImpl =
                    p0 as GraphicsLayerImpl
                // The layer is turned by 270 degrees about the transform origin built from (0, 0)
                // on the next line, not about its centre.
                layerScope.setRotation(270.0f)
                layerScope.setTransformOrigin(a_2.j(0.0f, 0.0f))
                return Unit
            }

            1 -> {
                val drawScope: ColorSpaces = p0 as ColorSpaces
                val startColor = BrushHolder.gradientStart
                val endColor = BrushHolder.gradientEnd
                // The gradient line runs from 80% of the width on the top edge to the bottom-right
                // corner. With size 100×50 it goes from (80, 0) to (100, 50), and the colour stops
                // at 0.85 and 1.0 put the whole blend in the last 15% of that line.
                drawScope.drawRect(
                    GradientFactory.linearGradient(
                        *arrayOf(
                            Pair(
                                0.85f,
                                startColor
                            ),
                            Pair(
                                1.0f,
                                endColor
                            )
                        ),
                        start = SheetContentRenderer.offset(
                            Size2.width(drawScope.size) * 0.8f,
                            0.0f
                        ),
                        end = SheetContentRenderer.offset(
                            Size2.width(drawScope.size),
                            Size2.height(drawScope.size)
                        )
                    )
                )
                return Unit
            }

            2 -> {
                val values: List<*> = p0 as List<*>
                // The list needs at least three entries, or indexing throws. Casting to Number
                // accepts Int, Float or Double values.
                val first = (values[0] as Number).toFloat()
                val second = (values[1] as Number).toFloat()
                val third = (values[2] as Number).toFloat()
                // The order is rotated: index 2 becomes the first constructor argument. For
                // example, [1, 2, 3] gives ZoomableState(3f, 1f, 2f).
                val zoomableState: ZoomableState = ZoomableState(
                    third,
                    first,
                    second
                )
                return zoomableState
            }

            3 -> {
                return Unit
            }

            4 -> {
                return Unit
            }

            5 -> {
                return Unit
            }

            6 -> {
                return Unit
            }

            7 -> {
                return Unit
            }

            8 -> {
                return Unit
            }

            9 -> {
                return Unit
            }

            10 -> {
                // The cast result is not used, so a non-null, non-String argument throws. The flow
                // is always created from null, whatever string is passed.
                p0 as String?
                return StateFlowFactory.create(null)
            }

            11 -> {
                return Unit
            }

            12 -> {
                return Unit
            }

            13 -> {
                return Unit
            }

            14 -> {
                return Unit
            }

            15 -> {
                return Unit
            }

            16 -> {
                // The key passes the profile id and "read" to concatStrings. Kind 17 passes "del"
                // for the same id, so the two keys differ only in that second argument.
                return MiscUtils.concatStrings(
                    (p0 as PublicUserProfile).id,
                    "read"
                )
            }

            17 -> {
                return MiscUtils.concatStrings(
                    (p0 as PublicUserProfile).id,
                    "del"
                )
            }

            18 -> {
                // The contact id is returned unchanged.
                return (p0 as UIContact).id
            }

            19 -> {
                return Unit
            }

            20 -> {
                return Unit
            }

            21 -> {
                return Unit
            }

            22 -> {
                return Unit
            }

            23 -> {
                return Unit
            }

            24 -> {
                return Unit
            }

            25 -> {
                return Unit
            }

            26 -> {
                return Unit
            }

            27 -> {
                return Unit
            }

            28 -> {
                return Unit
            }

            else -> {
                // Any kind outside 0 to 28 ends here and returns Unit without an error.
                return Unit
            }
        }
    }
}
