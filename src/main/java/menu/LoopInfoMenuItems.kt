package menu

import app.chat.menu.MenuItem

/** The loop info screen's menu entries. */
object LoopInfoMenuItems {
    val editCover: MenuItem = LoopInfoMenuItem("editCover")
    val selectEmoji: MenuItem = LoopInfoMenuItem("selectEmoji")
    val randomize: MenuItem = LoopInfoMenuItem("randomize")
    val fastRandomize: MenuItem = LoopInfoMenuItem("fastRandomize")
    val leave: MenuItem = LoopInfoMenuItem("leave")
}

/** A loop info entry, named by its id (the screen's own composables draw it). */
class LoopInfoMenuItem(val id: String) : MenuItem(0, 0, id)
