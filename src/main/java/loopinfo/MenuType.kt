package loopinfo

/** The loop info screen's open menu (saved with the screen). */
enum class MenuType { FastRandomize }
