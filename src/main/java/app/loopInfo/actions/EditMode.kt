package app.loopInfo.actions

/** The loop info screen's open menu, as the screen names it (the view model's menuTypeState). */
typealias EditMode = loopinfo.MenuType
