package app.media2

import app.model2.PendingFile
import app.theme.AppComponent

/**
 * Resolves a dependency from the owning component, chosen by [mode].
 */
class ResolverThunk(private val owner: AppComponent, private val mode: Int) : Function0<Any?> {
    /**
     * Mode 0 gives the PendingFile local store, and any other mode gives the logged-in component
     * manager.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> owner.secondChannelRepositoryProvider.get().openChannel(PendingFile::class, null)
        else -> owner.loggedInComponentManagerProvider.get()
    }

}
