/*
 * Adapts a one-argument callback so that a Compose state holder is updated along with it, choosing
 * the behaviour by kind. invoke casts the argument to the type that kind expects, writes a flag,
 * step or object into state, and passes a value on to callback. The order differs per kind: some
 * kinds write state before calling back, others after. Any kind outside 0 to 23 falls through to
 * the menu-item branch. Both constructors set the same three fields and differ only in parameter
 * order.
 */
package app.ui5

import android.content.Intent
import androidx.compose.runtime.MutableState
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import feedback.FeedbackStep
import logging2.AppLogger
import app.chat.menu.ChatAttachMenuItem
import app.chat.menu.MenuItem
import app.model2.ActionState
import app.model2.AuthProvider
import app.model2.Notification2
import org.joda.time.DateTime
import ui.isDoneHidden
import kotlin.Unit
import kotlin.jvm.functions.Function1

class CallbackAdapter : Function1<Any?, Unit> {
    /**
     * Fixed at construction; it picks the single branch that every invoke call on this instance
     * takes.
     */
    val kind: Int
    val state: MutableState<*>
    /**
     * Nullable, but every branch except kind 18 dereferences it with !!, so those kinds need a
     * non-null callback.
     */
    val callback: Function1<Any?, Unit>?

    constructor(state: MutableState<*>, callback: Function1<Any?, Unit>?, kind: Int) {
        this.kind = kind
        this.state = state
        this.callback = callback
    }

    /**
     * Same fields as the first constructor, with callback and state given in swapped order.
     */
    constructor(callback: Function1<Any?, Unit>?, state: MutableState<*>, kind: Int) {
        this.kind = kind
        this.callback = callback
        this.state = state
    }

    /**
     * Each branch casts o to its expected type, so an argument of another type throws
     * ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val intent = o as Intent?
                if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    // The cast is to a non-null Status, so a missing extras bundle or status entry
                    // throws here instead of being skipped.
                    val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                    when (status.statusCode) {
                        // The flag is cleared on success even when no message text was present, in
                        // which case callback is not called.
                        CommonStatusCodes.SUCCESS -> {
                            val message = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                            if (message != null) {
                                callback!!.invoke(message)
                            }
                            (state as MutableState<Boolean>).value = false
                        }

                        // On timeout the event is only logged and the flag keeps its value. Any
                        // other status code does nothing at all.
                        CommonStatusCodes.TIMEOUT -> {
                            AppLogger.log("Timeout in sms receiver")
                        }

                        else -> {
                        }
                    }
                }
            }

            1 -> {
                val s = o as String
                (state as MutableState<FeedbackStep>).value = FeedbackStep.ThankYou
                callback!!.invoke(s)
            }

            2 -> {
                val layoutResult = o as v1.D_2
                // The result of d() is forwarded first, and then the whole object is stored in
                // state. Kinds 4, 5, 8 and 19 read a state of this same shape back.
                val text = layoutResult.d()
                callback!!.invoke(text)
                (state as MutableState<v1.D_2?>).value = layoutResult
            }

            3 -> {
                // Kinds 3, 6, 7, 16, 17 and 20 clear the flag before forwarding the value. Kinds
                // 9, 11, 12, 13 and 15 forward first and clear afterwards, so in those kinds an
                // exception thrown by callback leaves the flag set.
                val d = o as Double
                (state as MutableState<Boolean>).value = false
                callback!!.invoke(d)
            }

            4 -> {
                val offset = o as Y0.c_2
                // Kinds 4, 5, 8 and 19 run the same code. If no object has been stored yet, the
                // offset is dropped and callback is not called.
                val layoutResult = state.value as v1.D_2?
                layoutResult?.let {
                    callback!!.invoke(layoutResult.m(offset.a))
                }
            }

            5 -> {
                val offset = o as Y0.c_2
                val layoutResult = state.value as v1.D_2?
                layoutResult?.let {
                    callback!!.invoke(layoutResult.m(offset.a))
                }
            }

            6 -> {
                val provider = o as AuthProvider
                (state as MutableState<Boolean>).value = false
                callback!!.invoke(provider)
            }

            7 -> {
                val l = o as Long
                (state as MutableState<Boolean>).value = false
                callback!!.invoke(l)
            }

            8 -> {
                val offset = o as Y0.c_2
                val layoutResult = state.value as v1.D_2?
                layoutResult?.let {
                    callback!!.invoke(layoutResult.m(offset.a))
                }
            }

            9 -> {
                callback!!.invoke(o as ActionState)
                (state as MutableState<Boolean>).value = false
            }

            10 -> {
                val s = o as String
                (state as MutableState<String>).value = s
                callback!!.invoke(s)
            }

            11 -> {
                callback!!.invoke(o as ActionState)
                (state as MutableState<Boolean>).value = false
            }

            12 -> {
                callback!!.invoke(o as ActionState)
                (state as MutableState<Boolean>).value = false
            }

            13 -> {
                callback!!.invoke(o as ActionState)
                (state as MutableState<Boolean>).value = false
            }

            14 -> {
                val f = o as Float
                (state as MutableState<Boolean>).value = true
                callback!!.invoke(f)
            }

            15 -> {
                callback!!.invoke(o as Int)
                (state as MutableState<Boolean>).value = false
            }

            16 -> {
                val time = o as DateTime
                (state as MutableState<Boolean>).value = false
                callback!!.invoke(time)
            }

            17 -> {
                val time = o as DateTime
                (state as MutableState<Boolean>).value = false
                callback!!.invoke(time)
            }

            18 -> {
                val bool = o as Boolean
                (state as MutableState<Boolean>).let {
                    if (!it.value) {
                        it.value = true
                    } else {
                        it.value = bool
                    }
                }
                // This is the one branch that accepts a null callback.
                callback?.invoke(bool)
            }

            19 -> {
                val offset = o as Y0.c_2
                val layoutResult = state.value as v1.D_2?
                layoutResult?.let {
                    callback!!.invoke(layoutResult.m(offset.a))
                }
            }

            20 -> {
                val s = o as String
                (state as MutableState<Boolean>).value = false
                callback!!.invoke(s)
            }

            21 -> {
                val notification = o as Notification2
                // The notification is dropped only when isDoneHidden(state) is true and the
                // notification reports done. Every other combination is forwarded.
                if (!isDoneHidden(state) || !notification.isDone()) {
                    callback!!.invoke(notification)
                }
            }

            22 -> {
                val value = o as B1.B_2
                (state as MutableState<Any?>).value = value
                callback!!.invoke(value.a.a)
            }

            23 -> {
                val value = o as B1.B_2
                (state as MutableState<Any?>).value = value
                callback!!.invoke(value.a.a)
            }

            else -> {
                val item = o as MenuItem
                callback!!.invoke(item)
                // The menu item is always forwarded. Only a ChatAttachMenuItem also sets the flag
                // to true, and that happens after the callback returns.
                if (item is ChatAttachMenuItem) {
                    (state as MutableState<Boolean>).value = true
                }
            }
        }
    }

}
