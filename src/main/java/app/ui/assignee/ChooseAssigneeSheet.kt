package app.ui.assignee

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model2.PublicUserProfile
import app.theme.ThemeTokens2
import com.ramcosta.composedestinations.result.ResultBackNavigator
import ws.loops.app.R
import ws.loops.app.viewModel.ChooseAssigneeViewModel

/**
 * The choose-assignee sheet in its plainest form (the given `ScreenComposables.ChooseAssigneeScreen` sits in a file that
 * does not build): the loop's members, the passed assignee checked; a tapped member goes back as the result.
 */
@Composable
fun ChooseAssigneeSheet(
    model: ChooseAssigneeViewModel = hiltViewModel(),
    resultNavigator: ResultBackNavigator<PublicUserProfile>,
) {
    val assignees by model.assigneeState.collectAsState()
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(stringResource(R.string.assignee), Modifier.padding(16.dp), style = ThemeTokens2.typography.bodyMedium)
        assignees.values.forEach { assignee ->
            Row(
                Modifier.fillMaxWidth().clickable { resultNavigator.navigateBack(assignee) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(assignee.name, Modifier.weight(1f), style = ThemeTokens2.typography.bodyMedium)
                if (assignee.id == model.assigneeId) Icon(Icons.Filled.Done, contentDescription = null)
            }
        }
    }
}
