package categories

import app.agenda.QuickViewData
import app.model2.Feature
import kotlin.coroutines.Continuation
import ws.loops.app.viewModel.HomeViewModel

/** Whether the open quick view can start a meeting: a person is shown, a meeting platform is enabled and an account is signed in. */
class HomeCombineLambda(private val viewModel: HomeViewModel, completion: Continuation<*>?, private val kind: Int) :
    suspend (QuickViewData?, List<Feature>, Any?) -> Boolean {
    override suspend fun invoke(dialog: QuickViewData?, meetings: List<Feature>, account: Any?): Boolean =
        dialog != null && dialog.isInstantMeetingEnabled && meetings.any { it.enabled } && account != null
}
