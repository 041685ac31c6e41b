package app.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.coroutines.InviteState
import app.model2.OrganizationInfo

/**
 * The invite sheet's choice (InviteBottomSheetContent's call, laid out as the other form's share block,
 * app.chat.ui2.ComposeBlockLambda's bottom sheet): its title, the workspace [organization] and a loop as two rows, the
 * chosen one marked, and Next, which stays off until one is chosen.
 */
@Composable
internal fun ColumnScope.InviteTypeOptions(
    organization: OrganizationInfo,
    optionModifier: Modifier,
    onInviteToOrgClick: () -> Unit,
    selectedInviteType: InviteState,
    onInviteToLoopClick: () -> Unit,
    onNextClicked: () -> Unit,
) {
    Text(stringResource(2131886707), Modifier.align(Alignment.CenterHorizontally))
    TitleSubtitleRow(
        modifier = optionModifier.clickable(onClick = onInviteToOrgClick),
        title = stringResource(2131887502).format(organization.name),
        subtitle = stringResource(2131887012).format(organization.name),
        enabled = selectedInviteType == InviteState.Organization,
    )
    TitleSubtitleRow(
        modifier = optionModifier.clickable(onClick = onInviteToLoopClick),
        title = stringResource(2131886582),
        subtitle = stringResource(2131887011).format(organization.name),
        enabled = selectedInviteType == InviteState.Loop,
    )
    Button(onClick = onNextClicked, modifier = Modifier.fillMaxWidth(), enabled = selectedInviteType != InviteState.None) {
        Text(stringResource(2131887033))
    }
}
