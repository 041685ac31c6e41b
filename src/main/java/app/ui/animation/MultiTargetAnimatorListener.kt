/*
 * Adapts one AnimatorListenerAdapter to several unrelated targets, with the constructor's kind
 * fixing which branch each callback runs and what the untyped target is cast to. The cast happens
 * inside each callback, so a target of the wrong type fails with ClassCastException only when that
 * event fires. Kinds with no branch fall back to the adapter's do-nothing callbacks, except at
 * end, where they invoke the target as a function.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.activity.h_2
import androidx.appcompat.widget.ActionBarOverlayLayout
import callback.Callback
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import startable.StartableAnimation
import tinthelper.TintHelper
import tintitems.TintItem
import tinttarget.TintTarget

// Shared listener; [kind] selects how [target] is handled.
internal class MultiTargetAnimatorListener(
    private val target: Any?,
    private val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        // On Android a cancelled animator also reports end, so kind 0 runs the same reset twice,
        // which is harmless because it only assigns fixed values.
        when (kind) {
            0 -> {
                val layout = this.target as ActionBarOverlayLayout
                layout.A0 = null
                layout.w = false
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val layout = this.target as ActionBarOverlayLayout
                layout.A0 = null
                layout.w = false
            }
            1 -> {
                val callback = this.target as Callback
                callback.end()
                // Removing this listener means a later run of the same animator will not call
                // end() again.
                animation.removeListener(this)
            }
            2 -> {
                val tintTarget = this.target as TintTarget
                // Iterates over a copied list, so the loop walks a snapshot even if the target's
                // items change while tints are applied.
                val items = ArrayList(tintTarget.items)

                for (i in 0 until items.size) {
                    val item = items[i] as TintItem
                    val tintList = item.tintSource.tintList
                    // Items without a tint list are skipped; here the whole state list is applied,
                    // whereas on start only one resolved colour is.
                    if (tintList != null) {
                        TintHelper.setTintList(tintTarget, tintList)
                    }
                }
            }
            3 -> (this.target as HideBottomViewOnScrollBehavior<*>).h = null
            5 -> {
                h_2.w(this.target)
                throw NullPointerException()
            }
            6 -> {
                val animationListener = this.target as StartableAnimation
                // Every time the animation finishes, it is reset and started again.
                animationListener.reset()
                animationListener.animator.start()
            }
            7 -> {
                this.target as ExpandableTransformationBehavior
            }
            else -> {
                // Kind 4 and all other unmatched kinds call the target as a no-argument function
                // once the animation ends.
                super.onAnimationEnd(animation)
                (this.target as Function0<*>).invoke()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> {
                val targetView = this.target as TintTarget
                val items = ArrayList(targetView.items)

                for (i in 0 until items.size) {
                    val item = items[i] as TintItem
                    val source = item.tintSource
                    val tintList = source.tintList
                    if (tintList != null) {
                        // An unpressed source with a pressed-only list yields defaultColor.
                        TintHelper.setTint(targetView, tintList.getColorForState(source.currentState, tintList.defaultColor))
                    }
                }
            }
            5 -> {
                h_2.w(this.target)
                throw NullPointerException()
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
