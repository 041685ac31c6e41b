/*
 * Adapts a one-argument callback to a view model method chosen by kind, casting both the receiver
 * and the argument. A receiver or argument of the wrong type throws ClassCastException, and every
 * branch returns Unit.
 */
package app.chat.ui

import app.coroutines.BaseActivityViewModel
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel
import ws.loops.app.viewModel.onboarding.phone.PhoneViewModel

class ViewModelCallbackRef(
    private val receiver: BaseActivityViewModel,
    private val kind: Int
) : (Any?) -> Any {
    // region Function1 Implementation
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Kind 0 passes the list to ChatViewModel.onMediaSelected with false.
            0 -> {
                val selectedIds = p1 as List<*>
                (receiver as ChatViewModel).onMediaSelected(selectedIds, false)
                return Unit
            }
            // kind is 1 here, so the inner when always calls PhoneOtpViewModel.onOtpCodeChanged
            // with false.
            1 -> {
                val text = p1 as String
                when (kind) {
                    1 -> (receiver as PhoneOtpViewModel).onOtpCodeChanged(text, false)
                    else -> (receiver as PhoneViewModel).onSendButtonPressed(text, true)
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 and 1 reaches this branch, so the inner when always calls
                // PhoneViewModel.onSendButtonPressed with true.
                val text = p1 as String
                when (kind) {
                    1 -> (receiver as PhoneOtpViewModel).onOtpCodeChanged(text, false)
                    else -> (receiver as PhoneViewModel).onSendButtonPressed(text, true)
                }
                return Unit
            }
        }
    }
    // endregion Function1 Implementation
}
