package app.ui.organization

import androidx.compose.runtime.Composable
import app.ui.template.EditTemplateTitleScreen
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * The edit-organization-title screen (EditOrganizationTitleDestination, opened with the organization's title): the
 * template title's form, the title in a field; save hands the edited title back to the edit organization screen.
 */
@Composable
fun EditOrganizationTitleScreen(title: String, resultNavigator: ResultBackNavigator<String>) =
    EditTemplateTitleScreen(title, resultNavigator)
