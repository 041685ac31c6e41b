/*
 * Runs as a coroutine body that copies the displayed value back into the source state when they
 * differ, then asks the controller to sync.
 */
package app.channels.ui

import app.jobs.CoroutineScope
import app.ui.lazy2.AppDefaults
import java.util.Objects
import runtime.snapshot.MutableState
import runtime.snapshot.State

/**
 * Copies the displayed value into the source state when they differ, then syncs.
 */
internal class StateSyncCoroutine(
    private val syncController: AppDefaults,
    private val sourceValue: MutableState<String?>,
    private val displayedValue: State<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val previous = sourceValue.value
        val next = displayedValue.value
        // Objects.equals treats two nulls as equal, so null against null triggers neither the copy
        // nor the sync.
        if (!Objects.equals(previous, next)) {
            sourceValue.value = displayedValue.value
            // Runs only after the copy, so the sync sees the updated source value.
            syncController.sync(0)
        }
    }
}
