/*
 * Describes the account setup wizard as a navigation destination opened with the bottom-sheet
 * transition: it takes no arguments, so its route and pattern are the same plain name, and
 * rendering just shows AccountSetupWizardScreen.
 */
package app.navigation

import accountsetup.AccountSetupWizardScreen
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.nav2.DestinationTransition
import app.nav2.TransitionType
import scope.NavEntryScope

public object AccountSetupBottomSheetDestination : CompositeFactory {
    public override val route: String = "account_setup_bottom_sheet"

    public override val routePattern: String = "account_setup_bottom_sheet"

    public override val options: List<AnyNavOption> = emptyList()

    public override val labelResolver: DestinationTransition
        get() = TransitionType.BOTTOM_SHEET

    public override val arguments: List<NamedNavArgument> = emptyList()

    /**
     * Any bundle, null included, yields Unit.
     */
    public override fun readArguments(bundle: Bundle?): Unit = Unit

    @Composable
    public override fun NavEntryScope.render() {
        AccountSetupWizardScreen()
    }
}
