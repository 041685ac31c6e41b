package app.image

/** The image an avatar shows, as the loop's emoji picker names it. */
typealias AvatarImageSource = app.images.AvatarModel
