/*
 * Runs as a coroutine that tidies up after a navigation transition, and does so only once the
 * transition's current state equals its target. At that point every visible entry is marked
 * complete on the navigator.
 */
package app.navigation.ui

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope

/**
 * Once the transition has settled, completes the visible entries and drops every entry
 * except the target's from [entries].
 */
internal class MapPruneCoroutine(
    val holder: Transition<NavBackStackEntry>,
    val entries: MutableMap<Any, Any>,
    val state: State<List<NavBackStackEntry>>,
    val controller: ComposeNavigator,
) : suspend CoroutineScope.() -> Unit {

    @Override
    override suspend fun invoke(scope: CoroutineScope) {
        val current = this.holder.currentState
        if (current == this.holder.targetState) {
            for (entry in this.state.value) {
                this.controller.state.completeTransition(entry)
            }
            // Keys are gathered first and removed afterwards, because removing from the map while
            // iterating its entries can throw ConcurrentModificationException. With keys A, B and
            // C and target id B, only A and C are removed.
            val toRemove = LinkedHashMap<Any, Any>()
            for (entry in this.entries.entries) {
                if (entry.key != this.holder.targetState.id) {
                    toRemove[entry.key] = entry.value
                }
            }
            for (entry in toRemove.entries) {
                this.entries.remove(entry.key)
            }
        }
    }
}
