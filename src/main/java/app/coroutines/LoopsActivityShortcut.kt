package app.coroutines

import android.content.Context
import flows.resolveWith
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

class LoopsActivityShortcut(
    private val context: Context,
    private val viewModel: LoopsActivityViewModel,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean = run()

    /**
     * Returns whether the data store's theme mode, resolved in context, is dark.
     */
    suspend fun run(): Boolean {
        return viewModel.dataStore.observeThemeMode().resolveWith(context).first()
    }
}
