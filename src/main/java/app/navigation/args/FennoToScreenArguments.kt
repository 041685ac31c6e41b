package app.navigation.args

/**
 * archiveUri is held as a nullable String, not a parsed Uri.
 */
data class FennoToScreenArguments(
    val archiveUri: String?
)
