/*
 * Binds one no-argument action of a ProfilePhotoViewModel as a function reference, with id
 * choosing both the reported method name and what execute does. invoke only forwards to execute.
 * Ids 1 and 2 call the view model's method directly, while the other ids update its state flags
 * inline and may then start more work.
 */
package app.coroutines3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlin.Unit
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import photo.SubmitProfilePhotoTask
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel

class ProfilePhotoCommand(
    receiver: ProfilePhotoViewModel,
    @JvmField val id: Int,
) :
    FunctionReferenceImpl(
        0,
        receiver,
        ProfilePhotoViewModel::class.java,
        when (id) {
            1 -> "onBackClicked"
            2 -> "onSendLogsAction"
            3 -> "onRestartEmailLoginDismissed"
            4 -> "onRestartEmailLoginConfirmed"
            else -> "onNextClicked"
        },
        when (id) {
            1 -> "onBackClicked()V"
            2 -> "onSendLogsAction()V"
            3 -> "onRestartEmailLoginDismissed()V"
            4 -> "onRestartEmailLoginConfirmed()V"
            else -> "onNextClicked()V"
        },
        0),
    Function0<Any?> {

  fun execute() {
      when (id) {
          // Id 0 sets isLoading to true before launching SubmitProfilePhotoTask on Dispatchers.IO
          // in viewModelScope, so the flag is already set when the task is launched.
          0 -> {
              val viewModel = this.receiver as ProfilePhotoViewModel
              val loading = viewModel.isLoading
              // Retries compareAndSet until it succeeds; the new value does not depend on the one
              // read, so the loop only guards against another write landing between the read and
              // the set.
              do {
                  val current = loading.value
              } while (!loading.compareAndSet(current, true))
              val scope = viewModel.viewModelScope
              scope.launch(Dispatchers.IO, block = SubmitProfilePhotoTask(viewModel, null))
          }
          1 -> (this.receiver as ProfilePhotoViewModel).onBackClicked()
          2 -> (this.receiver as ProfilePhotoViewModel).onSendLogsAction()
          3 -> {
              val dialogVisible = (this.receiver as ProfilePhotoViewModel).showRestartEmailLoginDialog
              do {
                  val current = dialogVisible.value
              } while (!dialogVisible.compareAndSet(current, false))
          }
          else -> {
              // Hides the restart dialog, which is the same flag update that id 3 does alone,
              // before calling restartEmailLogin.
              val viewModel = this.receiver as ProfilePhotoViewModel
              val dialogVisible = viewModel.showRestartEmailLoginDialog
              do {
                  val current = dialogVisible.value
              } while (!dialogVisible.compareAndSet(current, false))
              viewModel.restartEmailLogin()
          }
      }
  }

  override fun invoke() {
      execute()
  }
}
