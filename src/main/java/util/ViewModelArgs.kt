package util

import androidx.lifecycle.SavedStateHandle
import java.lang.reflect.Modifier
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The navigation arguments of this class from the destination's saved state: each field of the arguments (a data
 * class, fields in the order of its constructor) is read under its own name; a missing one throws.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Class<*>.createNavArgs(savedStateHandle: SavedStateHandle): T {
    val fields = declaredFields.filter { !Modifier.isStatic(it.modifiers) }
    val values = fields.map {
        savedStateHandle.get<Any?>(it.name) ?: throw RuntimeException("'${it.name}' argument is mandatory, but was not present!")
    }
    val constructor = declaredConstructors.first { it.parameterCount == fields.size }
    return constructor.newInstance(*values.toTypedArray()) as T
}

/** launch with its defaults: the given context (none by default), started at once. */
fun CoroutineScope.launchWithDefaults(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job = launch(context, start, block)
