package result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavBackStackEntry
import app.model2.Notification2

/**
 * The task detail screen's side of a result that a destination above it sends back (the assignee sheet's profile, the
 * date picker's due date). The result waits in this screen's back stack entry's saved state under the sender's key
 * (the compose-destinations stand-in's `resultKey`, "compose-destinations@<sender class>@result") until it is read.
 */
class ResultRecipient(private val entry: NavBackStackEntry, sender: String) {
    private val key = "compose-destinations@$sender@result"

    /** The name the onboarding's invite step registers its listeners under. */
    @Composable
    fun onNavResult(listener: (Any) -> Unit) = register(listener)

    /** Hands each result that arrives to [listener], once. */
    @Composable
    fun register(listener: (Any) -> Unit) {
        val current by rememberUpdatedState(listener)
        LaunchedEffect(entry) {
            entry.savedStateHandle.getStateFlow<Any?>(key, null).collect { value ->
                if (value != null) {
                    entry.savedStateHandle[key] = null
                    current(value)
                }
            }
        }
    }
}

/** What the task detail screen does with a task that is replied to: the destination hands it back to the screen below. */
fun interface EventHandler {
    fun handle(task: Notification2)
}
