package app.coroutines

/**
 * What the invite sheet invites to (app.sheet.InviteBottomSheet): nothing chosen yet, the workspace, or a loop. The
 * sheet keeps it in its saved state ("SELECTED_INVITE_TYPE"), so the choice survives recreation.
 */
enum class InviteState { None, Organization, Loop }

/** [InviteState] under the name the invite sheet's view model reads it by. */
typealias InviteType = InviteState
