package app.ui.onboarding

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

// Runs onDelay three seconds later if the state is set.
public class DelayedAction(public val onDelay: () -> Unit, public val enabledState: State<Boolean>) {
  public suspend fun runDelayed() {
    // Read once before waiting; clearing it later does not stop onDelay.
    if (enabledState.value) {
      delay(3000L)
      onDelay.invoke()
    }
  }
}
