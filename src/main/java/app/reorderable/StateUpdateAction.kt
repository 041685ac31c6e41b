/*
 * Turns one MutableState and a kind code into a no-argument callback that writes a fixed value
 * (true, false, null or a feedback type), flips a Boolean, or advances a SwitchMode. Writing kinds
 * return Unit, and any kind above 28 writes true.
 */
package app.reorderable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.ui.preferences.SwitchMode
import app.ui.support.FeedbackType
import kotlin.jvm.functions.Function0

/**
 * State update actions - set state to achieve specific values.
 *
 * Kinds 0, 13 and 15 read the state and return a value instead.
 */
class StateUpdateAction(
  val state: MutableState<Any?>,
  val kind: Int,
) : Function0<Any?> {

  override fun invoke(): Any? {
    when (kind) {
      0 -> return state.value as Offset
      1 -> state.value = true
      2 -> state.value = true
      3 -> state.value = null
      4 -> state.value = FeedbackType.Feedback
      // Throws if the current value is not a Boolean; kind 25 does the same.
      5 -> state.value = !(state.value as Boolean)
      6 -> state.value = true
      7 -> state.value = true
      8 -> state.value = true
      9 -> state.value = true
      10 -> state.value = true
      11 -> state.value = false
      12 -> state.value = true
      // True only when the stored Int is exactly 1; a value that is not an Int throws.
      13 -> return (state.value as Int) == 1
      // Moves by ordinal: 0 becomes Auto, 1 becomes On, and 2 becomes Off.
      14 -> state.value = when ((state.value as SwitchMode).ordinal) {
        0 -> SwitchMode.Auto
        1 -> SwitchMode.On
        2 -> SwitchMode.Off
        else -> throw NoWhenBranchMatchedException()
      }
      15 -> return state.value
      16 -> state.value = true
      17 -> state.value = null
      18 -> state.value = true
      19 -> state.value = true
      20 -> state.value = true
      21 -> state.value = false
      22 -> state.value = false
      23 -> state.value = null
      24 -> state.value = false
      25 -> state.value = !(state.value as Boolean)
      26 -> state.value = null
      27 -> state.value = true
      28 -> state.value = false
      else -> state.value = true
    }
    return Unit
  }
}
