package toolbar

/** A top bar's title text, as the libraries screen names it. */
typealias ToolbarTitle = app.toolbar.ToolbarText
