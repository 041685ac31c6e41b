package ws.loops.common.util.remoteConfig

import android.content.Context
import ws.loops.app.R

/** The upgrade dialog's texts where no remote config gives them: the app's own strings. */
fun UpgradeAccountDialogData.Companion.default(context: Context) = UpgradeAccountDialogData(
    title = context.getString(R.string.upgrade_dialog_title),
    subtitle = context.getString(R.string.upgrade_dialog_subtitle),
    items = listOf(context.getString(R.string.upgrade_dialog_feature_history), context.getString(R.string.upgrade_dialog_feature_storage)),
    actionButtonAdmin = context.getString(R.string.upgrade_dialog_get_email_instructions),
    actionButton = context.getString(R.string.upgrade_dialog_request_from_admin),
)

/** The draft that asks an admin to upgrade, where no remote config gives it. */
fun UpgradeAdminMessageData.Companion.default(context: Context) =
    UpgradeAdminMessageData(context.getString(R.string.upgrade_admin_message))
