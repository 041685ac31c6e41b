package app.ui.text

/** A top bar's title, as the loop's emoji picker names it. */
typealias TopBarTitle = app.channel.ToolBarTitle
