package options

/** How media are sent: in HD (the original file) or compressed. */
data class SendOptions(val hd: Boolean) {
    companion object {
        val DEFAULT = SendOptions(hd = false)
    }
}
