/*
 * A coroutine body that does its work in one step without suspending. It finds the media3 bottom
 * bar view inside playerView and sets its bottom margin to bottomMargin, setting the other three
 * margins to zero. create copies the view and the margin into a new instance for each launch, and
 * invoke runs it immediately.
 */
package app.ui5

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.ui.R
import async.ResumeHandle
import continuation.SuspendBlock
import coroutines.WorkScope
import result.ResultChecks

/** Moves the player's bottom bar up by [bottomMargin] pixels. */
class PlayerMarginCoroutine : SuspendBlock, Function2<Any?, Any?, Any?> {
    @JvmField
    val playerView: PlayerView

    @JvmField
    val bottomMargin: Int

    constructor(view: PlayerView, bottomMargin: Int, completion: ResumeHandle?) : super(2, completion) {
        playerView = view
        this.bottomMargin = bottomMargin
    }

    override fun create(value: Any?, completion: ResumeHandle?): ResumeHandle {
        return PlayerMarginCoroutine(playerView, bottomMargin, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as WorkScope?, p2 as ResumeHandle?) as PlayerMarginCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        val view: View = playerView.findViewById<FrameLayout>(R.id.exo_bottom_bar)
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        // The margin is applied only when the bar's params are FrameLayout.LayoutParams; any other
        // type of params is assigned back unchanged.
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.setMargins(0, 0, 0, bottomMargin)
        }
        // Assigning layoutParams again makes the view request a new layout, so the changed margin
        // takes effect.
        view.layoutParams = layoutParams
        return Unit
    }
}
