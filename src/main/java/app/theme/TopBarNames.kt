package app.theme

/** The app's theme under the name the template detail reads its background from. */
typealias BaseTheme = AppTheme

/** A top bar's navigation action, as the template detail names it: its icon and what a click does. */
typealias NavigationIcon = ClickableAction

/** The top bars' navigation icons, as the template detail names them (`ToolbarIcon.Back`). */
object ToolbarIcon {
    val Back: ActionIcon get() = ResourceIconBase
    val Close: ActionIcon get() = CloseActionIcon
    val More: ActionIcon get() = MoreActionIcon
}

/** A top bar's navigation action, as the edit organization screen names it (`ToolBarIcon(AppIcons.Back, onBack)`). */
typealias ToolBarIcon = ClickableAction

/** The top bars' navigation icons, as the task detail names them (`NavigationIconType.Back`). */
typealias NavigationIconType = ToolbarIcon
