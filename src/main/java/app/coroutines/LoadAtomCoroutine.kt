/*
 * Loads the atom by delegating entirely to convertToRemote.
 */
package app.coroutines

import ws.loops.app.viewModel.AtomViewModel

internal suspend fun AtomViewModel.loadAtom() {
    convertToRemote()
}
