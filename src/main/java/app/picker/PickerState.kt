@file:OptIn(ExperimentalMaterial3Api::class)

package app.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ws.loops.app.R

/** The picker dialog's state: the time picked. */
typealias PickerState = TimePickerState

/** The picker dialog's button labels. */
object PickerDialogLabels {
    val confirm: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }
}
