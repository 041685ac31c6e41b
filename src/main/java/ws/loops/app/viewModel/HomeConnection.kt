package ws.loops.app.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Follows the session's connection while the home screen lives (its steps run in ConnectionStateMapper). */
fun HomeViewModel.observeConnectionState() {
    viewModelScope.launch(dispatcherProvider.io) { connectionStateFlow.collect {} }
}
