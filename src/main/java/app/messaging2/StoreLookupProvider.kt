package app.messaging2

import app.model2.Attachment
import app.model2.PublicUserProfile

/** Resolves the store for attachments or public user profiles, selected by [mode]. */
class StoreLookupProvider(
  val source: MessageRepository,
  val mode: Int,
) : Function0<Any?> {
  /**
   * Mode 0 builds an Attachment store; every other value, negatives included, builds a
   * PublicUserProfile store.
   */
  override fun invoke(): Any? = when (mode) {
    0 -> source.storeFactory.openChannel(Attachment::class, null)
    else -> source.storeFactory.openChannel(PublicUserProfile::class, null)
  }
}
