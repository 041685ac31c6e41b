package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.navArgument
import app.navigation.args.ChooseRecurrenceScreenArguments
import app.nav2.DestinationTransition
import app.nav2.TransitionType
import app.realm.interop.RealmTypeRegistry
import app.di.holders.ServiceKeyHolder
import ui.Recurrence
import app.scope.NavEntryScope
import app.controls.ButtonBar

object ChooseRecurrenceSheetDestination : Factory {
    override val route: String = "choose_recurrence_bottom_sheet_screen"
    override val fullRoute: String = "choose_recurrence_bottom_sheet_screen/{selectedRecurrence}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(name = "selectedRecurrence", builder = NavArgumentConfigurer(2)))
    override val options: List<NavArgument> = emptyList()
    override val navigator: DestinationTransition = TransitionType.FOURTH

    @Composable
    override fun NavEntryScope.render() {
        val viewModel = RealmTypeRegistry.viewModel(destination, Recurrence::class.java, navController, backStackEntry)
        ButtonBar.ChooseRecurrenceSheet(viewModel = viewModel)
    }

    override fun argsFrom(bundle: Bundle?): ChooseRecurrenceScreenArguments {
        // A null result, from no bundle or no key, throws because the argument is mandatory.
        val selectedRecurrence: Recurrence = ServiceKeyHolder.seventhServiceKey["selectedRecurrence", bundle] ?: throw RuntimeException("'selectedRecurrence' argument is mandatory, but was not present!")
        return ChooseRecurrenceScreenArguments(selectedRecurrence = selectedRecurrence)
    }
}
