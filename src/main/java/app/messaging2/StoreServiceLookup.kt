/*
 * Opens a store on OnboardingMessenger's storeFactory according to kind: 0 opens Identity, 1 opens
 * PublicUserProfile and every other kind opens PrivateUserProfile, each through openChannel with
 * null.
 */
package app.messaging2

import app.model2.Identity
import app.model2.PrivateUserProfile
import app.model2.PublicUserProfile

class StoreServiceLookup(
    private val locator: OnboardingMessenger,
    private val kind: Int,
) : Function0<Any> {
    override operator fun invoke(): Any = when (kind) {
        0 -> locator.storeFactory.openChannel(Identity::class, null)
        1 -> locator.storeFactory.openChannel(PublicUserProfile::class, null)
        else -> locator.storeFactory.openChannel(PrivateUserProfile::class, null)
    }
}
