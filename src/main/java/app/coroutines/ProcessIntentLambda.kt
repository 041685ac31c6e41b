package app.coroutines

import android.content.Intent
import intents.IntentType
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

internal class ProcessIntentLambda(
    private val viewModel: LoopsActivityViewModel,
    private val intent: Intent,
    private val intentType: IntentType,
    private val route: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only starts the login check, handing the intent, its type and route to the login state
        // handler.
        viewModel.identity.checkLoginStatus { state -> loginStateHandler(viewModel, intent, intentType, route, state) }
    }
}
