/*
 * Runs one time-based action chosen by kind. Kinds 0 and 1 push the stored time into a timeline or
 * a progress tracker, kind 2 sends a timed event with code 1010 through a dispatcher, and every
 * other kind plays a circular reveal on a view.
 */
package app.callbacks2

import android.view.View
import android.view.ViewAnimationUtils

import camera.TimedEvent

import cameracore.OwnerRef

import events.EventDispatcher

import loaders.LoaderRef

import playback.PlaybackHolder

/**
 * Runnable whose behaviour is selected by [kind]; the default kind plays a circular reveal
 * on the target view, lasting [time] milliseconds.
 */
class RevealRunnable : Runnable {
    val target: Any
    /**
     * Passed unchanged to whichever branch runs; for the reveal it is the animation length in
     * milliseconds.
     */
    val time: Long
    val kind: Int

    constructor(target: Any, time: Long, kind: Int) {
        this.target = target
        this.time = time
        this.kind = kind
    }

    override fun run() {
        val t = target
        when (kind) {
            0 -> (t as TimedHost).timeline.update(time)
            1 -> ((t as OwnerRef).owner as TimedOwner).progress.update(time)
            2 -> {
                val w = (((t as LoaderRef).target as PlaybackHolder).owner.eventSink
                        as EventDispatcher)
                // The same stamp is used both as the send time and inside the event.
                val stamp = w.stamp()
                w.send(stamp, 1010,
                    TimedEvent(stamp, time, 1)
                )
            }
            else -> {
                val v = t as android.view.View
                if (v.isAttachedToWindow) {
                    // Detached views are skipped and keep their visibility. An attached view is
                    // made visible just before the reveal, which grows from its center to a radius
                    // equal to the larger side, e.g. 300 for a 300x200 view, reaching past every
                    // corner.
                    v.visibility = View.VISIBLE
                    (ViewAnimationUtils.createCircularReveal(
                        v,
                        v.width / 2,
                        v.height / 2,
                        0.0f,
                        java.lang.Math.max(v.width, v.height).toFloat()) as android.animation.Animator)
                        .apply { duration = time }
                        .start()
                }
            }
        }
    }
}
