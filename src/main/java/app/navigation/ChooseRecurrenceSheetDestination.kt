/*
 * Declares a bottom-sheet destination for picking a Recurrence, taking the current choice as its
 * single enum path argument. Navigation parses the argument using the args list, and restoreState
 * reads it back from the Bundle. render shows ChooseRecurrenceSheet with a result navigator typed
 * to Recurrence, so the new pick returns to the previous entry.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.args.ChooseRecurrenceScreenArguments
import app.ui.recurrence.ChooseRecurrenceSheet
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import ui.Recurrence

/** The choose-recurrence sheet; the picked [Recurrence] goes back to the screen below as its result. */
object ChooseRecurrenceSheetDestination : Factory, TypedDestinationSpec<ChooseRecurrenceScreenArguments> {
    override val baseRoute: String = "choose_recurrence_bottom_sheet_screen"
    override val routePattern: String = "choose_recurrence_bottom_sheet_screen/{selectedRecurrence}"
    override val args: List<NamedNavArgument>
        get() = listOf(navArgument("selectedRecurrence") { type = NavType.EnumType(Recurrence::class.java) })
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()
    override val navType: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<ChooseRecurrenceScreenArguments>.render() {
        ChooseRecurrenceSheet(resultNavigator = resultBackNavigator<ChooseRecurrenceSheetDestination, Recurrence>())
    }

    override fun restoreState(arguments: Bundle?): ChooseRecurrenceScreenArguments {
        // The String-key getSerializable is deprecated on newer Android versions, hence the
        // suppression. A null bundle or a missing key ends in the throw.
        @Suppress("DEPRECATION")
        val selectedRecurrence = arguments?.getSerializable("selectedRecurrence") as Recurrence? ?: throw RuntimeException("'selectedRecurrence' argument is mandatory, but was not present!")
        return ChooseRecurrenceScreenArguments(selectedRecurrence = selectedRecurrence)
    }
}
