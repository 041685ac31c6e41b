package navigation

import nav.NavCommand
import routing.NavCommands
import serialization.NavArgs

/**
 * Imports a WhatsApp chat export from the given file URI.
 */
object ChatImportDestination {
    fun route(uri: String): NavCommand = NavCommands.fromRoute("chat_import_screen?archiveUri=" + NavArgs.encode(uri))
}
