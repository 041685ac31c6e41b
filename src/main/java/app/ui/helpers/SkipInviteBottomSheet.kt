package app.ui.helpers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.result.ResultBackNavigator
import ws.loops.app.R
import ws.loops.app.viewModel.SkipInviteBottomSheetViewModel

/**
 * The skip-invite sheet (app.navigation.SkipInviteBottomSheetDestination), whose composable stands nowhere, written
 * from its callers: it asks whether to go on without inviting anyone; Skip answers true and Cancel false to the invite
 * step below it, which the sheet goes back to.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SkipInviteBottomSheet(model: SkipInviteBottomSheetViewModel = hiltViewModel(), resultNavigator: ResultBackNavigator<Boolean>) {
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.skip_invite_title))
        Button(onClick = { resultNavigator.navigateBack(true) }) { Text(stringResource(R.string.skip_invite_confirm)) }
        TextButton(onClick = { resultNavigator.navigateBack(false) }) { Text(stringResource(R.string.action_cancel)) }
    }
}
