/*
 * Turns four visibility flags and the chat import state and progress into an ordered chip list,
 * then wraps it with d_2.X0. AgendaTab always comes first. The remaining chips follow in a fixed
 * order that differs from the parameter order: WorkingHours2 is added last, even though its flag
 * is the third argument.
 */
package app.agenda

import Vi.UploadState
import com.bumptech.glide.d_2
import kotlin.jvm.functions.Function6

/**
 * Builds the list of home cards from the current chat import / feature-gate state.
 */
class ImportChipListBuilder : Function6<Boolean, Boolean, Boolean, Boolean, UploadState, Float, Any> {
    override fun invoke(
        showWhatsAppImport: Boolean,
        showBringYourTeam: Boolean,
        showWorkingHours: Boolean,
        showInviteReminder: Boolean,
        chatImportState: UploadState,
        chatImportProgress: Float
    ): Any {
        val chips = mutableListOf<Any>()
        chips.add(AgendaTab)
        if (showWhatsAppImport) {
            chips.add(WhatsAppImport)
        }
        if (showBringYourTeam) {
            chips.add(BringYourTeamBanner)
        }
        if (showInviteReminder) {
            chips.add(InviteReminder)
        }
        // Progress counts on its own, so state Done with progress 0.4 still adds the uploading
        // chip.
        if (chatImportState == UploadState.Processing || chatImportProgress != 0f) {
            chips.add(WhatsAppUploading)
        }
        if (showWorkingHours) {
            chips.add(WorkingHours2)
        }
        return d_2.X0(chips)
    }
}
