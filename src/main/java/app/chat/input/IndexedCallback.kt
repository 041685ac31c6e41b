/*
 * Passes a value, together with the fixed index, to a two-argument callback, casting the value
 * according to kind.
 */
package app.chat.input

import androidx.compose.ui.layout.LayoutCoordinates
import app.model2.Notification2 as Notification

// Kind 0 reports the laid-out height; other kinds report a notification (kind 1 only its id).
class IndexedCallback(
  val callback: ((Any?, Int) -> Unit)?,
  val index: Int,
  val kind: Int,
) : Function1<Any?, Unit> {

  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        // A value that is not LayoutCoordinates throws ClassCastException here.
        val coordinates = value as LayoutCoordinates
        // The safe call skips a null callback here, while dispatch uses !! and throws when
        // callback is null.
        callback?.invoke(coordinates.size.height, index)
      }
      1 -> dispatch(value as Notification)
      else -> dispatch(value as Notification)
    }
  }

  fun dispatch(notification: Notification) {
    when (kind) {
      1 -> callback!!.invoke(notification.id, index)
      else -> callback!!.invoke(notification, index)
    }
  }
}
