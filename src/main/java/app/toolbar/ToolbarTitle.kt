package app.toolbar

/** A top bar's title text, as the template detail names it. */
typealias ToolbarTitle = ToolbarText
