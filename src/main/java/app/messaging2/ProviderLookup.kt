package app.messaging2

import app.model2.KnownLooper
import app.model2.PublicUserProfile

/** Resolves the store for known loopers or public user profiles, selected by [mode]. */
class ProviderLookup(
  val source: ChannelQuery,
  val mode: Int,
) : Function0<Any?> {
  /**
   * Mode 0 builds a KnownLooper store; every other value, negatives included, builds a
   * PublicUserProfile store.
   */
  override fun invoke(): Any? = when (mode) {
    0 -> source.storeFactory.openChannel(KnownLooper::class, null)
    else -> source.storeFactory.openChannel(PublicUserProfile::class, null)
  }
}
