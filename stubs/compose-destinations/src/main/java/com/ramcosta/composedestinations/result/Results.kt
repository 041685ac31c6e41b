// Stand-in for compose-destinations (not served): results that a destination hands back to the one below it.
// The result waits in the lower back stack entry's SavedStateHandle under a key named after the destination
// that sends it, until the recipient reads it; a destination gone back without one leaves a canceled mark there instead.
package com.ramcosta.composedestinations.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationSpec

/** What a recipient gets: the value sent back. */
sealed interface NavResult<out R> {
    /** The answer when the destination went back without a result. */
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

private fun canceledKey(key: String) = "$key@canceled"

private fun sentKey(key: String) = "$key@sent"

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
        LaunchedEffect(entry) {
            entry.savedStateHandle.getStateFlow(canceledKey(key), false).collect { canceled ->
                if (canceled) {
                    entry.savedStateHandle[canceledKey(key)] = false
                    current(NavResult.Canceled)
                }
            }
        }
    }
}

private class EntryResultBackNavigator<R>(
    private val navController: NavController,
    private val key: String,
    private val entry: NavBackStackEntry?,
) : ResultBackNavigator<R> {
    override fun navigateBack(result: R) {
        setResult(result)
        navigateBack()
    }

    override fun setResult(result: R) {
        entry?.savedStateHandle?.set(sentKey(key), true)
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
fun <D : DestinationSpec, R> resultBackNavigator(navController: NavController, sender: Class<D>): ResultBackNavigator<R> {
    // the sender's entry (the owner the host gives its content) and, while it is on top, the one below it
    val entry = LocalLifecycleOwner.current as? NavBackStackEntry
    val below = remember(entry) { navController.previousBackStackEntry.takeIf { entry != null && entry == navController.currentBackStackEntry } }
    val key = resultKey(sender)
    remember(entry) {
        // popped without a result set, the screen below (still there) gets Canceled; the entry's state is read while it can be
        val sent = entry?.savedStateHandle
        entry?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && sent?.get<Boolean>(sentKey(key)) != true && below != null &&
                below.lifecycle.currentState != Lifecycle.State.DESTROYED) below.savedStateHandle[canceledKey(key)] = true
        })
    }
    return remember(navController) { EntryResultBackNavigator(navController, key, entry) }
}
