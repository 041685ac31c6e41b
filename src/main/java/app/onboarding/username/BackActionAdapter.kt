/*
 * Turns a UserNameViewModel into a no-argument callback: mode 0 raises the loading flag, then
 * navigates back; any other mode sends logs.
 */
package app.onboarding.username

import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.onboarding.name.UserNameViewModel

class BackActionAdapter(
    private val model: UserNameViewModel,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                model.loading.update { true }
                model.navigateBack()
            }
            else -> {
                model.onSendLogsAction()
            }
        }
    }
}
