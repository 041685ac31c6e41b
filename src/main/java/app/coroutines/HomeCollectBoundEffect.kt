/*
 * Hands each filtered channel list to HomeEmptyStateHandler, built with a null argument.
 */
package app.coroutines

import app.ui.util2.collectWith
import ws.loops.app.viewModel.HomeViewModel

suspend fun HomeCollectBoundEffect(viewModel: HomeViewModel) {
    viewModel.filteredChannelsFlow.collectWith(HomeEmptyStateHandler(viewModel, null))
}
