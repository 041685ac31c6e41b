/*
 * Declares a destination that shows the missing-workmates sheet, taking a list of member ids as
 * its only path argument. argsFrom reads the memberIds key from a Bundle and fromSavedStateHandle
 * reads it from a SavedStateHandle. Either one throws instead of returning arguments when the list
 * is absent.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.navArgument
import app.navigation.args.MissingWorkmatesArguments
import app.nav2.DestinationTransition
import app.nav2.TransitionType
import app.messages.MessageUtils
import app.scope.NavEntryScope

object MissingWorkmatesSheetDestination : Factory {
    override val route: String = "missing_workmates_bottom_sheet"
    override val fullRoute: String = "missing_workmates_bottom_sheet/{memberIds}"
    override val arguments: List<NamedNavArgument> get() = listOf(navArgument("memberIds", builder = NavArgumentConfig(15)))
    override val options: List<NavArgument> = emptyList()
    override val navigator: DestinationTransition = TransitionType.FOURTH
    @Composable override fun NavEntryScope.render() { MessageUtils.MissingWorkmatesSheet() }
    override fun argsFrom(bundle: Bundle?): MissingWorkmatesArguments {
        val memberIds: ArrayList<String> = bundle?.getStringArrayList("memberIds") ?: throw RuntimeException("'memberIds' argument is mandatory, but was not present!")
        return MissingWorkmatesArguments(memberIds = memberIds)
    }
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MissingWorkmatesArguments {
        // The typed get returns whatever list was stored under memberIds, including an empty one;
        // only a null or missing value leads to the exception.
        val memberIds: ArrayList<String> = savedStateHandle.get<ArrayList<String>?>("memberIds") ?: throw RuntimeException("'memberIds' argument is mandatory, but was not present!")
        return MissingWorkmatesArguments(memberIds = memberIds)
    }
}
