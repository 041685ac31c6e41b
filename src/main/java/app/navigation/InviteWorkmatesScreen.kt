/*
 * Declares the invite-workmates destination. It takes no arguments, fades in, and shows the
 * workmates invite content with a view model obtained from Hilt. Two result recipients bound to
 * the current back-stack entry deliver what the invite sheet and the skip sheet send back. When
 * the view model's error state is set, an error dialog is drawn over the content.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.ui4.ErrorMessageDialog
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import result.ResultRecipient
import ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel

object InviteWorkmatesScreen : CompositeFactory {
    override val baseRoute: String = "invite_workmates_screen"

    override val routePattern: String = baseRoute

    override val args: List<NamedNavArgument>
        get() = emptyList()

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<Unit>.render() {
        // The invite sheet's and the skip sheet's results (Boolean), each by its sender's name; the step's error
        // dialog over it.
        val model: InviteWorkmatesViewModel = hiltViewModel()
        app.compose.InviteWorkmatesScreen(
            model = model,
            inviteResultRecipient = ResultRecipient(navBackStackEntry, "app.navigation.InviteBottomSheetRoute"),
            skipDialogResultRecipient = ResultRecipient(navBackStackEntry, "app.navigation.SkipInviteBottomSheetDestination"),
        )
        // collectAsState recomposes whenever errorDialog changes. A null value shows no dialog,
        // and confirming the dialog runs the onConfirmClicked carried by that error state.
        model.errorDialog.collectAsState().value?.let { ErrorMessageDialog(ErrorMessage(it.title, it.text1, onErrorConfirm = it.onConfirmClicked)) }
    }

    override fun restoreState(arguments: Bundle?) = Unit
}
