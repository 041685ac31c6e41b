package menu

import app.chat.menu.MenuItem

/** The loop info screen's menu entries. */
object LoopInfoMenuItems {
    val editCover = MenuItem("editCover")
    val selectEmoji = MenuItem("selectEmoji")
    val randomize = MenuItem("randomize")
    val fastRandomize = MenuItem("fastRandomize")
    val leave = MenuItem("leave")
}
