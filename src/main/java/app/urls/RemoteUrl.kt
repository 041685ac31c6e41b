package app.urls

/** An image's address on a server. */
data class RemoteUrl(val url: String)
