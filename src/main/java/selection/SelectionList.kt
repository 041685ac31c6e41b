package selection

import app.model2.PublicUserProfile

/** The profiles chosen for a loop. */
object SelectionList {
    /** Nothing chosen yet. */
    val EMPTY: List<PublicUserProfile> = emptyList()
}
