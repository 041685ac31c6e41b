package app.toolbar

/** A top bar's title text, as the shared-text preview hands it to [app.channel.ToolbarTitle]. */
data class ToolbarText(val text: String)
