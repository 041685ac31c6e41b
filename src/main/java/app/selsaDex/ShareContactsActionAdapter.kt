package app.selsaDex

import analytics2.AnalyticsEvent
import analytics2.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.coroutines.BaseActivityViewModel
import app.navigation.args.ReportSource
import app.selsaDex.flow.ShareContactsFetchContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel
import ws.loops.app.viewModel.selsaDex.ShareContactsViewModel

// kind: 0 = confirmation back, 1 = send contacts, 2 = next step, else = contacts back
class ShareContactsActionAdapter(
    private val receiver: BaseActivityViewModel,
    private val kind: Int
) : Function0<Unit> {
    /**
     * The receiver must match kind: 0 and 1 cast to ShareContactsConfirmationViewModel, 2 and
     * others to ShareContactsViewModel; a mismatch throws ClassCastException.
     */
    fun dispatch() {
        when (this.kind) {
            0 -> {
                val shareContactsConfirmationViewModel = this.receiver as ShareContactsConfirmationViewModel
                val shareContactsConfirmationViewModel2: ShareContactsConfirmationViewModel = shareContactsConfirmationViewModel
                shareContactsConfirmationViewModel2.onBackButtonClick()
            }

            1 -> {
                val shareContactsConfirmationViewModel = this.receiver as ShareContactsConfirmationViewModel
                val shareContactsConfirmationViewModel2 = shareContactsConfirmationViewModel
                // When fieldsPreview is false the click does nothing, not even the metric.
                if (shareContactsConfirmationViewModel2.fieldsPreview.value) {
                    val analyticsTracker: AnalyticsTracker = shareContactsConfirmationViewModel2.metricsProvider
                    val analyticsEvent: AnalyticsEvent = AnalyticsEvent.ShareContactConfirmationSend
                    val str: String? = null
                    analyticsTracker.reportMetric(analyticsEvent, str)
                    val isSending = shareContactsConfirmationViewModel2.isSending
                    var current: Boolean
                    // Sets isSending to true whatever it held before; compareAndSet retries only
                    // if another writer changed it in between.
                    do {
                        current = isSending.value
                    } while (!isSending.compareAndSet(current, true))
                    // The send target comes from the route arguments kept in savedStateHandle.
                    val reportSource = shareContactsConfirmationViewModel2.savedStateHandle.toRoute<ReportSource>()
                    val coroutineScope = shareContactsConfirmationViewModel2.viewModelScope
                    coroutineScope.launch(
                        Dispatchers.Default,
                        block = ShareContactsFetchContinuation(shareContactsConfirmationViewModel2, reportSource.target)
                    )
                }
            }

            2 -> {
                val shareContactsViewModel = this.receiver as ShareContactsViewModel
                val shareContactsViewModel2 = shareContactsViewModel
                val coroutineScope = shareContactsViewModel2.viewModelScope
                coroutineScope.launch(
                    Dispatchers.IO,
                    block = ShareContactsNextStep(shareContactsViewModel2)
                )
            }

            else -> {
                val shareContactsViewModel = this.receiver as ShareContactsViewModel
                val shareContactsViewModel2 = shareContactsViewModel
                shareContactsViewModel2.onBackButtonClick()
            }
        }
    }

    /**
     * invoke lets this adapter be passed wherever a () -> Unit callback is expected.
     */
    override fun invoke() {
        dispatch()
    }
}
