/*
 * Turns one MutableState and a kind code into a one-argument callback that stores the argument,
 * converted as needed, and returns Unit. Most kinds cast and store the argument as it is, so an
 * argument of the wrong type, or null where a non-null type is expected, throws. A few derive the
 * value instead, from layout coordinates, a size or a tab index.
 */
package app.reorderable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.chat.input.PickerTab
import app.model.OptionItem
import app.ui.common.sizeOf
import kotlin.Pair
import kotlin.jvm.functions.Function1
import kotlin.math.roundToInt

/**
 * State value setters for setting MutableState values.
 *
 * Kind 22 instead reads the stored offset and returns it rounded to an IntOffset.
 */
class StateValueSetter(
  val state: MutableState<Any?>,
  val kind: Int,
) : Function1<Any?, Any> {

  override fun invoke(value: Any?): Any {
    when (kind) {
      0 -> state.value = androidx.compose.ui.layout.a_2.n(value as LayoutCoordinates)
      1 -> state.value = value as String
      // Ignores the argument and always stores true.
      2 -> state.value = true
      3 -> state.value = value as Boolean
      4 -> state.value = value as Float
      5 -> state.value = value as TextFieldValue
      6 -> state.value = value as String
      7 -> state.value = value as String
      8 -> {
        val size = value as IntSize
        // Rebuilds the measured size through sizeOf from its width and height.
        state.value = sizeOf(size.width, size.height)
      }
      9 -> state.value = value as Boolean
      10 -> state.value = value as TextFieldValue
      11 -> state.value = value as Int
      12 -> state.value = value as String
      13 -> {
        // Position relative to the parent layout
        val coord = value as LayoutCoordinates
        // With no parent layout the position falls back to Offset.Zero; kind 14 repeats this.
        state.value = coord.parentLayoutCoordinates?.localPositionOf(coord, Offset.Zero) ?: Offset.Zero
      }
      14 -> {
        val coord = value as LayoutCoordinates
        state.value = coord.parentLayoutCoordinates?.localPositionOf(coord, Offset.Zero) ?: Offset.Zero
      }
      15 -> state.value = (value as IntSize).height
      16 -> state.value = value as DpOffset
      17 -> state.value = value as Boolean
      18 -> state.value = value as Pair<*, *>
      19 -> state.value = value as String
      // Index 0 selects the emoji tab; every other index, negatives included, selects the GIF tab.
      20 -> state.value = if ((value as Int) == 0) PickerTab.Emoji else PickerTab.Gif
      21 -> state.value = value as TextFieldValue
      22 -> {
        // The Density argument is only type-checked; the result comes from the stored Offset, e.g.
        // (10.6, -2.4) rounds to IntOffset(11, -2).
        value as Density
        val offset = state.value as Offset
        return IntOffset(offset.x.roundToInt(), offset.y.roundToInt())
      }
      23 -> state.value = value as String
      24 -> state.value = value as String
      25 -> state.value = value as OptionItem
      26 -> state.value = value as String
      27 -> state.value = value as String
      28 -> state.value = value as String
      else -> state.value = value as Boolean
    }
    return Unit
  }
}
