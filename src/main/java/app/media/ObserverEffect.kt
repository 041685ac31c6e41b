package app.media

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import o7.a_2

/**
 * Creates an [ObserverDisposable] of kind 0 for index 0 and of kind 1 for any other index.
 */
class ObserverEffect(
  val controller: a_2,
  val index: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
  /**
   * Each effect run gets a fresh disposable; every nonzero index maps to kind 1.
   */
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
    when (index) {
      0 -> ObserverDisposable(controller, 0)
      else -> ObserverDisposable(controller, 1)
    }
}
