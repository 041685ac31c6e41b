package app.ui.searchperson

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.TodoSearchPersonResultScreen
import app.navigation.args.MediaType2
import app.theme.ThemeTokens2
import app.ui.field.ClearTextIcon
import com.ramcosta.composedestinations.result.ResultBackNavigator
import searchperson.SearchPersonResetAction
import searchperson.SearchQueryUpdateAction
import ws.loops.app.R
import ws.loops.app.viewModel.todoSearchPerson.SearchPersonViewModel

/**
 * The person search in its plainest form (the given screen, `d_2.A` in the compiled ScreenUpdateLambda, is declared
 * nowhere): the query field (SearchQueryUpdateAction, cleared by SearchPersonResetAction) over the people it finds.
 * A person picked is handled as ActionDispatcher's kind 9 does: a todo search opens the person's todo results
 * (TodoSearchPersonResultScreen, over the todo summary); any other search hands the person's id back to the screen below.
 */
@Composable
fun SearchPersonScreen(
    model: SearchPersonViewModel = hiltViewModel(),
    resultNavigator: ResultBackNavigator<String>,
) {
    val query by model.searchQuery.collectAsState()
    val people by model.debouncedQuery.collectAsState()
    val onQueryChange = remember(model) { SearchQueryUpdateAction(model) }
    val onReset = remember(model) { SearchPersonResetAction(model) }
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { Text(stringResource(R.string.search)) },
            trailingIcon = { ClearTextIcon(query) { onReset() } },
            singleLine = true,
        )
        LazyColumn(Modifier.fillMaxWidth()) {
            items(people, key = { it.id }) { person ->
                Text(
                    person.name,
                    Modifier.fillMaxWidth().clickable {
                        if (model.searchType == MediaType2.Todo) {
                            model.navigator.navigate(TodoSearchPersonResultScreen.buildRoute(person.id), "todo_summary_screen")
                        } else {
                            resultNavigator.navigateBack(person.id)
                        }
                    }.padding(16.dp),
                    style = ThemeTokens2.typography.bodyMedium,
                )
            }
        }
    }
}
