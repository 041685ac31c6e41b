/*
 * Stores a callback argument into one MutableState, with kind choosing how the argument is read.
 * Kinds 0 and 1 scale a number, and 2 to 4 store the a_2.d result for layout coordinates. Kinds 5
 * and 20 handle touch events. Kind 16 writes a fixed value, and the rest copy a Boolean, focus
 * flag, String, D_2 or Notification2 as is. Most kinds return Unit; the touch kinds return a
 * Boolean so the caller knows whether the event was handled.
 */
package app.colorpicker

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.a_2
import app.model2.Notification2
import app.compose.InviteContactsScreenKt
import app.compose.InviteWorkmatesScreenKt
import app.content.PhoneOnboardingKt
import app.focus.ContactFormFieldsKt
import app.compose3.TemplateDetailScreenKt
import app.newloop.ui.NewLoopComposables2
import app.settings.account.AttachmentType
import app.swipe2.TaskComposablesKt
import ui.AppComponent
import ui.DatePickerComposables
import v1.D_2
import X0.o_2

internal class StateSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Multiplies the current value by the argument and stores a Float: state 2 and
                // argument 1.5 give 3.0. The state must already hold a Number, or the cast throws.
                state.value = (state.value as Number).toFloat() * (p1 as Float)
                return Unit
            }
            1 -> {
                state.value = (state.value as Number).toFloat() * (p1 as Float)
                return Unit
            }
            2 -> {
                // Kinds 2 to 4 store the same a_2.d result; kind 4 also reads a spacing constant
                // before storing.
                state.value = a_2.d(p1 as LayoutCoordinates)
                return Unit
            }
            3 -> {
                state.value = a_2.d(p1 as LayoutCoordinates)
                return Unit
            }
            4 -> {
                val bounds = a_2.d(p1 as LayoutCoordinates)
                val spacing = MediaEditScreenKt.LargeSpacing
                state.value = bounds
                return Unit
            }
            5 -> {
                val event = p1 as MotionEvent
                val action = event.action
                var handled = true
                when (action) {
                    // Android action codes: 0 (down) and 2 (move) set the state true, while 1 (up)
                    // and 3 (cancel) set it false.
                    0 -> state.value = true
                    1 -> state.value = false
                    2 -> state.value = true
                    3 -> state.value = false
                    else -> handled = false
                }
                // True only for those four actions; any other action leaves the state unchanged
                // and reports not handled.
                return handled
            }
            6 -> {
                // Kinds 6 through 12 all store the Boolean unchanged.
                state.value = p1 as Boolean
                return Unit
            }
            7 -> {
                state.value = p1 as Boolean
                return Unit
            }
            8 -> {
                state.value = p1 as Boolean
                return Unit
            }
            9 -> {
                val value = p1 as Boolean
                val iconSize = NewLoopComposables2.IconSize
                state.value = value
                return Unit
            }
            10 -> {
                val value = p1 as Boolean
                val iconSize = NewLoopComposables2.IconSize
                state.value = value
                return Unit
            }
            11 -> {
                val value = p1 as Boolean
                val iconSize = NewLoopComposables2.IconSize
                state.value = value
                return Unit
            }
            12 -> {
                val value = p1 as Boolean
                val avatarSize = InviteContactsScreenKt.AvatarSize
                state.value = value
                return Unit
            }
            13 -> {
                val focus = p1 as FocusState
                // The focus flag comes from o_2.a(), so the FocusState passed in must also be an
                // o_2.
                val focused = (focus as o_2).a()
                val avatarSize = InviteContactsScreenKt.AvatarSize
                state.value = focused
                return Unit
            }
            14 -> {
                val focus = p1 as FocusState
                val focused = (focus as o_2).a()
                val padding = InviteWorkmatesScreenKt.horizontalPadding
                state.value = focused
                return Unit
            }
            15 -> {
                val value = p1 as D_2
                val buttonSize = PhoneOnboardingKt.buttonSize
                state.value = value
                return Unit
            }
            16 -> {
                p1 as String
                // The string argument is only cast; the state always receives AttachmentType.Name.
                state.value = AttachmentType.Name
                return Unit
            }
            17 -> {
                val focus = p1 as FocusState
                val padding = ContactFormFieldsKt.FieldPadding
                state.value = (focus as o_2).a()
                return Unit
            }
            18 -> {
                val s = p1 as String
                state.value = s
                return Unit
            }
            19 -> {
                val focus = p1 as FocusState
                val padding = TemplateDetailScreenKt.contentPadding
                state.value = (focus as o_2).a()
                return Unit
            }
            20 -> {
                val event = p1 as MotionEvent
                val buttonSize = DatePickerComposables.ArrowButtonSize
                // Sets the flag on any event but returns false, so the event is reported as not
                // consumed.
                state.value = true
                return false
            }
            21 -> {
                val notification = p1 as Notification2
                val size = AppComponent.DefaultSize
                // Kind 21 and the final branch store the notification as is.
                state.value = notification
                return Unit
            }
            22 -> {
                val value = p1 as D_2
                state.value = value
                return Unit
            }
            else -> {
                val notification = p1 as Notification2
                val iconSize = TaskComposablesKt.IconSize
                state.value = notification
                return Unit
            }
        }
    }
}
