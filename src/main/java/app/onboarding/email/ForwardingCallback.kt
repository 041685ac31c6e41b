package app.onboarding.email

import X0.e_2

// Passes the target to e_2.a, then forwards the value to the callback.
class ForwardingCallback(
    val target: e_2,
    val onResult: (String) -> Unit,
    val branch: Int
) : (String) -> Unit {

    /**
     * All branches act alike: e_2.a(target) always runs first, then onResult receives the action.
     */
    override fun invoke(action: String) {
        when (branch) {
            0 -> {
                e_2.a(target)
                onResult(action)
            }
            1 -> {
                e_2.a(target)
                onResult(action)
            }
            else -> {
                e_2.a(target)
                onResult(action)
            }
        }
    }
}
