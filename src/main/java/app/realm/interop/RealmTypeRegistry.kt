package app.realm.interop

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.navigation.results.rememberResultNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationSpec

/** The result navigators under the name the scheduled-time picker's destination reads its own by. */
object RealmTypeRegistry {
    /** The navigator by which [destination] hands a result of [resultType] back ([rememberResultNavigator]). */
    @Composable
    fun <R> viewModel(destination: DestinationSpec, resultType: Class<R>, navController: NavHostController, backStackEntry: NavBackStackEntry): ResultBackNavigator<R> =
        rememberResultNavigator(destination, resultType, navController, backStackEntry)
}
