package app.styles

/** How an avatar is cut: a circle, or a rounded square. */
class AvatarStyle(val isCircular: Boolean)

/** The avatars' styles (loop info's large cover). */
object AvatarStyles {
    val large = AvatarStyle(isCircular = false)
}
