/*
 * Registers the user chooser as a typed bottom-sheet destination. The route pattern holds a title
 * and a channel id as path segments, plus three optional query values. restoreState turns the
 * entry's bundle back into ChooseUserScreenArguments. render shows the chooser with a back
 * navigator typed to this object, so the chosen String goes back to the screen below. createRoute
 * fills only the two path segments, so includeSelf, selectedId and removeItem always take their
 * declared defaults on routes built here.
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
import app.navigation.args.ChooseUserScreenArguments
import app.ui6.ComposeUtils
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The user chooser sheet (the loop's new admin: loop info's Add admin, and leaving as the loop's only admin): a member
 * of the loop [ChooseUserScreenArguments.channelId], whose id goes back to the screen below as its result.
 */
object ChooseUserBottomSheetScreen : Factory, TypedDestinationSpec<ChooseUserScreenArguments> {
    override val baseRoute: String = "choose_user_bottom_sheet_screen"
    /**
     * Path segments must be present, while the query part can be left out, so the three query
     * values fall back to their defaults.
     */
    override val routePattern: String =
        "choose_user_bottom_sheet_screen/{title}/{channelId}?includeSelf={includeSelf}&selectedId={selectedId}&removeItem={removeItem}"
    /**
     * includeSelf defaults to false and both ids default to null, which is what a createRoute
     * route restores to.
     */
    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("title") { type = NavType.StringType },
            navArgument("channelId") { type = NavType.StringType },
            navArgument("includeSelf") { type = NavType.BoolType; defaultValue = false },
            navArgument("selectedId") { type = NavType.StringType; nullable = true; defaultValue = null },
            navArgument("removeItem") { type = NavType.StringType; nullable = true; defaultValue = null },
        )
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()
    override val navType: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<ChooseUserScreenArguments>.render() {
        // The navigator is typed to this object and String, so the chooser can only send a String
        // result back.
        ComposeUtils.ChooseUserScreen(resultNavigator = resultBackNavigator<ChooseUserBottomSheetScreen, String>())
    }

    override fun restoreState(arguments: Bundle?): ChooseUserScreenArguments {
        // A missing bundle or title throws instead of building empty arguments. After this line,
        // arguments is known to be non-null.
        val title = arguments?.getString("title") ?: throw RuntimeException("'title' argument is mandatory, but was not present!")
        val channelId = arguments.getString("channelId") ?: throw RuntimeException("'channelId' argument is mandatory, but was not present!")
        // getBoolean gives false when includeSelf is absent, matching the declared default. The
        // constructor takes includeSelf first, before title.
        return ChooseUserScreenArguments(arguments.getBoolean("includeSelf"), title, channelId, arguments.getString("selectedId"), arguments.getString("removeItem"))
    }

    /** The sheet titled [title] over the members of [channelId], oneself left out. */
    fun createRoute(title: String, channelId: String): NavDirectionImpl =
        NavDirectionImpl("$baseRoute/${Uri.encode(title)}/${Uri.encode(channelId)}")
}
