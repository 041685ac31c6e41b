/*
 * Adapts CodeOfConductViewModel actions to a plain () -> Unit; actionIndex, fixed at construction,
 * picks the action on every invoke.
 */
package app.onboarding.ui

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.onboarding.conduct.CodeOfConductNextCoroutine
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel

/** Bound references to [CodeOfConductViewModel] actions, picked by [actionIndex]. */
internal class CodeOfConductActionRef(
    private val model: CodeOfConductViewModel,
    private val actionIndex: Int,
    ) : Function0<Unit> {
    private fun runAction() {
        when (actionIndex) {
            // Index 0 logs the next click, then launches CodeOfConductNextCoroutine in
            // viewModelScope on the default dispatcher, so invoke returns at once.
            0 -> {
                model.metricsProvider.reportMetric(AnalyticsEvent.OnboardingCodeOfConductNextClicked, null)
                model.viewModelScope.launch(
                    model.dispatcherProvider.default,
                    block = { CodeOfConductNextCoroutine(model).run() },
                )
            }
            // Any index besides 0 and 1, negative ones included, sends logs by email.
            1 -> model.onBackClicked()
            else -> model.sendLogsViaEmail()
        }
    }

    override fun invoke() { runAction() }
}
