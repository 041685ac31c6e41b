package ui.callback

import android.view.View
import ui.state.ViewState

/**
 * Kind 0 posts an update. Other kinds only cast their argument, so a null or wrong-typed value
 * throws.
 */
class ViewCallback(val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val owner = value as HandlerOwner
                // The update is posted to the owner's handler, not run inline, so it runs later on
                // that handler's thread.
                owner.handler.post(p1.x_2(2, owner.updateAction))
            }
            1 -> value as m1.b0_2
            2 -> value as ViewState
            else -> value as View
        }
    }

    companion object {
        // `ViewCallback(0)` is the behaviour-active callback (post Runnable body).
        val postHandler: ViewCallback = ViewCallback(0)
        // The other three kinds only check the argument's type and do nothing else.
        val layoutIgnorer: ViewCallback = ViewCallback(1)
        val resultIgnorer: ViewCallback = ViewCallback(2)
        val viewIgnorer: ViewCallback = ViewCallback(3)
    }
}
