/*
 * Declares a destination that shows the missing-phone-numbers sheet, with one path argument: a
 * list of member ids. argsFrom reads the list from a Bundle and fromSavedStateHandle reads it from
 * a SavedStateHandle. Both use the key memberIds from fullRoute, and both throw when the list is
 * absent.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.navArgument
import app.navigation.args.MissingPhoneNumbersArguments
import app.nav2.DestinationTransition
import app.nav2.TransitionType
import app.ui.util.AppUtils
import app.scope.NavEntryScope

object MissingPhoneNumbersSheetDestination : Factory {
    override val route: String = "missing_phone_numbers_bottom_sheet"
    override val fullRoute: String = "missing_phone_numbers_bottom_sheet/{memberIds}"
    override val arguments: List<NamedNavArgument> get() = listOf(navArgument("memberIds", builder = NavArgumentConfig(14)))
    override val options: List<NavArgument> = emptyList()
    override val navigator: DestinationTransition = TransitionType.FOURTH
    @Composable override fun NavEntryScope.render() { AppUtils.MissingPhoneNumbersSheet() }
    override fun argsFrom(bundle: Bundle?): MissingPhoneNumbersArguments {
        // getStringArrayList gives null for a missing key, and the ?. call gives null for a
        // missing bundle. Both cases end in the throw, while an empty list passes through.
        val memberIds: ArrayList<String> = bundle?.getStringArrayList("memberIds") ?: throw RuntimeException("'memberIds' argument is mandatory, but was not present!")
        return MissingPhoneNumbersArguments(memberIds = memberIds)
    }
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MissingPhoneNumbersArguments {
        val memberIds: ArrayList<String> = savedStateHandle.get<ArrayList<String>?>("memberIds") ?: throw RuntimeException("'memberIds' argument is mandatory, but was not present!")
        return MissingPhoneNumbersArguments(memberIds = memberIds)
    }
}
