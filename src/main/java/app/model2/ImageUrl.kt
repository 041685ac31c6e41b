package app.model2

/** The address of a picture held at the backend's storage (an organization's logo). */
data class ImageUrl(val url: String)
