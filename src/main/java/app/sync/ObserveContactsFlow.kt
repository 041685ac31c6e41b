/*
 * Follows the app lifecycle state: on Resumed, if d_2.g0(context) holds, it registers
 * selfProfileLazy's observer on all contacts and their descendant URIs; on every other state it
 * unregisters it. The permissionRequested flag tracks whether the observer is registered, so
 * repeated states never register twice or unregister twice.
 */
package app.sync

import android.provider.ContactsContract
import app.auth.AppLifecycleState
import app.theme.LifecycleSyncObserver
import app.ui.util2.collectWith
import com.bumptech.glide.d_2
import logging2.AppLogger

/**
 * Registers the contacts content observer while the app is resumed and unregisters it otherwise.
 */
private suspend fun ContactsSyncManager.observeContactsFlow() {
  (applicationLifecycleObserver as LifecycleSyncObserver).lifecycleState.collectWith { state ->
    val receiver = permissionRequested
    when (state) {
      AppLifecycleState.Resumed -> {
        if (!d_2.g0(context)) {
          AppLogger.j("Contacts permission not granted")
          return@collectWith
        }
        try {
          // compareAndSet lets only a Resumed that finds the flag false perform the registration.
          if (receiver.compareAndSet(false, true)) {
            context.contentResolver.registerContentObserver(
              ContactsContract.Contacts.CONTENT_URI,
              true,
              selfProfileLazy.value
            )
          }
        } catch (ex: Throwable) {
          AppLogger.c("failed to register content observer", ex)
          // Reset so the next Resumed retries registering.
          receiver.set(false)
        }
      }
      else -> try {
        if (receiver.compareAndSet(true, false)) {
          context.contentResolver.unregisterContentObserver(selfProfileLazy.value)
        }
      } catch (ex: Throwable) {
        AppLogger.c("failed to unregister content observer", ex)
        // Restores the flag so a later non-Resumed state retries unregistering.
        receiver.set(true)
      }
    }
  }
}
