/*
 * Builds a coroutine block that collapses the bottom sheet on every emission from the flow; the
 * block suspends until the flow completes or its scope is cancelled.
 */
package app.ui.loopInfo

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collapses the menu sheet whenever [events] emits.
 */
@OptIn(ExperimentalMaterialApi::class)
fun collapseMenuOnEvents(
    events: Flow<Any?>,
    scaffoldState: BottomSheetScaffoldState,
): suspend CoroutineScope.() -> Unit = {
    events.collect {
        scaffoldState.bottomSheetState.collapse()
    }
}
