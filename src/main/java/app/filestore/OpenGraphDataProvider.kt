/*
 * Scrapes a page into a LinkData preview by fetching it with Jsoup and reading Open Graph and
 * related meta or link tags. Each field has a map from CSS selector to attribute name, tried in
 * insertion order until one yields a non-blank value, so map order sets priority. Image and video
 * sizes are looked up only after a URL for that media is found, and any exception from fetching or
 * parsing comes back as a failed Result.
 */
package app.filestore

import java.util.Locale
import org.jsoup.Jsoup
import ws.loops.app.model.LinkData

class OpenGraphDataProvider {
    /**
     * linkedMapOf keeps order: og:title wins over name=title when both are present.
     */
    private val titleSelectors: Map<String, String> = linkedMapOf(
        Pair("meta[property=og:title]", "content"),
        Pair("meta[name=title]", "content")
    )
    /**
     * Tried as og:image, then the image_src link, then apple-touch-icon; the last two read href
     * instead of content.
     */
    private val imageSelectors: Map<String, String> = linkedMapOf(
        Pair("meta[property=og:image]", "content"),
        Pair("link[rel=image_src]", "href"),
        Pair("link[rel=apple-touch-icon]", "href")
    )
    /**
     * One-selector maps share the same loop shape as the ordered ones.
     */
    private val imageWidthSelectors: Map<String, String> = mapOf(Pair("meta[property=og:image:width]", "content"))
    private val imageHeightSelectors: Map<String, String> = mapOf(Pair("meta[property=og:image:height]", "content"))
    private val videoUrlSelectors: Map<String, String> = mapOf(Pair("meta[property=og:video:url]", "content"))
    private val videoWidthSelectors: Map<String, String> = mapOf(Pair("meta[property=og:video:width]", "content"))
    private val videoHeightSelectors: Map<String, String> = mapOf(Pair("meta[property=og:video:height]", "content"))
    private val durationSelectors: Map<String, String> = mapOf(Pair("meta[itemProp=duration]", "content"))
    private val identifierSelectors: Map<String, String> = mapOf(Pair("meta[itemProp=identifier]", "content"))
    private val descriptionSelectors: Map<String, String> = linkedMapOf(
        Pair("meta[property=og:description]", "content"),
        Pair("meta[name=description]", "content")
    )
    private val urlSelectors: Map<String, String> = linkedMapOf(
        Pair("meta[property=og:url]", "content"),
        Pair("link[rel=canonical]", "href")
    )
    private val siteNameSelectors: Map<String, String> = mapOf(Pair("meta[property=og:site_name]", "content"))

