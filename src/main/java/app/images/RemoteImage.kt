package app.images

import app.media2.UrlModel
import app.model2.ImageUrl

/** A picture that the screens show from its storage address. */
class RemoteImage(image: ImageUrl) : UrlModel(image.url)
