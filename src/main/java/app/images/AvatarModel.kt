package app.images

import app.model2.Avatar

/** The image an avatar shows: the loop's cover. */
class AvatarModel(val avatar: Avatar)
