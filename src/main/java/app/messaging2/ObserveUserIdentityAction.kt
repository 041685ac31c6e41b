package app.messaging2

import app.model2.Identity
import kotlinx.coroutines.flow.conflate
import logging2.AppLogger

public class ObserveUserIdentityAction(
  private val repository: OnboardingMessenger,
  private val userId: String,
  private  val token: String,
) {
  /**
   * Suspends for as long as the drafts flow keeps emitting. A failed update does not end
   * collection; the next emitted identity is still tried.
   */
  public suspend operator fun invoke(): Unit {
    val user =
    repository.userStateHolder.observeDrafts(userId)
    .conflate()
    // Every emitted identity is pushed to the profile; failures are only logged
    user.collect { user ->
        try {
          AppLogger.logger.debug(
              "Updating user identity (user: $token)...")
          // getOrThrow turns a failed result into an exception, so the catch below logs it.
          repository.updateProfile(
              user as Identity
          ).getOrThrow()
          AppLogger.logger.debug("user identity updated successfully")
        } catch (e: Throwable) {
          AppLogger.logger.error("failed to update user identity", e)
        }
      }
  }
}
