// Stand-in for compose-destinations (not served): results that a destination hands back to the one below it.
// The result waits in the lower back stack entry's SavedStateHandle under a key named after the destination
// that sends it, until the recipient reads it.
package com.ramcosta.composedestinations.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationSpec

/** What a recipient gets: the value sent back. */
sealed interface NavResult<out R> {
    /** The library's answer when the destination went back without a result (this stand-in hands on values only). */
    data object Canceled : NavResult<Nothing>

    data class Value<R>(val value: R) : NavResult<R>
}

/** The screen's side that receives the results of destination [D]. */
interface ResultRecipient<D : DestinationSpec, R> {
    @Composable
    fun onNavResult(listener: (NavResult<R>) -> Unit)
}

/** The side of destination that sends a result back to the screen below it. */
interface ResultBackNavigator<R> {
    /** Hands [result] to the screen below and goes back to it. */
    fun navigateBack(result: R)

    /** Leaves [result] for the screen below, staying here (a later result replaces it). */
    fun setResult(result: R)

    /** Goes back to the screen below, with the result set last, if any. */
    fun navigateBack()
}

fun resultKey(sender: Class<*>): String = "compose-destinations@" + sender.name + "@result"

private class EntryResultRecipient<D : DestinationSpec, R>(
    private val entry: NavBackStackEntry,
    private val key: String,
) : ResultRecipient<D, R> {
    @Composable
    override fun onNavResult(listener: (NavResult<R>) -> Unit) {
        val current by rememberUpdatedState(listener)
        LaunchedEffect(entry) {
            entry.savedStateHandle.getStateFlow<Any?>(key, null).collect { value ->
                if (value != null) {
                    entry.savedStateHandle[key] = null
                    @Suppress("UNCHECKED_CAST")
                    current(NavResult.Value(value as R))
                }
            }
        }
    }
}

private class EntryResultBackNavigator<R>(
    private val navController: NavController,
    private val key: String,
) : ResultBackNavigator<R> {
    override fun navigateBack(result: R) {
        setResult(result)
        navigateBack()
    }

    override fun setResult(result: R) {
        navController.previousBackStackEntry?.savedStateHandle?.set(key, result)
    }

    override fun navigateBack() {
        navController.navigateUp()
    }
}

/** The recipient of [D]'s results for this destination's back stack entry. */
@Composable
inline fun <reified D : DestinationSpec, R> DestinationScope<*>.resultRecipient(): ResultRecipient<D, R> =
    resultRecipient(navBackStackEntry, D::class.java)

@Composable
fun <D : DestinationSpec, R> resultRecipient(entry: NavBackStackEntry, sender: Class<D>): ResultRecipient<D, R> =
    remember(entry) { EntryResultRecipient(entry, resultKey(sender)) }

/** The navigator by which destination [D] sends its result back. */
@Composable
inline fun <reified D : DestinationSpec, R> DestinationScope<*>.resultBackNavigator(): ResultBackNavigator<R> =
    resultBackNavigator(navController, D::class.java)

@Composable
fun <D : DestinationSpec, R> resultBackNavigator(navController: NavController, sender: Class<D>): ResultBackNavigator<R> =
    remember(navController) { EntryResultBackNavigator(navController, resultKey(sender)) }
