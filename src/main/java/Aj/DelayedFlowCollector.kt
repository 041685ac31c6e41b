package Aj

import app.ui.util2.collectWith
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun delayedFlowCollector(viewModel: WelcomeViewModel) {

    // Collection starts only after a 500 ms wait.
    delay(500.milliseconds)
    // Every emitted value runs navigation again.
    collectWith(viewModel.availableOrganizations) {
        observeSelectionState(it, viewModel)
    }
}
