/*
 * Dispatches chat and profile actions through one Function2 whose branch is picked by kind. The
 * five constructor slots hold different types per branch and are cast on use. Kind 0 routes an Int
 * to one of five Y0_2 objects chosen by the second argument. Every other kind reads the slots as a
 * profile, hapticFeedback, a phone callback, a context and a clipboard, and acts on an
 * AttachmentType.
 */
package app.chat.ui

import android.content.Context
import H0.Y0_2
import app.chat.ui2.copyTextToClipboard
import app.model2.PublicUserProfile
import app.settings.account.AttachmentType

class MediaActionHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,

    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val value = arg1 as Int
                // The second argument selects which of the five states receives the value
                when (arg2 as Int) {
                    0 -> (this.first as Y0_2).j(value)
                    1 -> (this.second as Y0_2).j(value)
                    2 -> (this.third as Y0_2).j(value)
                    3 -> (this.fourth as Y0_2).j(value)
                    4 -> (this.fifth as Y0_2).j(value)
                }
                return Unit
            }
            else -> {
                val profile = this.first as PublicUserProfile
                val hapticFeedback = this.second as f1.a_2
                val onPhoneClick = this.third as Function0<*>
                val context = this.fourth as Context
                val clipboard = this.fifth as p1.p0_2
                val attachmentType = arg1 as AttachmentType
                // Branches key on the enum ordinal, so reordering AttachmentType changes which
                // action runs. Ordinals other than 2, 3 and 6 do nothing, and arg2 is unused here.
                when (attachmentType.ordinal) {
                    2 -> {
                        // Each branch returns early when B_2.C is true for its profile field,
                        // before any haptic call or other side effect.
                        if (kotlin.text.B_2.C(profile.phoneNumber)) {
                            return Unit
                        }
                        (hapticFeedback as f1.b_2).a(0)
                        onPhoneClick.invoke()
                    }
                    3 -> {
                        if (kotlin.text.B_2.C(profile.email)) {
                            return Unit
                        }
                        val label = context.getString(2131886909)
                        copyTextToClipboard(profile.email, context, label, hapticFeedback, clipboard)
                    }
                    6 -> {
                        if (kotlin.text.B_2.C(profile.linkedIn)) {
                            return Unit
                        }
                        (hapticFeedback as f1.b_2).a(0)
                        com.bumptech.glide.d_2.A0(com.bumptech.glide.d_2.f0(context), profile.linkedIn)
                    }
                }
                return Unit
            }
        }
    }

}
