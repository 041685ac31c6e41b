/*
 * Opens one store on the repository's storeFactory, chosen by lookupType: 0 gives public profiles,
 * 1 private profiles and 2 message drafts, and any other value gives channel settings. Every
 * invoke calls openChannel again, passing null.
 */
package app.messaging2

import app.model2.ChannelSetting
import app.model2.MessageDraft
import app.model2.PrivateUserProfile
import app.model2.PublicUserProfile

class ServiceLookupFactory(
    private val locator: ChannelRepository,
    private val lookupType: Int,
) : Function0<Any> {
    override operator fun invoke(): Any = when (lookupType) {
        0 -> locator.storeFactory.openChannel(PublicUserProfile::class, null)
        1 -> locator.storeFactory.openChannel(PrivateUserProfile::class, null)
        2 -> locator.storeFactory.openChannel(MessageDraft::class, null)
        else -> locator.storeFactory.openChannel(ChannelSetting::class, null)
    }
}
