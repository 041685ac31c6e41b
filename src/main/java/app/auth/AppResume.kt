package app.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * Runs block each time the app comes back to the foreground (the app's lifecycle, which this observer
 * follows, resumes again); suspends while it watches.
 */
suspend fun OnboardingViewModelOwner.onResume(block: () -> Unit) {
    ProcessLifecycleOwner.get().lifecycle.currentStateFlow
        .drop(1)
        .filter { it == Lifecycle.State.RESUMED }
        .collect { block() }
}
