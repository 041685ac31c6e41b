package app.onboarding.email

import androidx.compose.ui.focus.FocusManager

// Passes the target to e_2.a, then forwards the value to the callback.
class ForwardingCallback(
    val target: FocusManager,
    val onResult: (String) -> Unit,
    val branch: Int
) : (String) -> Unit {

    /**
     * All branches act alike: target.clearFocus() always runs first, then onResult receives the action.
     */
    override fun invoke(action: String) {
        when (branch) {
            0 -> {
                target.clearFocus()
                onResult(action)
            }
            1 -> {
                target.clearFocus()
                onResult(action)
            }
            else -> {
                target.clearFocus()
                onResult(action)
            }
        }
    }
}
