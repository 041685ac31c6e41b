package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ws.loops.app.R

/**
 * An onboarding step's layout as the create-or-join step calls it: the back button, the title (a long press on it
 * sends the logs), the description and the step's content.
 */
@Composable
fun OnboardingScreenLayout(
    title: String,
    titleStyle: TextStyle,
    description: String,
    navigationIcon: @Composable () -> Unit,
    onSendLogsAction: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        navigationIcon()
        Text(
            text = title,
            style = titleStyle,
            modifier = Modifier.pointerInput(onSendLogsAction) { detectTapGestures(onLongPress = { onSendLogsAction() }) },
        )
        Text(text = description)
        content()
    }
}

/** The onboarding step's back button: it opens the step's leave dialog. */
@Composable
fun OnboardingBackButton(showLeaveDialog: MutableState<Boolean>) {
    IconButton(onClick = { showLeaveDialog.value = true }) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back_lbl))
    }
}

/**
 * The two choices of the create-or-join step, each a row with its headline and what it is for (create: only if you run
 * your own workspace; join: get to work), as OnboardingDecorationContent's variant 0 lays them out.
 */
@Composable
fun CreateOrJoinWorkspaceButtons(onCreateNewWorkspaceClick: () -> Unit, onJoinWorkspaceClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        ChoiceRow(R.string.create_a_loop, R.string.only_if_you_run_your_own_workspace, onCreateNewWorkspaceClick)
        ChoiceRow(R.string.join_a_workspace, R.string.get_to_work, onJoinWorkspaceClick)
    }
}

@Composable
private fun ChoiceRow(headline: Int, supporting: Int, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(text = stringResource(headline))
        Text(text = stringResource(supporting))
    }
}
