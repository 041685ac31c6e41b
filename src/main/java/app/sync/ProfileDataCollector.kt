/*
 * Maps each preferences emission to a state, drops consecutive repeats, and passes each new state
 * with its 1-based count to onStateChanged; collectLatest cancels an unfinished handler when a
 * newer state arrives.
 */
package app.sync

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun collectProfileData(repository: InAppReviewsRepository) {
    var emissionCount = 0
    val data = repository.dataStore.store.data
    data.map { preferences -> repository.readState(preferences) }
        .distinctUntilChanged()
        .collectLatest { state ->
            emissionCount++
            repository.onStateChanged(state, emissionCount)
        }
}