    /**
     * Fields are filled in a fixed sequence, and each loop assigns only while its field is still
     * null, so the first non-blank match sticks.
     */
    fun scrapeLinkData(url: String): Result<LinkData> = runCatching {
        val normalizedUrl = url.trim()
        val linkData = LinkData()
        // HTTP error statuses and non-HTML content types do not throw, so an error page's tags can
        // still fill the preview; redirects are followed and the timeout is 15 seconds.
        val document = Jsoup.connect(normalizedUrl)
            .ignoreContentType(true)
            .timeout(15000)
            .followRedirects(true)
            .ignoreHttpErrors(true)
            .header("User-Agent", "WhatsApp/2")
            .get()

        for ((key, value) in titleSelectors) {
            if (linkData.title == null) {
                // Elements.attr gives the attribute from the first matched element that has it, or
                // an empty string when nothing matches, so the !! cannot fail here.
                var titleElement: String? = document.select(key).attr(value)
                // Blank becomes null so the next selector in the map is tried.
                if (titleElement!!.isBlank()) {
                    titleElement = null
                }
                linkData.title = titleElement
            }
        }

        // Fall back to the document's <title> text
        if (linkData.title == null) {
            // title() returns an empty string when there is no title element, which ends as null
            // after the blank check.
            val titleElement = document.title().trim()

            linkData.title = if (titleElement.isBlank()) null else titleElement
        }

        for ((key, value) in imageSelectors) {
            if (linkData.image == null) {
                var imageElement: String? = document.select(key).attr(value)
                if (imageElement!!.isBlank()) {
                    imageElement = null
                }
                linkData.image = imageElement
                // Sizes are read inside the image loop once any image selector succeeds, so a page
                // with only an apple-touch-icon link can still pick up og:image:width.
                if (linkData.image != null) {
                    for ((key, value) in imageWidthSelectors) {
                        if (linkData.imageWidth == null) {
                            var imageWidthElement: String? = document.select(key).attr(value)
                            if (imageWidthElement!!.isBlank()) {
                                imageWidthElement = null
                            }
                            // Non-numeric text becomes null, e.g. "1200px" or "auto", while "1200"
                            // becomes 1200.
                            linkData.imageWidth = imageWidthElement?.toIntOrNull()
                        }
                    }

                    for ((key, value) in imageHeightSelectors) {
                        if (linkData.imageHeight == null) {
                            var imageHeightElement: String? = document.select(key).attr(value)
                            if (imageHeightElement!!.isBlank()) {
                                imageHeightElement = null
                            }
                            linkData.imageHeight = imageHeightElement?.toIntOrNull()
                        }
                    }
                }
            }
        }

        for ((key, value) in videoUrlSelectors) {
            if (linkData.video == null) {
                var videoElement: String? = document.select(key).attr(value)
                if (videoElement!!.isBlank()) {
                    videoElement = null
                }
                linkData.video = videoElement
                // Same pattern as images: video width and height are read only when og:video:url
                // is present.
                if (linkData.video != null) {
                    for ((key, value) in videoWidthSelectors) {
                        if (linkData.videoWidth == null) {
                            var videoWidthElement: String? = document.select(key).attr(value)
                            if (videoWidthElement!!.isBlank()) {
                                videoWidthElement = null
                            }
                            linkData.videoWidth = videoWidthElement?.toIntOrNull()
                        }
                    }

                    for ((key, value) in videoHeightSelectors) {
                        if (linkData.videoHeight == null) {
                            var videoHeightElement: String? = document.select(key).attr(value)
                            if (videoHeightElement!!.isBlank()) {
                                videoHeightElement = null
                            }
                            linkData.videoHeight = videoHeightElement?.toIntOrNull()
                        }
                    }
                }
            }
        }

        // Duration and identifier are stored as raw strings without parsing.
        for ((key, value) in durationSelectors) {
            if (linkData.videoDuration == null) {
                var videoDurationElement: String? = document.select(key).attr(value)
                if (videoDurationElement!!.isBlank()) {
                    videoDurationElement = null
                }
                linkData.videoDuration = videoDurationElement
            }
        }

        for ((key, value) in identifierSelectors) {
            if (linkData.identifier == null) {
                var identifierElement: String? = document.select(key).attr(value)
                if (identifierElement!!.isBlank()) {
                    identifierElement = null
                }
                linkData.identifier = identifierElement
            }
        }

        for ((key, value) in descriptionSelectors) {
            if (linkData.description == null) {
                var descriptionElement: String? = document.select(key).attr(value)
                if (descriptionElement!!.isBlank()) {
                    descriptionElement = null
                }
                linkData.description = descriptionElement
            }
        }

        // og:url takes priority over the canonical link.
        for ((key, value) in urlSelectors) {
            if (linkData.url == null) {
                var urlElement: String? = document.select(key).attr(value)
                if (urlElement!!.isBlank()) {
                    urlElement = null
                }
                linkData.url = urlElement
            }
        }

        for ((key, value) in siteNameSelectors) {
            if (linkData.siteName == null) {
                var siteNameElement: String? = document.select(key).attr(value)
                if (siteNameElement!!.isBlank()) {
                    siteNameElement = null
                }
                linkData.siteName = siteNameElement
            }
        }

        if (linkData.url == null) {
            val lowerCase = normalizedUrl.lowercase(Locale.ROOT)
            linkData.url = lowerCase
        }
        // The same LinkData is returned even when every field besides url stayed null.
        return@runCatching linkData
    }
}
