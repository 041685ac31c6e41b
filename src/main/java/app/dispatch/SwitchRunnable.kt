/*
 * Holds one target and a kind number; on dispose it casts the target to the type that kind expects
 * and undoes a registration or attachment. This may mean unregistering a launcher, removing
 * listeners or windows, clearing observers, popping routes or resetting state.
 * SwitchLambda.createHandle produces kinds 0 and 8, so those casts must match what it captures.
 */
package app.dispatch

import android.widget.EditText
import app.attachments.AttachmentItem
import app.attachments.AttachmentState
import app.collections2.NamedRoute
import zoom.transform.ZoomLevelToggle
import app.common.Utils
import app.dispatch.tasks.ModeRouterHolder
import app.listeners.ZoomCallbackHolder
import app.material.UpdateChannelFoldersContinuation
import app.nav2.NavController
import app.owners.OwnerUtils
import app.registry.NavRegistry
import app.runtime.DisposeHandle
import app.runtime.FloatHolder
import app.zoom.ZoomableState
import app.viewmodel.handlers.ModeRouter
import app.window.ContentHolder
import app.window.SheetDialog
import ws.loops.app.core.LoopsActivity
import ws.loops.app.viewModel.TodoViewModel

/**
 * A [DisposeHandle] that runs one of several cleanup actions when disposed.
 *
 * @param target object the cleanup acts on; its type depends on [kind]
 * @param kind selects which cleanup action [dispose] runs
 */
class SwitchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : DisposeHandle {

    override fun dispose() {
        when (kind) {
            // Throws IllegalStateException when no launcher was stored, so disposing before
            // SwitchLambda kind 0 has registered one fails loudly.
            0 -> (target as CacheStatus).launcher?.unregister()
                ?: error("Launcher has not been initialized")
            1 -> (target as ZoomCallback).remove()
            2 -> (target as ZoomLevelToggle).observer = null
            // repeat reads the item count once up front, so exactly that many pops run even as the
            // list shrinks.
            3 -> (target as NamedRoute).also { holder ->
                repeat(holder.items.count()) { holder.pop() }
            }
            4 -> (target as ModeRouter).release()
            5 -> (target as UpdateChannelFoldersContinuation).run {
                disposeComposition()
                Utils.setViewModelOwner(this, null)
                OwnerUtils.setSavedStateOwner(this, null)
                // The layout listener is dropped after the owners are cleared and before the view
                // leaves the window.
                ownerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                windowManager.removeViewImmediate(this)
            }
            6 -> (target as ModeRouterHolder).callback.invoke()
            // The dialog is dismissed before its content composition is disposed.
            7 -> (target as SheetDialog).run { this@run.dismiss(); content.disposeComposition() }
            8 -> (target as ContentHolder).run {
                disposeComposition()
                Utils.setViewModelOwner(this, null)
                windowManager.removeViewImmediate(this)
            }
            9 -> (target as ZoomCallbackHolder).listener = null
            10 -> NavRegistry.controllers.remove(target as NavController)
            // A null target makes this a no-op.
            11 -> (target as (() -> Unit)?)?.invoke()
            12 -> ((target as FloatHolder) as ZoomableState).setFloatValue(0f)
            13 -> ((target as Pair<*, *>).first as EditText).setOnTouchListener(null)
            14 -> ((target as AttachmentItem) as AttachmentState).update(true)
            15 -> com.bumptech.glide.d_2.M(target as LoopsActivity)
            else -> (target as TodoViewModel).onDisposed()
        }
    }
}
