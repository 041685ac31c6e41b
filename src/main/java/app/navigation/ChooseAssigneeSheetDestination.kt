/*
 * Declares a bottom-sheet destination for picking an assignee, with a required channel id and an
 * optional selected assignee id. createRoute writes both into a route shaped like routePattern,
 * the args list tells navigation how to parse them, and restoreState reads them back from the
 * Bundle. render shows the assignee screen with a result navigator typed to PublicUserProfile, so
 * the pick returns to the previous entry. The two keys must match across routePattern, args,
 * createRoute and restoreState.
 */
package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.NavDirectionImpl
import app.navigation.args.ChooseAssigneeScreenArguments
import app.model2.PublicUserProfile
import app.ui.screens2.ScreenComposables
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/** The choose-assignee sheet; the chosen member goes back to the screen below as a [PublicUserProfile] result. */
object ChooseAssigneeSheetDestination : Factory, TypedDestinationSpec<ChooseAssigneeScreenArguments> {
    override val baseRoute: String = "choose_assignee_bottom_sheet_screen"
    /**
     * channelId is a path segment and always needed, while selectedAssigneeId is a query parameter
     * and may be left out of the route.
     */
    override val routePattern: String = "choose_assignee_bottom_sheet_screen/{channelId}?selectedAssigneeId={selectedAssigneeId}"
    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("channelId") { type = NavType.StringType },
            navArgument("selectedAssigneeId") {
                type = NavType.StringType
                nullable = true
                // The null default lets a route without the query still match, and restoreState
                // then reads null for the assignee.
                defaultValue = null
            },
        )
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()
    override val navType: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<ChooseAssigneeScreenArguments>.render() {
        ScreenComposables.ChooseAssigneeScreen(resultNavigator = resultBackNavigator<ChooseAssigneeSheetDestination, PublicUserProfile>())
    }

    override fun restoreState(arguments: Bundle?): ChooseAssigneeScreenArguments {
        // A null bundle or a missing id throws, so arguments is known non-null on the next line
        // and needs no further check.
        val channelId = arguments?.getString("channelId") ?: throw RuntimeException("'channelId' argument is mandatory, but was not present!")
        val selectedAssigneeId = arguments.getString("selectedAssigneeId")
        return ChooseAssigneeScreenArguments(channelId = channelId, selectedAssigneeId = selectedAssigneeId)
    }

    /** The sheet's route for the loop [channelId], with the task's current assignee (left out when null). */
    fun createRoute(channelId: String, selectedAssigneeId: String?): NavDirectionImpl = NavDirectionImpl(buildString {
        append("$baseRoute/${Uri.encode(channelId)}")
        // For example, channel c1 with assignee u7 gives
        // choose_assignee_bottom_sheet_screen/c1?selectedAssigneeId=u7. Uri.encode keeps
        // characters such as / or ? inside an id from splitting the route.
        if (selectedAssigneeId != null) append("?selectedAssigneeId=${Uri.encode(selectedAssigneeId)}")
    })
}
