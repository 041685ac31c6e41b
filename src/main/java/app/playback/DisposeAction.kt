/*
 * Undoes a registration or releases a resource when disposed, with the work chosen by kind. Most
 * kinds remove item from a collection or listener list held by owner. Others release media, camera
 * or executor resources, dismiss UI, clear owner tags or emit a pending release event. Kind 20 and
 * above, and negative kinds, remove a text watcher from the EditText held as the first element of
 * a Pair.
 */
package app.playback

import android.content.Context
import android.media.MediaActionSound
import android.media.SoundPool
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import app.model2.FileAttachment
import balloons.BalloonAnchor
import camera.ProcessCameraProviderHolder
import composition.DisposeHandle
import composition.MutableObservableValue
import composition.ObservableValue
import destinations.DestinationListener
import events.EventSource
import events.PressEvent
import events.ReleaseEvent
import holders.EntryHolder
import java.util.concurrent.ExecutorService
import layout.PanelState
import lifecycletree.LifecycleOwnerTags
import modeltree.ModelStoreTags
import navigation.EntryController
import navigation.HostController
import navigation.NavEntry
import navigators.EntryNavigator
import observers.ObserverRegistry
import panels.PanelStatus
import platform.ConfigurationCallbacks
import platform.HostView
import app.broadcast.AppBroadcastReceiver
import savedtree.SavedStateTags
import views.AttachCounter
import viewsupport.ViewCompatSupport
import viewsupport.ViewSupport
import widgets.MessageHandle
import widgets.MessageHost

/** Clean-up run on disposal; the work is chosen by [kind]. */
class DisposeAction(
    @JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val item: Any?,
) : DisposeHandle {
    override fun dispose() {
        when (kind) {
            // Removal uses the collection's equality, so a distinct but equal entry is also
            // removed.
            0 -> (owner as TokenKeys).animations.remove(item as ValueAnimationEntry)
            1 -> (owner as WeekDay).children.remove(item as WeekDay)
            // Nothing happens if the deferred data or its animation is null.
            2 -> {
                val transition = owner as WeekDay
                val data = (item as DeferredEntry).data.value as DeferredData?
                if (data != null) {
                    val animation = data.animation
                    if (animation != null) {
                        transition.animations.remove(animation)
                    }
                }
            }
            3 -> (owner as WeekDay).animations.remove(item as TransitionEntry)
            4 -> {
                val counter = owner as AttachCounter
                val view = item as View
                // Pre-decrements on each call, and only the call that reaches zero detaches the
                // listeners. For example, two attachments give a count of 2: the first dispose
                // leaves 1 and the second clears everything.
                if (--counter.attachCount == 0) {
                    ViewSupport.setListener(view, null)
                    ViewCompatSupport.setCallback(view, null)
                    view.removeOnAttachStateChangeListener(counter.attachListener)
                }
            }
            5 -> (owner as ObserverRegistry).observers.remove(item)
            6 -> {
                val state = owner as MutableObservableValue<Any?>
                val press = state.value as PressEvent?
                if (press != null) {
                    val release = ReleaseEvent(press)
                    (item as EventSource?)?.emit(release)
                    state.value = null
                }
            }
            // Unregisters from the application context, which must be where the callbacks were
            // registered.
            7 -> (owner as Context).applicationContext.unregisterComponentCallbacks(item as ConfigurationCallbacks)
            8 -> (owner as NavEntry).lifecycle.removeObserver(item as androidx.lifecycle.z_2)
            // Completes every entry in the current list, in list order.
            9 -> for (entry in (owner as ObservableValue<*>).value as List<*>) {
                (item as EntryNavigator).state().complete(entry as NavEntry)
            }
            10 -> (owner as NavEntry).lifecycle.removeObserver(item as androidx.lifecycle.j_2)
            11 -> (owner as EntryHolder).entry.lifecycle.removeObserver(item as androidx.lifecycle.j_2)
            12 -> {
                val anchor = owner as BalloonAnchor
                anchor.balloon.dismiss()
                // After dismissing, the lifecycle, model-store and saved-state owner tags are
                // cleared on both the anchor and the host.
                LifecycleOwnerTags.setOwner(anchor, null)
                ModelStoreTags.setOwner(anchor, null)
                SavedStateTags.setOwner(anchor, null)
                val host = item as HostView
                SavedStateTags.setOwner(host, null)
                LifecycleOwnerTags.setOwner(host, null)
                ModelStoreTags.setOwner(host, null)
            }
            13 -> (owner as Context).unregisterReceiver(item as AppBroadcastReceiver)
            14 -> {
                val ordinal = ((owner as PanelState).status.value as PanelStatus).ordinal
                // Dismisses the current message only for status ordinals 0 and 2.
                if (ordinal == 0 || ordinal == 2) {
                    val state = item as MutableObservableValue<*>
                    ((state.value as MessageHost).current.value as MessageHandle?)?.dismiss()
                }
            }
            // A null callback is skipped; otherwise it receives false and the attachment's name.
            15 -> (owner as ((Boolean, Any?) -> Unit)?)?.invoke(false, (item as FileAttachment).name)
            16 -> {
                val controller: EntryController = owner as HostController
                val listener = item as DestinationListener
                controller.listeners.remove(listener)
            }
            17 -> (owner as View).viewTreeObserver.removeOnGlobalLayoutListener(item as ViewTreeObserver.OnGlobalLayoutListener)
            18 -> {
                ((item as ObservableValue<*>).value as ProcessCameraProviderHolder?)?.release()
                (owner as ExecutorService).shutdown()
            }
            19 -> {
                (owner as SoundPool).release()
                (item as MediaActionSound).release()
            }
            else -> ((owner as Pair<*, *>).first as EditText).removeTextChangedListener(item as TextWatcher)
        }
    }
}
