package app.fennoto

import kotlinx.coroutines.flow.StateFlow

/** The state that a state flow holds, as the chat import's click handler reads the upload's (`uploadState.state.value`). */
val <T> StateFlow<T>.state: StateFlow<T> get() = this
