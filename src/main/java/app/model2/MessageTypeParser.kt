/*
 * Maps a message type name string to its MessageType value by exact, case-sensitive match.
 */
package app.model2

object MessageTypeParser {

    /**
     * Ten names are recognised. Any other name returns Placeholder instead of throwing; for
     * example "text" gives Placeholder while "Text" gives Text.
     */
    fun parseMessageType(name: String): MessageType {
        return when (name) {
            "Contact" -> MessageType.Contact
            "File" -> MessageType.File
            "Text" -> MessageType.Text
            "Tool" -> MessageType.Tool
            "Admin" -> MessageType.Admin
            "Audio" -> MessageType.Audio
            "Image" -> MessageType.Image
            "Video" -> MessageType.Video
            "BundledMedia" -> MessageType.BundledMedia
            "Location" -> MessageType.Location
            else -> MessageType.Placeholder
        }
    }
}
