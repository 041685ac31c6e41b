package app.navigation.results

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.result.resultRecipient
import com.ramcosta.composedestinations.result.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationSpec

/** The navigator by which [destination] sends a result of [resultType] back to the screen below it. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun <R> rememberResultNavigator(
    destination: DestinationSpec,
    resultType: Class<R>,
    navController: NavHostController,
    navBackStackEntry: NavBackStackEntry,
): ResultBackNavigator<R> = resultBackNavigator(navController, destination.javaClass)

/** The recipient of the results that [sender] hands back to the screen of [navBackStackEntry], read as [resultType]. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
@Composable
fun <R> rememberResultRecipient(
    navBackStackEntry: NavBackStackEntry,
    sender: Class<out DestinationSpec>,
    resultType: Class<R>,
): ResultRecipient<DestinationSpec, R> = resultRecipient(navBackStackEntry, sender as Class<DestinationSpec>)
