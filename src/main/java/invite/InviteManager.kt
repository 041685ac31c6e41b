package invite

/** The invite manager under the name LoopSelectionViewModel imports it by. */
typealias InviteManager = app.theme.InviteManager
