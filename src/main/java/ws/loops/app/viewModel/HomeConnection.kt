package ws.loops.app.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The stored profiles, as the home view model reads them (a view model of its base declares its own profileFlow). */
val HomeViewModel.profileFlow get() = storedProfiles

/** Follows the session's connection while the home screen lives (its steps run in ConnectionStateMapper). */
fun HomeViewModel.observeConnectionState() {
    viewModelScope.launch(dispatcherProvider.io) { connectionStateFlow.collect {} }
}
