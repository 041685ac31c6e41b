/*
 * Expands the scaffold's bottom sheet, suspending until the expand call returns.
 */
package app.chat.input

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
public suspend fun StartRecordingSuspend(state: BottomSheetScaffoldState): Unit {
    state.bottomSheetState.expand()
}
