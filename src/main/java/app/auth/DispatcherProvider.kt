package app.auth

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app runs its work on, in one place so that they can be swapped.
 */
open class DispatcherProvider @Inject constructor() {
    open val io: CoroutineDispatcher get() = Dispatchers.IO
    open val default: CoroutineDispatcher get() = Dispatchers.Default
    open val main: CoroutineDispatcher get() = Dispatchers.Main

    /** The name several view models read the default dispatcher under. */
    @get:JvmName("getDefaultDispatcher")
    val Default: CoroutineDispatcher get() = default

    /** The name the chat import reads the IO dispatcher under. */
    @get:JvmName("getIoDispatcher")
    val IO: CoroutineDispatcher get() = io

    /** The name the onboarding steps read the default dispatcher under. */
    val background: CoroutineDispatcher get() = default

    /** The name the bottom bar reads the default dispatcher under. */
    fun default(): CoroutineDispatcher = default
}
