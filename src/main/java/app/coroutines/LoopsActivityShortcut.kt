package app.coroutines

import android.content.Context
import app.ui.util.AppUtils
import app.ui.util2.first
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

class LoopsActivityShortcut(
    private val context: Context,
    private val viewModel: LoopsActivityViewModel,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    /**
     * Returns the dark theme flags resolved from the data store's darkMode setting.
     */
    suspend fun run(): Any? {
        return AppUtils.resolveDarkThemeFlags(
            context = context,
            darkMode = viewModel.dataStore.observeThemeMode().first()
        )
    }
}
