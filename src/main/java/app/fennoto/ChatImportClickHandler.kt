/*
 * Runs one button action of the chat import screen, chosen by the fixed integer kind, whenever the
 * handler is invoked as a plain () -> Unit callback. Every branch works through the same
 * ChatImportViewModel: it reports an analytics event where the branch has one, changes the upload
 * state and, in most branches, leaves the screen through navigateBack.
 */
package app.fennoto

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.theme.InviteSource
import Vi.UploadState
import com.bumptech.glide.ComposeScreens
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.fennoTo.ChatImportViewModel

// Each kind runs the action of one button on the chat import screen.
class  ChatImportClickHandler(private val viewModel: ChatImportViewModel, private val kind: Int): () -> Unit {
    /**
     * Kinds outside 0 to 6 fall to the else branch, which does exactly what kind 0 does.
     */
    private fun dispatchClick() = when (kind) {
        0 -> {
            with(viewModel) {
                analyticsTracker.reportMetric(AnalyticsEvent.WhatsAppFennoToMinimised, null)
                navigateBack()
            }
        }
        1 -> {
            with(viewModel) {
                analyticsTracker.reportMetric(AnalyticsEvent.WhatsAppFennoToRetryUploadClick, null)
                // Clearing runs before startUpload, so the retry starts without the previous
                // upload's state.
                clearUploading()
                startUpload()
            }
        }
        2 -> {
            with(viewModel) {
                cancelUpload()
                analyticsTracker.reportMetric(AnalyticsEvent.WhatsAppFennoToDoNotRetryUploadClick, null)
                isCancelled.update { false }
                navigateBack()
            }
        }
        3 -> {
            with(viewModel) {
                clearUploading()
                navigateBack()
            }
        }
        4 -> {
            with(viewModel) {
                cancelUpload()
                analyticsTracker.reportMetric(AnalyticsEvent.WhatsAppFennoToUserCancelled, null)
                clearUploading()
                navigateBack()
            }
        }
        5 -> {
            with(viewModel) {
                analyticsTracker.reportMetric(AnalyticsEvent.WhatsAppChatUploadScreenCloseClicked, null)
                // On close, only an upload already in the Uploaded state is cancelled; in any
                // other state the upload is left untouched and the screen still closes.
                if (uploadState.state.value == UploadState.Uploaded) {
                    cancelUpload()
                }
                navigateBack()
            }
        }
        6 -> {
            with(viewModel) {
                // The invite link has no source id, and its campaign is the default label, or an
                // empty string when that label is null.
                val link = ComposeScreens.shareLink(
                    context,
                    sourceId = null,
                    campaign = ComposeScreens.defaultLabel.orEmpty(),
                    InviteSource.FennoTo
                )
                // The shared text is the invite string, one space, then the link.
                val message = context.getString(R.string.invite_dialog_text) + " " + link

                analyticsTracker.reportMetric(AnalyticsEvent.WhatsAppFennoToNotifyYourTeamClick, null)
                isFailed.update { true }
                // The reset is launched on the default dispatcher and is not awaited, so it can
                // run at the same time as the WhatsApp share below.
                viewModelScope.launch(dispatcherProvider.default) { resetImportCoroutine() }
                // A throwing share shows an error message, logs a warning and navigates back; when
                // no activity is available, let is skipped and nothing is shown.
                runCatching {
                    activityProvider.activity?.let { activity ->
                        ComposeScreens.shareToWhatsApp(
                            activity,
                            message
                        )
                    }
                }.onFailure {
                    showMessageResource(R.string.failed_to_open_whatsapp)
                    AppLogger.logger.warn("Failed to open WhatsApp, it's not installed anymore", it)
                    navigateBack()
                }
            }
        }

        else -> {
            with(viewModel) {
                analyticsTracker.reportMetric(AnalyticsEvent.WhatsAppFennoToMinimised, null)
                navigateBack()
            }
        }
    }

    override fun invoke() { dispatchClick() }
}
