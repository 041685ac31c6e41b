package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** The flow's current value as composition state, as the personal workspace info reads its view model. */
@Composable
fun <T> collectState(flow: StateFlow<T>): State<T> = flow.collectAsState()
