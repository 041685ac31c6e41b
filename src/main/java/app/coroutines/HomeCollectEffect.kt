/*
 * Collects the badge count flow and discards its values, so upstream work keeps running.
 */
package app.coroutines

import kotlinx.coroutines.flow.collect
import ws.loops.app.viewModel.HomeViewModel

suspend fun HomeCollectEffect(viewModel: HomeViewModel) {
    viewModel.badgeCountFlow.collect()
}
