package app.media

/** An image's address, and the image an image view shows from it (the new loop's picked picture). */
class ImageUrl(val url: String)

class ImageModel(val source: ImageUrl)
