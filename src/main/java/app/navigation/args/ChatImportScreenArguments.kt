/*
 * Wraps a single nullable archive URI string as one value object.
 */
package app.navigation.args

data class ChatImportScreenArguments(
    val archiveUri: String?
)
