package app.templates.detail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.templates.TemplateDetailViewModel

/**
 * The template detail's background load, which its view model launches when it is made: the template's tasks are read
 * again off the constructing thread into the model's items (until then they hold what the model read when it was made).
 */
class LoadTemplateLambda(
    private val model: TemplateDetailViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadTasks()
    }
}
