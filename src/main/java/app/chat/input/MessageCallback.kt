/*
 * Forwards one value with the bound message: kind 0 sends false only for a true value, kind 1 a
 * Double, and other kinds a String.
 */
package app.chat.input

import ws.loops.common.model.Message

class MessageCallback(
  val callback: (Message, Any?) -> Unit,
  val message: Message,
  val kind: Int,
) : Function1<Any?, Unit> {

  override fun invoke(value: Any?) {
    when (kind) {
      0 -> if (value as Boolean) {
        callback.invoke(message, false)
      }
      1 -> callback.invoke(message, (value as Number).toDouble())
      else -> callback.invoke(message, value as String)
    }
  }
}
