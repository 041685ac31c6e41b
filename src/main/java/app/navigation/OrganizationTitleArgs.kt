/*
 * Wraps the title argument with value equality, so two instances holding the same title are equal
 * and hash alike.
 */
package app.navigation

/** Navigation arguments of the edit-organization-title screen. */
class OrganizationTitleArgs(val title: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OrganizationTitleArgs) {
            return false
        }
        return title == other.title
    }

    override fun hashCode(): Int = title.hashCode()

    override fun toString(): String = "NavArgs(title=$title)"
}
