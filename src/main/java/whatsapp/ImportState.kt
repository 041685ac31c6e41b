package whatsapp

/**
 * State of a WhatsApp chat-export import, as the data store keeps it.
 */
enum class ImportState {
    Idle,
    Uploading,
    Processing
}
