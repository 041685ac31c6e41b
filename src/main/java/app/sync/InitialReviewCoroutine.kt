/*
 * Passes each review-state change to a fresh ReviewStateCollector; collectLatest cancels an
 * unfinished run when a newer value arrives.
 */
package app.sync

import kotlinx.coroutines.flow.collectLatest

internal class InitialReviewCoroutine(
    private val provider: InAppReviewsProvider,
) {
    suspend fun run() {
        val changes = repository.state().changes;
        changes.collectLatest { value -> ReviewStateCollector(provider).run(value) };
    }

    private val repository = provider.repository;
}
