package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import app.nav2.NavDirectionImpl
import app.navigation.args.ChooseAssigneeScreenArguments
import app.nav2.DestinationTransition
import app.nav2.Labeled
import app.nav2.TransitionType
import app.model2.PublicUserProfile
import app.theme.NavArgumentFactory
import app.realm.interop.RealmTypeRegistry
import app.ui.screens2.ScreenComposables
import app.navtypes.StringNavType
import app.scope.NavEntryScope

object ChooseAssigneeSheetDestination : Factory {
    override val route: String = "choose_assignee_bottom_sheet_screen"
    /**
     * channelId is a path segment, while selectedAssigneeId is a query parameter and so may be
     * absent from the route.
     */
    override val fullRoute: String = "choose_assignee_bottom_sheet_screen/{channelId}?selectedAssigneeId={selectedAssigneeId}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            NavArgumentFactory.argument(0, "channelId"),
            NavArgumentFactory.argument(1, "selectedAssigneeId"),
        )
    override val options: List<NavArgument> = emptyList()
    override val navigator: DestinationTransition = TransitionType.FOURTH

    @Composable
    override fun NavEntryScope.render() {
        // The view model is obtained for this destination and back stack entry, keyed by the
        // PublicUserProfile class.
        val viewModel = RealmTypeRegistry.viewModel(destination, PublicUserProfile::class.java, navController, backStackEntry)
        ScreenComposables.ChooseAssigneeScreen(viewModel = viewModel)
    }

    override fun argsFrom(bundle: Bundle?): ChooseAssigneeScreenArguments {
        val channelId = bundle?.let { NavType.StringType[it, "channelId"] } ?: throw RuntimeException("'channelId' argument is mandatory, but was not present!")
        // Optional: a null bundle or a missing key gives a null selectedAssigneeId rather than an
        // exception.
        val selectedAssigneeId = bundle?.let { NavType.StringType[it, "selectedAssigneeId"] }
        return ChooseAssigneeScreenArguments(channelId = channelId, selectedAssigneeId = selectedAssigneeId)
    }

    /**
     * Each value is passed to StringNavType.encode with its own argument key. selectedAssigneeId
     * may be null.
     */
    fun buildRoute(channelId: String, selectedAssigneeId: String?): Labeled =
        NavDirectionImpl.forFormat(
            "$route/${StringNavType.encode(key = "channelId", value = channelId)}?selectedAssigneeId=${StringNavType.encode(key = "selectedAssigneeId", value = selectedAssigneeId)}"
        )
}
