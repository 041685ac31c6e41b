package app.ui.recurrence

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.ThemeTokens2
import com.ramcosta.composedestinations.result.ResultBackNavigator
import ui.Recurrence
import ws.loops.app.viewModel.ChooseRecurrenceViewModel

/**
 * The choose-recurrence sheet in its plainest form (the given `ButtonBar.ChooseRecurrenceSheet` is declared nowhere):
 * each recurrence option, the selected one marked; a tapped option goes back as the result.
 */
@Composable
fun ChooseRecurrenceSheet(
    model: ChooseRecurrenceViewModel = hiltViewModel(),
    resultNavigator: ResultBackNavigator<Recurrence>,
) {
    val selected by model.selectedRecurrence.collectAsState()
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        model.recurrenceOptions.forEach { option ->
            Row(
                Modifier.fillMaxWidth().selectable(option == selected) { resultNavigator.navigateBack(option) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(option.name, Modifier.weight(1f), style = ThemeTokens2.typography.bodyMedium)
                if (option == selected) Icon(Icons.Filled.Done, contentDescription = null)
            }
        }
    }
}
