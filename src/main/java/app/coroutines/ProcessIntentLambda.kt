package app.coroutines

import android.content.Intent
import app.attachments.AttachmentSource
import ws.loops.app.viewModel.LoopsActivityViewModel

internal class ProcessIntentLambda(
    private val viewModel: LoopsActivityViewModel,
    private val intent: Intent,
    private val payload: AttachmentSource?,
    private val extraWorkspaceId: String?
) {
    suspend operator fun invoke() {
        // Only starts the login check, handing the intent, payload and workspace id to
        // LoginStateHandler.
        viewModel.identity.checkLoginStatus(LoginStateHandler(viewModel, intent, payload, extraWorkspaceId))
    }
}
