package ws.loops.common.util.remoteConfig

import android.content.Context
import ws.loops.app.R

/** The invite dialog's texts where no remote config gives them: the app's own strings and the default link. */
fun InviteTeamDialogData.Companion.default(context: Context) = InviteTeamDialogData(
    title = context.getString(R.string.invite_team_dialog_title),
    subtitle = context.getString(R.string.invite_team_dialog_subtitle),
    internalMessageDraft = context.getString(R.string.invite_team_dialog_internal_message),
    externalMessageDraft = context.getString(R.string.invite_team_dialog_external_message),
    youtubeLinkTitle = context.getString(R.string.invite_team_dialog_youtube_title),
)
