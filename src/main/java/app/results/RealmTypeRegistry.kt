package app.results

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationSpec

/** Where the destinations of SelectEmojiScreen's form get the navigator that hands their result back. */
object RealmTypeRegistry {
    /** [destination]'s navigator for results of [type] (a null result too), for the screen below [entry]. */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun <R> resultBackNavigator(destination: DestinationSpec, type: Class<R>, entry: NavBackStackEntry, navController: NavController): ResultBackNavigator<R?> =
        com.ramcosta.composedestinations.result.resultBackNavigator(navController, destination.javaClass)
}
