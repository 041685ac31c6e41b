/*
 * Supplies shared constant-null functions. The constructor argument is ignored, so n0, n1 and n2
 * behave identically.
 */
package app.chat.input

import kotlin.jvm.internal.Lambda

/** A one-argument function that always returns `null`. */
private class NullReturningLambda(i: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any? = null

  companion object {
    val n0: NullReturningLambda = NullReturningLambda(0)

    val n1: NullReturningLambda = NullReturningLambda(1)

    val n2: NullReturningLambda = NullReturningLambda(2)
  }
}
