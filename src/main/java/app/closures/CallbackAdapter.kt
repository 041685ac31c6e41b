/*
 * Adapts one callback to many call sites: branch picks how the incoming value is cast, checked or
 * reshaped before it is passed on. Branches written with !! throw NullPointerException when
 * callback is null, while those using ?. then do nothing. A value of the wrong type throws
 * ClassCastException at its cast. Branch 0 is the path HttpClientFactory uses to build its client
 * configuration.
 */
package app.closures

import android.net.Uri
import blocks.ComposedBlock
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import lambdas.StatelessLambda
import app.chat.menu.MenuItem
import app.model2.Notification2
import app.model2.PublicUserProfile
import model.SelectionItem
import ws.loops.common.model.Channel

internal class CallbackAdapter(private val branch: Int, private val callback: ((Any?) -> Unit)?) :
        (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val config = p1 as Fc.f_2
                val engineBlock = StatelessLambda(7)
                val previous = config.d
                // Runs the previous engine block first, then the new one
                config.d = ComposedBlock(3, previous as (Any?) -> Any?, engineBlock)
                // In HttpClientFactory the callback is BlockAdapter kind 0, which then adds its
                // entries to this same config.
                callback!!.invoke(config)
            }
            1 -> {
                val text = p1 as String
                callback?.invoke(text)
            }
            2 -> {
                val account = p1 as GoogleSignInAccount
                // Passes a t9.p_2 built from the account's c field, not the account itself.
                val credential = t9.p_2(account.c, null)
                callback!!.invoke(credential)
            }
            3 -> {
                val state = p1 as X0.n_2
                // Passes the a() result of the state, which must also be an X0.o_2.
                callback?.invoke((state as X0.o_2).a())
            }
            4 -> {
                val text = p1 as String
                callback?.invoke(text)
            }
            5 -> {
                val state = p1 as X0.n_2
                callback?.invoke(state)
            }
            6 -> {
                val uri = p1 as Uri?
                if (uri != null) {
                    callback!!.invoke(uri)
                }
            }
            7 -> {
                val layoutResult = p1 as v1.D_2
                callback?.invoke(layoutResult)
            }
            8 -> {
                val profile = p1 as PublicUserProfile
                callback?.invoke(profile)
            }
            9 -> {
                val item = p1 as SelectionItem
                callback!!.invoke(item)
            }
            10 -> {
                p1 as Y0.c_2
                // The argument is only type-checked; the callback always gets true.
                callback!!.invoke(true)
            }
            11 -> {
                val state = p1 as X0.n_2
                callback!!.invoke((state as X0.o_2).a())
            }
            12 -> {
                callback!!.invoke(p1 as Y0.c_2)
            }
            13 -> {
                val channel = p1 as Channel
                callback?.invoke(channel)
            }
            14 -> {
                val value = p1 as Boolean
                callback!!.invoke(value)
            }
            15 -> {
                val text = p1 as String
                callback?.invoke(text)
            }
            16 -> {
                val text = p1 as String
                callback!!.invoke(text)
            }
            17 -> {
                val name = p1 as String
                callback!!.invoke(name)
            }
            18 -> {
                val value = p1 as Boolean
                callback!!.invoke(value)
            }
            19 -> {
                val value = (p1 as Float).toDouble()
                // The ranges share endpoints and are tested in order, so 0.16 gives 0 and 0.37
                // gives 1. A value of 0.5 gives 2, while 0.8, any negative value and NaN all give
                // 4.
                val newNumber =
                        when {
                            value in 0.0..0.16 -> 0
                            value in 0.16..0.37 -> 1
                            value in 0.37..0.6 -> 2
                            value in 0.6..0.75 -> 3
                            else -> 4
                        }
                callback!!.invoke(newNumber)
            }
            20 -> {
                val value = p1 as String
                callback!!.invoke(value)
            }
            21 -> {
                val input = p1 as String
                // Input longer than six characters, such as "1234567", is ignored, while an empty
                // string passes.
                if (input.length <= 6) {
                    callback!!.invoke(input)
                }
            }
            22 -> {
                val text = p1 as String
                callback!!.invoke(text)
            }
            23 -> {
                val notification = p1 as Notification2
                // Both notification branches pass only the id.
                callback!!.invoke(notification.id)
            }
            24 -> {
                val notification = p1 as Notification2
                callback!!.invoke(notification.id)
            }
            25 -> {
                val item = p1 as MenuItem
                callback!!.invoke(item)
            }
            else -> {
                // Branches above 25 and negative ones pass the argument cast to Y0.c_2, as branch
                // 12 does.
                callback!!.invoke(p1 as Y0.c_2)
            }
        }
    }
}
