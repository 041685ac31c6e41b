package app.di

import dagger.hilt.EntryPoints

/** The logged-in component's entry point, as the channel list's view models reach it. */
object EntryPointAccessor {
    fun <T> get(entryPoint: Class<T>, component: Any): T = EntryPoints.get(component, entryPoint)
}
