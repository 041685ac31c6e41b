/*
 * Declares a destination with no arguments that shows a date and time picker, so route and
 * fullRoute are the same string and argsFrom returns Unit.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import app.nav2.DestinationTransition
import app.nav2.TransitionType
import app.realm.interop.RealmTypeRegistry
import app.chat.ui.DateTimePickers
import app.scope.NavEntryScope
import org.joda.time.DateTime

object ChooseScheduledTimeScreenDestination : DrawState {
    override val route: String = "choose_scheduled_time_screen"
    override val fullRoute: String = "choose_scheduled_time_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val options: List<NavArgument> = emptyList()
    override val navigator: DestinationTransition = TransitionType.FOURTH

    @Composable
    override fun NavEntryScope.render() {
        // The view model is requested for DateTime values, using this destination, the nav
        // controller and the current back stack entry.
        val viewModel = RealmTypeRegistry.viewModel(destination, DateTime::class.java, navController, backStackEntry)
        DateTimePickers.ResultPickerScreen(viewModel = viewModel)
    }

    override fun argsFrom(bundle: Bundle?): Unit = Unit
}
