/*
 * Passes each message cache event to a MessageEventCollector built for the view model.
 */
package app.coroutines

suspend fun MessageEventCollector2(
    viewModel: ChannelsViewModel
) = viewModel.loggedInComponents.messageCache.events.collect(MessageEventCollector(viewModel))
