package app.agenda

/**
 * The home cards' count predicates in the form their callers use them (`mapLatest(AtLeastTwoPredicate())`, a suspend
 * (Int) -> Boolean). AtLeastTwoPredicate.java and AtLeastThreePredicate.java are their compiled forms and stay out of the build.
 */
class AtLeastTwoPredicate : suspend (Int) -> Boolean {
    /** True for two or more. */
    override suspend fun invoke(count: Int): Boolean = count >= 2
}

class AtLeastThreePredicate : suspend (Int) -> Boolean {
    /** True when notificationId is three or more. */
    override suspend fun invoke(notificationId: Int): Boolean = notificationId >= 3
}
