/*
 * Immutable holder for invite dialog texts; the empty companion lets code add extension functions
 * callable on the type name.
 */
package ws.loops.app.model.remoteConfig.invite

data class InviteTeamDialogData(
    val title: String,
    val subtitle: String,
    val internalMessageDraft: String,
    val externalMessageDraft: String,
    val youtubeLinkTitle: String,
    val youtubeLink: String
) {
    companion object
}
