package app.newloop.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.channel.TextInputField
import app.channel.ToolbarTitle
import app.theme.AppIcons
import app.theme.AppTheme
import app.theme.ThemeTokens3
import app.theme.ToolbarAction
import app.toolbar.ToolbarText
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.newLoop.NewLoopViewModel

/**
 * The new loop screen in the readable view model's names (NewLoopScreenContent and NewLoopComposables2 are its other
 * forms): the loop's name (subject), the people to choose from, each a toggle, and the create button, which needs a
 * name that is not blank and no creation under way. Creating raises isSubmitting, then makes the loop with the chosen
 * people on the IO dispatcher (AuthProvider2's create action).
 */
@Composable
fun NewLoopScreen(viewModel: NewLoopViewModel = hiltViewModel()) {
    val name by viewModel.subjectText.collectAsState()
    val users by viewModel.filteredUsers.collectAsState()
    val selected by viewModel.selectedUsers.collectAsState()
    val isSubmitting by viewModel.isSubmitting.collectAsState()
    Column(Modifier.fillMaxSize()) {
        ToolbarTitle(ToolbarText(stringResource(2131887030)), remember(viewModel) { ToolbarAction(AppIcons.back) { viewModel.navigateBack() } })
        TextInputField(
            modifier = Modifier.fillMaxWidth().padding(ThemeTokens3.padding),
            value = name,
            onValueChange = { viewModel.savedStateHandle["newLoopSubjectText"] = it },
            backgroundColor = AppTheme.colors.surface.field,
        )
        LazyColumn(Modifier.weight(1f)) {
            items(users, key = { it.id }) { user ->
                val toggle = { if (user.id in selected) viewModel.removeSelectedUser(user.id) else viewModel.addSelectedUser(user.id) }
                Row(Modifier.fillMaxWidth().clickable(onClick = toggle).padding(ThemeTokens3.padding), verticalAlignment = Alignment.CenterVertically) {
                    Text(user.name, Modifier.weight(1f), color = AppTheme.colors.text.primary)
                    Checkbox(user.id in selected, onCheckedChange = null)
                }
            }
        }
        Button(
            onClick = {
                viewModel.isSubmitting.update { true }
                viewModel.viewModelScope.launch(viewModel.dispatchers.io) { viewModel.createChannel(viewModel.selectedUsers.value.toList(), false) }
            },
            enabled = name.isNotBlank() && !isSubmitting,
            modifier = Modifier.fillMaxWidth().padding(ThemeTokens3.padding),
        ) { Text(stringResource(2131887024)) }
    }
}
