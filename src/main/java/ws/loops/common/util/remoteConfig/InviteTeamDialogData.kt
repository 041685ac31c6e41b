/*
 * Holds the invite-team dialog's texts; the video link falls back to a fixed default when none is
 * given.
 */
package ws.loops.common.util.remoteConfig

private const val DEFAULT_INVITE_YOUTUBE_LINK = "https://youtu.be/6fkdiXD_5xw"

data class InviteTeamDialogData(
    val title: String,
    val subtitle: String,
    val internalMessageDraft: String,
    val externalMessageDraft: String,
    val youtubeLinkTitle: String,
    val youtubeLink: String = DEFAULT_INVITE_YOUTUBE_LINK,
) {
    companion object
}
