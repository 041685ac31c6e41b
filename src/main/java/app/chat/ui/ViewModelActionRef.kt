/*
 * Wraps one of several receivers as a () -> Unit, with variant picking the owner class, method
 * name and JVM signature given to AdaptedFunctionReference. invoke then calls the matching method
 * with fixed arguments. The targets take a parameter or return Boolean, while this type exposes no
 * parameters and no result, hence the adapted reference. The receiver must be an instance of the
 * class chosen for its variant, or the cast in invoke throws ClassCastException.
 */
package app.chat.ui

import kotlin.jvm.internal.AdaptedFunctionReference
import ws.loops.app.navigation.BackNavigator
import ws.loops.app.navigation.NavigationHost
import ws.loops.app.navigation.NavigationHostHolder
import ws.loops.app.navigation.navigateBack
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel
import ws.loops.app.viewModel.onboarding.name.UserNameViewModel
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel

/**
 * Bound reference to a parameterless view model action; [variant] selects the target.
 */
class ViewModelActionRef(
    receiver: Any,
    private val variant: Int,
) : AdaptedFunctionReference(
    0,
    receiver,
    when (variant) {
        1, 2, 3 -> ChatViewModel::class.java
        4 -> CreateMeetingViewModel::class.java
        5 -> NavigationHost::class.java
        6 -> UserNameViewModel::class.java
        7 -> PhoneOtpViewModel::class.java
        8 -> TodoBottomSheetViewModel::class.java
        9 -> BackNavigator::class.java
        else -> ChatViewModel::class.java
    },
    when (variant) {
        1 -> "onRemoveAudioRecordingButtonClick"
        2 -> "onBackgroundClicked"
        3 -> "onSendButtonPressed"
        4 -> "onCreateClick"
        5 -> "navigateUp"
        6 -> "onNextClicked"
        7 -> "onValidateButtonClicked"
        8 -> "onToggleDescription"
        9 -> "navigateBack"
        else -> "getNextPage"
    },
    when (variant) {
        1 -> "onRemoveAudioRecordingButtonClick(Z)V"
        2 -> "onBackgroundClicked(Lws/loops/common/model/Message;)V"
        3 -> "onSendButtonPressed(Lorg/joda/time/DateTime;)V"
        4 -> "onCreateClick(Z)V"
        5 -> "navigateUp()Z"
        6 -> "onNextClicked(Z)V"
        7 -> "onValidateButtonClicked(Z)V"
        8 -> "onToggleDescription(Z)V"
        9 -> "navigateBack(Z)V"
        else -> "getNextPage(ILkotlin/jvm/functions/Function0;)V"
    },
    if (variant == 5) 8 else 0,
), () -> Unit {
    override fun invoke() {
        when (variant) {
            // Passes 30 and a null callback, matching the Int and Function0 parameters in the
            // signature above.
            0 -> (receiver as ChatViewModel).getNextPage(30, null)
            1 -> (receiver as ChatViewModel).onRemoveAudioRecordingButtonClick(false)
            2 -> (receiver as ChatViewModel).onBackgroundClicked(null)
            3 -> (receiver as ChatViewModel).onSendButtonPressed(null)
            4 -> (receiver as CreateMeetingViewModel).onCreateClick(false)
            // The receiver is cast through NavigationHost to NavigationHostHolder to reach
            // controller. The Boolean from navigateUp is dropped to fit () -> Unit.
            5 -> ((receiver as NavigationHost) as NavigationHostHolder).controller.navigateUp()
            6 -> (receiver as UserNameViewModel).onNextClicked(true)
            7 -> (receiver as PhoneOtpViewModel).onValidateButtonClicked(true)
            8 -> {
                val viewModel = receiver as TodoBottomSheetViewModel
                // Reads the current flag, negates it and saves it in stateHandle under
                // IS_DESCRIPTION_VISIBLE, so true becomes false. The stored value must be a
                // non-null Boolean, or the cast fails.
                val isDescriptionVisible = (viewModel.isDescriptionVisible.value as Boolean).not()
                viewModel.stateHandle.save(isDescriptionVisible, "IS_DESCRIPTION_VISIBLE")
            }
            else -> navigateBack(receiver as BackNavigator)
        }
    }
}
