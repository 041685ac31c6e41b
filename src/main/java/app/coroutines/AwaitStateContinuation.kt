package app.coroutines

import app.ui.util2.collectAll

/**
 * Suspends for as long as collectAll keeps consuming contactsFlow.
 */
suspend fun AwaitStateContinuation(viewModel: ChannelsViewModel) {
    viewModel.contactsFlow.collectAll()
}
