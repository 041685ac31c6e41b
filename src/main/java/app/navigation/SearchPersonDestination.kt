package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.nav2.NavDirectionImpl
import app.navigation.args.MediaType2
import app.theme.FadeTransitionProvider
import app.ui.searchperson.SearchPersonScreen
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import routes.SearchPersonArgs

/**
 * The person search, opened for a todo search (the todo summary's menu) or a files summary's sender filter; a person
 * picked for the latter goes back to the screen below as its id, a String result (FilesSummaryDestination reads it).
 */
object SearchPersonDestination : Factory, TypedDestinationSpec<SearchPersonArgs> {
    override val baseRoute: String = "search_person_screen"

    override val routePattern: String = "$baseRoute/{searchType}"

    override val args: List<NamedNavArgument>
        get() = listOf(navArgument("searchType") { type = NavType.EnumType(MediaType2::class.java) })

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Composable
    override fun DestinationScope<SearchPersonArgs>.render() {
        SearchPersonScreen(resultNavigator = resultBackNavigator<SearchPersonDestination, String>())
    }

    override fun restoreState(arguments: Bundle?): SearchPersonArgs {
        @Suppress("DEPRECATION")
        val searchType = arguments?.getSerializable("searchType") as MediaType2?
            ?: throw RuntimeException("'searchType' argument is mandatory, but was not present!")
        return SearchPersonArgs(searchType)
    }

    /** The search's route for [mediaType], as the todo summary's and the files summary's menus send it. */
    fun buildRoute(mediaType: MediaType2): NavDirectionImpl = NavDirectionImpl("$baseRoute/${mediaType.name}")
}
