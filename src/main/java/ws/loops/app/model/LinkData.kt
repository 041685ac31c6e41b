package ws.loops.app.model

/**
 * A link's preview as its page's Open Graph tags give it (OpenGraphDataProvider fills it, LinkDataCache
 * keeps it); every field is null when the page does not have it.
 */
data class LinkData(
    var title: String? = null,
    var description: String? = null,
    var image: String? = null,
    var imageWidth: Int? = null,
    var imageHeight: Int? = null,
    var video: String? = null,
    var videoWidth: Int? = null,
    var videoHeight: Int? = null,
    var videoDuration: String? = null,
    var identifier: String? = null,
    var url: String? = null,
    var siteName: String? = null,
)
