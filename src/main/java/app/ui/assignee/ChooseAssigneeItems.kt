/*
 * Adds the assignee sheet's rows to a lazy list: one header item with the title and a search
 * field, then one row per profile in assignees. Each edit goes to the view model, and the rows
 * come only from assignees. A tapped row hands its profile to navigateBack, and the row whose id
 * matches selectedAssignee's is checked.
 */
package app.ui.assignee

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model2.PublicUserProfile
import app.navigation.ResultNavigator
import app.theme.AppTheme
import app.ui.components.AppTextField
import ws.loops.app.R
import ws.loops.app.viewModel.ChooseAssigneeViewModel

/**
 * The assignee sheet's list: its title and search field, then a row a member ([assignees]), the task's assignee
 * ([selectedAssignee]) checked; a tapped member goes back as the result.
 */
fun LazyListScope.chooseAssigneeItems(
    modifier: Modifier,
    searchQuery: State<String>,
    resultNavigator: ResultNavigator<PublicUserProfile>,
    model: ChooseAssigneeViewModel,
    selectedAssignee: State<PublicUserProfile?>,
    assignees: State<List<PublicUserProfile>>,
) {
    item {
        Column(modifier) {
            Text(stringResource(R.string.assignee), color = AppTheme.colors.text.primary, style = AppTheme.typography.title)
            // The field only shows searchQuery, so typed text appears once the model updates that
            // state.
            AppTextField(modifier = modifier, value = searchQuery.value, onValueChange = model::onSearchQueryChange,
                placeholder = stringResource(R.string.search), singleLine = true)
        }
    }
    // Rows are keyed by id, and the lazy list requires those keys to be unique.
    items(assignees.value, key = { it.id }) { assignee ->
        Row(modifier.clickable { resultNavigator.navigateBack(assignee) }, verticalAlignment = Alignment.CenterVertically) {
            Text(assignee.name, Modifier.weight(1f), color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
            // A null selectedAssignee matches no row, so then nothing is checked.
            if (assignee.id == selectedAssignee.value?.id) Icon(Icons.Filled.Done, contentDescription = null)
        }
    }
}
