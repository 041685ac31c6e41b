package app.chat.menu

/** An entry of a screen's menu. */
data class MenuItem(val id: String)
