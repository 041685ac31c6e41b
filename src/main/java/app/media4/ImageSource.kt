package app.media4

/** Where a new picture comes from (the photo step's source sheet offers each). */
sealed interface ImageSource

object ImageSourceType {
    /** A picture taken now with the camera. */
    data object Camera : ImageSource

    /** A picture picked from the device's photos. */
    data object Gallery : ImageSource
}
