/*
 * Sends one untyped result to the view model according to kind. Kind 0 treats the value as a
 * date-time outcome, 1 as an HD-flag outcome, and any other kind as an optional item text.
 * Failures and null texts are ignored. The HD and item updates are launched on the view model's
 * default dispatcher, so invoke returns before they finish.
 */
package app.gesture

import androidx.lifecycle.viewModelScope
import app.channel.Failure
import app.channel.Outcome
import app.channel.ResultSuccess
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

class MediaPreviewResultHandler(
    private val viewModel: MediaPreviewViewModel,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as Outcome<DateTime>
                if (result is Failure) return
                // An Outcome that is neither Failure nor ResultSuccess ends in
                // NoWhenBranchMatchedException.
                if (result !is ResultSuccess) throw NoWhenBranchMatchedException()
                viewModel.onDateTimeSelected(result.value as DateTime)
            }
            1 -> {
                val result = value as Outcome<Boolean>
                if (result is Failure) return
                if (result !is ResultSuccess) throw NoWhenBranchMatchedException()
                val flag = result.value as Boolean
                viewModel.viewModelScope.launch(viewModel.dispatchers.default) {
                    viewModel.setHdSelected(flag)
                }
            }
            else -> {
                val message = value as String? ?: return
                viewModel.viewModelScope.launch(viewModel.dispatchers.default) {
                    viewModel.updateItem(message)
                }
            }
        }
    }
}
