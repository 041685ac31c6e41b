package app.selsaDex

import analytics2.AnalyticsEvent
import analytics2.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.coroutines.BaseActivityViewModel
import app.navigation.args.ReportSource
import app.selsaDex.flow.SelsaDexFetchContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.selsaDex.SelsaDexConfirmationViewModel
import ws.loops.app.viewModel.selsaDex.SelsaDexViewModel

// kind: 0 = confirmation back, 1 = send contacts, 2 = next step, else = contacts back
class SelsaDexActionAdapter(
    private val receiver: BaseActivityViewModel,
    private val kind: Int
) : Function0<Unit> {
    /**
     * The receiver must match kind: 0 and 1 cast to SelsaDexConfirmationViewModel, 2 and
     * others to SelsaDexViewModel; a mismatch throws ClassCastException.
     */
    fun dispatch() {
        when (this.kind) {
            0 -> {
                val selsaDexConfirmationViewModel = this.receiver as SelsaDexConfirmationViewModel
                val selsaDexConfirmationViewModel2: SelsaDexConfirmationViewModel = selsaDexConfirmationViewModel
                selsaDexConfirmationViewModel2.onBackButtonClick()
            }

            1 -> {
                val selsaDexConfirmationViewModel = this.receiver as SelsaDexConfirmationViewModel
                val selsaDexConfirmationViewModel2 = selsaDexConfirmationViewModel
                // When fieldsPreview is false the click does nothing, not even the metric.
                if (selsaDexConfirmationViewModel2.fieldsPreview.value) {
                    val analyticsTracker: AnalyticsTracker = selsaDexConfirmationViewModel2.metricsProvider
                    val analyticsEvent: AnalyticsEvent = AnalyticsEvent.ShareContactConfirmationSend
                    val str: String? = null
                    analyticsTracker.reportMetric(analyticsEvent, str)
                    val isSending = selsaDexConfirmationViewModel2.isSending
                    var current: Boolean
                    // Sets isSending to true whatever it held before; compareAndSet retries only
                    // if another writer changed it in between.
                    do {
                        current = isSending.value
                    } while (!isSending.compareAndSet(current, true))
                    // The send target comes from the route arguments kept in savedStateHandle.
                    val reportSource = selsaDexConfirmationViewModel2.savedStateHandle.toRoute<ReportSource>()
                    val coroutineScope = selsaDexConfirmationViewModel2.viewModelScope
                    coroutineScope.launch(
                        Dispatchers.Default,
                        block = SelsaDexFetchContinuation(selsaDexConfirmationViewModel2, reportSource.target)
                    )
                }
            }

            2 -> {
                val selsaDexViewModel = this.receiver as SelsaDexViewModel
                val selsaDexViewModel2 = selsaDexViewModel
                val coroutineScope = selsaDexViewModel2.viewModelScope
                coroutineScope.launch(
                    Dispatchers.IO,
                    block = SelsaDexNextStep(selsaDexViewModel2)
                )
            }

            else -> {
                val selsaDexViewModel = this.receiver as SelsaDexViewModel
                val selsaDexViewModel2 = selsaDexViewModel
                selsaDexViewModel2.onBackButtonClick()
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
