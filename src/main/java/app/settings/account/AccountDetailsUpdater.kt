/*
 * Suspends while the view model's membership state is collected through collectWith by a collector
 * built from the same view model.
 */
package app.settings.account

import app.ui.util2.collectWith
import ws.loops.app.viewModel.settings.AccountDetailsViewModel

suspend fun updateAccountDetails(viewModel: AccountDetailsViewModel) {
  viewModel.membershipState.collectWith(AccountDetailsFlowCollector(viewModel))
}
