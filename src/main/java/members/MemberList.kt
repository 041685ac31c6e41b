package members

import app.model2.PublicUserProfile

/** A list of loop members (profiles). */
object MemberList {
    /** No members, before the profiles load. */
    val EMPTY: List<PublicUserProfile> = emptyList()
}
