package util

import androidx.lifecycle.SavedStateHandle
import app.navigation.args.navArgsOf
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The navigation arguments of this class from the destination's saved state ([navArgsOf]). */
@Suppress("UNCHECKED_CAST")
fun <T> Class<*>.createNavArgs(savedStateHandle: SavedStateHandle): T = navArgsOf(this as Class<Any>, savedStateHandle) as T

/** launch with its defaults: the given context (none by default), started at once. */
fun CoroutineScope.launchWithDefaults(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job = launch(context, start, block)
