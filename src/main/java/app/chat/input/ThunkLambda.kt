package app.chat.input

import app.data.ItemContainer

// Kinds 0-3 pass the argument to a callback; other kinds look up an item by that index.
class ThunkLambda(val argument: Int, val kind: Int, val target: Any?) : Function0<Any> {

  /**
   * For kinds 0-3, target must be a one-argument function; anything else throws
   * ClassCastException.
   */
  @Suppress("UNCHECKED_CAST")
  fun runCallback() {
    (target as Function1<Int, Any?>).invoke(argument)
  }

  /**
   * Kinds 0-3 return Unit, so the callback's result is dropped. Other kinds throw if argument is
   * outside items.
   */
  override fun invoke(): Any {
    return when (kind) {
      0 -> {
        runCallback()
        Unit
      }
      1 -> {
        runCallback()
        Unit
      }
      2 -> {
        runCallback()
        Unit
      }
      3 -> {
        runCallback()
        Unit
      }
      else -> (target as ItemContainer).items[argument]
    }
  }
}
