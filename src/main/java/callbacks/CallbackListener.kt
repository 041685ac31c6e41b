/*
 * Routes a result to its target according to kind. CALLBACK forwards the raw data to target as a
 * ResultListener. Every other kind casts the data to CallbackResult. RESULT_TARGET_CALLBACK then
 * hands it to target as a ResultTarget. Any other value treats target as a String key into
 * CallbackRegistry and notifies the listeners stored there.
 */
package callbacks

import listeners.ResultListener
import results.CallbackRegistry
import results.CallbackResult
import targets.ResultTarget

class CallbackListener(var target: Any? = null, val kind: Int = CALLBACK) :
    ResultListener {

  companion object {
    const val CALLBACK = 0
    const val RESULT_TARGET_CALLBACK = 1
  }

  override fun onResult(data: Any?) {
    when {
      kind == CALLBACK -> {
        if (target == null) throw NullPointerException("Listener is not set.")
        (target as ResultListener).onResult(data)
      }

      kind == RESULT_TARGET_CALLBACK -> {
        deliverResult(data as CallbackResult?)
      }

      else -> {
        deliverResult(data as CallbackResult?)
      }
    }
  }

  /**
   * Hands the result to the target, or to all listeners registered under the target key.
   */
  fun deliverResult(callbackResult: CallbackResult?) {
    if (kind == RESULT_TARGET_CALLBACK) {
      // A null result is replaced by CallbackResult(-3) before it is handed on.
      val result = callbackResult ?: CallbackResult(-3)
      (target as ResultTarget).deliver(result)
      return
    }
    var arr: ArrayList<ResultListener>? = null
    // The list is read and removed from the registry under the lock, so one delivery takes it and
    // a later one finds nothing. The listeners are called after the lock is released.
    synchronized(CallbackRegistry.lock) {
      val list = CallbackRegistry.registry[target as String]
      if (list == null) {
        return
      }
      CallbackRegistry.registry.remove(target as String)
      arr = list
    }
    var i = 0
    while (i < arr!!.size) {
      arr!![i].onResult(callbackResult)
      i++
    }
  }

}
