package app.chat.menu

/** A menu entry: its icon and title resources, and a test tag when it has one. */
abstract class MenuItem(val iconRes: Int, val titleRes: Int, val testTag: String?)

/** The chat's menu entries (message menu, attach menu, bottom bar) share this base. */
abstract class ChatMenuAction(icon: Int, title: Int, tag: String?) : MenuItem(icon, title, tag)
