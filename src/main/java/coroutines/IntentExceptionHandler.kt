package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging2.AppLogger
import ws.loops.app.viewModel.LoopsActivityViewModel

/**
 * The launcher's intent job fails here: the error is logged and the intent no longer counts as running, so a
 * later launcher intent is not skipped for it.
 */
class IntentExceptionHandler(private val viewModel: LoopsActivityViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.errorWithThrowable("failed to handle intent", exception)
        viewModel.runningIntentType.set(null)
    }
}
