/*
 * Ready only when enabled, and also loading or invites known present.
 */
package jaldenix

class NavigationReadinessCombiner {
    suspend operator fun invoke(isLoading: Boolean, isEnabled: Boolean, hasInvites: Boolean?) = (isLoading || hasInvites == true) && isEnabled
}
