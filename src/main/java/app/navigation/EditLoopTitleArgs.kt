/*
 * Holds the required title argument restored for the loop title editor.
 */
package app.navigation

data class EditLoopTitleArgs(
    val title: String
) {
    override fun toString(): String = "NavArgs(title=$title)"
}
