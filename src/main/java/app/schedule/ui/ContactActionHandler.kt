/*
 * Acts as a one-argument callback whose integer kind picks the branch and decides how the untyped
 * argument and the receiver are cast. The phone branch reports an analytics event and reads the
 * current channel. It then either shows a generic error or formats the number and passes it, with
 * the activity, to the d_2 call. The other branch marks conversion as running and launches sso on
 * the Default dispatcher.
 */
package app.schedule.ui

import analytics.AnalyticsEvent
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import app.model2.AuthProvider
import util.getOtherMember
import app.coroutines.BaseActivityViewModel
import ws.loops.app.R
import ws.loops.app.viewModel.InstantMeetingViewModel
import ws.loops.app.viewModel.ScheduleCalenderEventViewModel

// kind 0 dials the other member's phone number; any other kind starts the SSO connection
class ContactActionHandler(
    private val receiver: BaseActivityViewModel,
    private val kind: Int
) : ((Any?) -> Unit) {
    /**
     * Each branch casts arg1 and receiver unchecked, so a kind paired with the wrong argument or
     * view model type throws ClassCastException before any work happens.
     */
    override fun invoke(arg1: Any?) {
        when (kind) {
            0 -> {
                val activity = arg1 as Activity
                val viewModel = receiver as InstantMeetingViewModel
                val params = null
                viewModel.metricsProvider.reportMetric(AnalyticsEvent.ContactsProfilePhoneClicked, params)
                val channel = viewModel.channelState.value
                val phoneNumber = channel?.getOtherMember()?.phoneNumber
                val context = viewModel.context
                // isBlank covers both empty and whitespace-only numbers, so these, like a missing
                // channel or member, end in the generic message with no dial attempt.
                if (phoneNumber == null || phoneNumber.isBlank()) {
                    AppLogger.logger.warning("Phone number is null or blank")
                    val errorMessage = context.getString(R.string.error_generic)
                    viewModel.showMessage(errorMessage)
                } else {
                    // runCatching wraps both the formatting and the d_2 call, so a failure in
                    // either is logged and shown as the same generic error.
                    val dialResult = runCatching {
                        // When the formatter returns null, the raw number is passed on unchanged.
                        val formatted = viewModel.phoneNumberFormatter.format(phoneNumber) ?: phoneNumber
                        d_2.Y(activity, formatted)
                    }
                    dialResult.exceptionOrNull()?.let { dialError ->
                        AppLogger.logger.error("Failed to dial number", dialError)
                        val errorMessage = context.getString(R.string.error_generic)
                        viewModel.showMessage(errorMessage)
                    }
                }
            }
            else -> {
                val authProviderType = arg1 as AuthProvider
                val viewModel = receiver as ScheduleCalenderEventViewModel
                // The flag is set before the coroutine starts, so observers see conversion in
                // progress even while sso is still queued; nothing in this handler resets it.
                viewModel.isConverting.update { true }
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    viewModel.sso(authProviderType)
                }
            }
        }
    }
}
