package app.navigation.args

/** The shared-text preview's arguments: the text to share and the ids of the channels it goes to. */
data class ShareTextArgs(
    val text: String,
    val id: ArrayList<String>,
)
