package app.coroutines

import app.dispatch3.ActionDispatcher
import app.ui.util2.launchScoped

/**
 * Observes the cache store and dispatches its changes.
 */
suspend fun RepositoryObserveEffect(repository: ChannelsViewModel) {
    // Cache changes pass through ChannelFilter before ActionDispatcher receives them.
    launchScoped(ChannelFilter(repository), repository.cacheStore.observe())
        .collect(ActionDispatcher(repository, 18))
}
