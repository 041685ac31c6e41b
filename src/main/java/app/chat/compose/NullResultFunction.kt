package app.chat.compose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/** Function that ignores its argument and always yields null. */
object NullResultFunction : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
  /**
   * The argument is never read, so any value, including null, gives null.
   */
  override fun invoke(p1: Any?): Nothing? = null
}
