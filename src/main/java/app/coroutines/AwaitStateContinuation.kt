/*
 * Suspends collecting the view model's contactsFlow, discarding every emitted value.
 */
package app.coroutines

import kotlinx.coroutines.flow.collect as collectAll

suspend fun AwaitStateContinuation(viewModel: ChannelsViewModel) {
    viewModel.contactsFlow.collectAll()
}
