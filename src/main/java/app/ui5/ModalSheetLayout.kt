package app.ui5

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

/**
 * A screen with a sheet over it: [content], and while [sheetState] shows it, material's modal sheet with
 * [sheetContent] ([peekHeight]: the sheet opens whole, so no part of it peeks while hidden).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheetLayout(
    sheetState: SheetState,
    peekHeight: Dp,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    content()
    if (sheetState.isVisible || sheetState.targetValue != androidx.compose.material3.SheetValue.Hidden) {
        val scope = rememberCoroutineScope()
        ModalBottomSheet(onDismissRequest = { scope.launch { sheetState.hide() } }, sheetState = sheetState, content = sheetContent)
    }
}
