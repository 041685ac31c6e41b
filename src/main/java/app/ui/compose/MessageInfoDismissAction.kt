/*
 * Calls exitSearchMode on the view model it is bound to, acting as a no-argument callback.
 */
package app.ui.compose

import kotlin.jvm.internal.n_2
import ws.loops.app.viewModel.MessageInfoViewModel

/**
 * Bound no-argument reference on [MessageInfoViewModel].
 */
class MessageInfoDismissAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    sig: String,
    flags: Int
) : n_2(arity, receiver, owner, name, sig, flags),
    Function0<Unit> {

    override fun invoke() {
        // The receiver given at construction must be a MessageInfoViewModel, or this cast throws.
        val vm = receiver as MessageInfoViewModel
        vm.exitSearchMode()
    }
}
