/*
 * Shows the invite bottom sheet and wires it to its view model. InviteBottomSheet collects the
 * selected invite type and the sending flag as Compose state. It routes back presses, option
 * clicks and Next to the view model, and shows a loading indicator while sending.
 * InviteBottomSheetContent is stateless: it builds its modifiers once and hands the selection,
 * organization and callbacks to InviteTypeOptions inside SheetContainer. Clicks go up to the view
 * model, and its flows come back down to recompose the sheet.
 */
package app.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.coroutines.InviteState
import app.model2.OrganizationInfo
import app.theme.Dimens
import app.theme.LoopTheme
import app.ui.SheetContainer
import app.ui5.LoadingIndicator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import ws.loops.app.viewModel.InviteBottomSheetViewModel

/**
 * Fixed height for each invite option row, applied through optionModifier.
 */
private val InviteOptionHeight = 80.dp

@Composable
internal fun InviteBottomSheet(
    model: InviteBottomSheetViewModel = hiltViewModel(),
    resultNavigator: ResultBackNavigator<Boolean>,
) {
    // collectAsState re-reads the flow, so each new value recomposes this function with the latest
    // selection.
    val selectedInviteType by model.selectedInviteType.collectAsState()
    val isSending by model.isSending.collectAsState()
    // remember(model) hands BackHandler the same callback across recompositions.
    BackHandler(onBack = remember(model) { model::goBack })
    // Keying each remember on model keeps each callback identity stable, so the content is not
    // recomposed just because new lambdas were created.
    InviteBottomSheetContent(
        selectedInviteType = selectedInviteType,
        organization = model.organization,
        onInviteToOrgClick = remember(model) { model::onInviteToOrgClick },
        onInviteToLoopClick = remember(model) { model::onInviteToLoopClick },
        onNextClicked = remember(model, resultNavigator) {
            { model.onNextClicked(resultNavigator) }
        }
    )
    // Emitted only while isSending is true, and always after the sheet content.
    if (isSending) LoadingIndicator()
}

@Composable
internal fun InviteBottomSheetContent(
    selectedInviteType: InviteState,
    organization: OrganizationInfo,
    onInviteToOrgClick: () -> Unit,
    onInviteToLoopClick: () -> Unit,
    onNextClicked: () -> Unit,
) {
    val backgroundColor = LoopTheme.lightColors.background.surface
    // remember has no keys, so this modifier keeps the backgroundColor read on first composition
    // even if the theme value later changes.
    val modifier = remember {
        Modifier.fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = Dimens.contentPadding)
            .navigationBarsPadding()
            .imePadding()
    }
    // Shared by the invite type options
    val optionModifier = remember {
        Modifier.fillMaxWidth()
            .height(InviteOptionHeight)
            .clip(Dimens.optionShape)
    }
    SheetContainer(modifier = modifier) {
        // Arguments are passed by position, so their order must match InviteTypeOptions' parameter
        // list.
        InviteTypeOptions(
            organization,
            optionModifier,
            onInviteToOrgClick,
            selectedInviteType,
            onInviteToLoopClick,
            onNextClicked,
        )
    }
}
