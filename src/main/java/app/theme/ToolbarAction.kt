package app.theme

/** A top bar's action as the shared-text preview names it: its icon and what a click does. */
typealias ToolbarAction = ClickableAction

/** The top bars' icons, as the shared-text preview names them (`AppIcons.back`). */
typealias AppIcons = ResourceIconBase


/** A top bar's navigation action as the todo summary names it (`NavigationAction(AppIcons.back, onBack)`). */
typealias NavigationAction = ClickableAction
