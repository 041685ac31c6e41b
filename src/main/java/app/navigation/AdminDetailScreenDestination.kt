/*
 * Defines the admin detail destination, which takes one optional selectedTab query argument. Its
 * type comes from ServiceKeyHolder.secondServiceKey, which both declares the argument and reads it
 * back in readArguments. render shows the admin detail with a recipient for the invite sheet's
 * Boolean answer.
 */
package app.navigation

import app.ui.util2.showAdminDetail
import app.admin.bindings.Tab as AdminDetailTabs
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.args.TabArgs
import app.di.holders.ServiceKeyHolder
import app.nav2.DestinationTransition
import scope.NavEntryScope
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.result.resultRecipient

public object AdminDetailScreenDestination : Factory, EntryDestination<TabArgs> {
    public override val routePattern: String = "admin_detail_screen?selectedTab={selectedTab}"

    private val destinationType: FadeTransitionProvider = FadeTransitionProvider

    public override val route: String = "admin_detail_screen"

    public override val options: List<AnyNavOption> = emptyList()

    public override val labelResolver: DestinationTransition
        get() = destinationType

    public override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("selectedTab") {
                  type = ServiceKeyHolder.secondServiceKey
                  // Nullable, so TabArgs.selectedTab may end up null.
                  nullable = true
              })

    @Composable
    public override fun NavEntryScope.render() {
        // The invite sheet's answer (InviteBottomSheetRoute's result).
        showAdminDetail(
              inviteResultRecipient = resultRecipient<InviteBottomSheetRoute, Boolean>(navBackStackEntry, InviteBottomSheetRoute::class.java))
    }

    public override fun readArguments(bundle: Bundle?): TabArgs {
        // A value that safeGet returns but that is not a Tab makes the cast throw
        // ClassCastException.
        return TabArgs(selectedTab = ServiceKeyHolder.secondServiceKey.safeGet(bundle, "selectedTab") as AdminDetailTabs?)
    }
}
