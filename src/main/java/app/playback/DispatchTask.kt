/*
 * Bundles up to four untyped arguments and an integer selector into a deferred function. invoke
 * casts each slot to the type its kind expects, then builds a value for kinds 1, 2 and 6. Every
 * other kind goes to runTask for side effects, and invoke returns Unit for those. A slot holding
 * the wrong type throws ClassCastException at the cast. The secondary constructor fixes kind 0 and
 * places its arguments in the slots that runTask's kind 0 reads back.
 */
package app.playback

import android.webkit.WebSettings
import bridge.BridgeInterface
import calendar.ScheduleEntry
import callbacks.PlayerListener
import composition.CompositionContent
import composition.CompositionHost
import composition.CompositionScope
import composition.ValuePolicies
import input.TextEntry
import java.io.BufferedReader
import java.io.InputStreamReader
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Locale
import jobs.CollectionKey
import layout.LayoutMeasurer
import layout.LayoutState
import listeners.PlayerCallback
import options.PlayerOptions
import player.PlayerChromeClient
import player.PlayerHost
import recording.ChangeTarget
import runners.TaskRunner
import tasks.TaskCallback
import tasks.TaskOwner
import tasks.TaskRecord
import app.channel2.ImageSource
import text.TextSource
import units.Dimension
import units.ScaleFactor
import widgets.DateFormatter
import widgets.FormatPattern

/** Deferred action whose work is chosen by [kind]. */
class DispatchTask(
    @JvmField val target: Any?, @JvmField val value: Any?, @JvmField val context: Any?, @JvmField val callback: Any?, @JvmField val kind: Int,
) : () -> Any {

    /**
     * Slot mapping: the entry goes into context, the spec into callback, and target and value stay
     * put, so kind 0 finds them where it casts them.
     */
    constructor(target: Any?, entry: ValueAnimationEntry, value: Any?, spec: ValueSpec) : this(target, value, entry, spec, 0)

    override operator fun invoke(): Any = when (kind) {
        2 -> {
            // A null target skips formatting and yields an empty string through orEmpty.
            val text = (target as Long?)?.let {
                DateFormatter.shared.format(it, (context as FormatPattern).pattern, callback as Locale, (value as DateFormatter).formatCache)
            }.orEmpty()
            com.bumptech.glide.e_2.B0(
                TextEntry(text, com.facebook.imagepipeline.nativecode.b_2.d(0, 0), 4),
                ValuePolicies.DEFAULT,
            )
        }
        0 -> runTask().let { }
        1 -> {
            val scale = value as ScaleFactor
            LayoutMeasurer(target as LayoutState, context as AnimationHandle, callback as Function1<Any?, Any?>).also {
                // Scale is assigned after construction, so the measurer is built before its scale
                // is known.
                it.scale = scale
            }
        }
        // The dates come in slot order target, value, context, with callback supplying the day of
        // week and the fifth argument always null.
        6 -> ScheduleEntry(
            target as LocalDate,
            value as LocalDate,
            context as LocalDate,
            callback as DayOfWeek,
            null,
        )
        else -> runTask()
    }

    fun runTask() {
        when (kind) {
            0 -> {
                val entry = context as ValueAnimationEntry
                // Restarts only when the start or end differs from the entry's current values by
                // equals. For example, target 0f and value 1f against an entry already at 0f and
                // 1f change nothing, so a running animation is not restarted.
                if (target != entry.initialValue || value != entry.targetValue) {
                    val spec = callback as ValueSpec
                    // The new bounds are stored before the animation is built, and the flags then
                    // mark the owner running and the start as pending.
                    entry.initialValue = target
                    entry.targetValue = value
                    entry.animation = TargetAnimation(spec, entry.converter, target, value, null)
                    entry.owner.running.value = true
                    entry.finished = false
                    entry.startPending = true
                }
            }
            // Temporarily redirects the recorder and the host's scope, group indexes and pending
            // changes for one compose call. The nested finally blocks restore each in reverse
            // order even if compose throws.
            3 -> {
                val host = target as CompositionHost
                val recorder = host.recorder
                val changes = value as ChangeTarget
                val scope = context as CompositionScope
                callback as CompositionContent
                val previousTarget = recorder.target
                try {
                    recorder.target = changes
                    val previousScope = host.currentScope
                    val previousIndexes = host.groupIndexes
                    val previousPending = host.pendingChanges
                    // Cleared so compose starts without the caller's indexes and pending changes,
                    // which are restored afterwards.
                    host.groupIndexes = null
                    host.pendingChanges = null
                    try {
                        host.currentScope = scope
                        val previousEnabled = recorder.enabled
                        try {
                            // Recording is off during compose and is then set back to its previous
                            // state, not forced to true.
                            recorder.enabled = false
                            CompositionHost.compose(host, null, null)
                        } finally {
                            recorder.enabled = previousEnabled
                        }
                    } finally {
                        host.currentScope = previousScope
                        host.groupIndexes = previousIndexes
                        host.pendingChanges = previousPending
                    }
                } finally {
                    recorder.target = previousTarget
                }
            }
            4 -> (target as TextSource<*>).update(value as Function0<*>, context as ImageSource, callback as Dimension)
            // Wraps the single key in a list with the owner, the string and the constant 2, and
            // runs the task synchronously on the calling thread.
            5 -> TaskRunner(
                TaskRecord(value as TaskOwner, context as String, 2, listOf(target as CollectionKey)),
                callback as TaskCallback,
            ).run()
            else -> {
                // Reached by every kind not matched above, including kinds that invoke sends here
                // through its else branch.
                val player = (target as PlayerHost).webViewYouTubePlayer
                val listener = PlayerListener(callback as PlayerCallback, 26)
                // A null options value falls back to PlayerOptions.DEFAULT, which also supplies
                // the origin below.
                val options = (value as PlayerOptions?) ?: PlayerOptions.DEFAULT
                val videoId = context as String?
                player.initListener = listener
                player.settings.apply {
                    javaScriptEnabled = true
                    mediaPlaybackRequiresUserGesture = false
                    cacheMode = WebSettings.LOAD_DEFAULT
                }
                // Registered before loadDataWithBaseURL so the loaded page can reach the bridge
                // under this name.
                player.addJavascriptInterface(BridgeInterface(player), "YouTubePlayerBridge")
                // Reads the raw resource as lines joined with newlines, and use closes the stream.
                // Any read failure is rethrown as a RuntimeException without its cause.
                val html = player.resources.openRawResource(R.raw.ayp_youtube_player).use { stream ->
                    try {
                        BufferedReader(InputStreamReader(stream, "utf-8")).readLines().joinToString("\n")
                    } catch (e: Exception) {
                        throw RuntimeException("Can't parse HTML file.")
                    }
                }
                // The id is placed inside a single-quoted script string, so quotes and backslashes are escaped.
                val data = html.replace(
                    oldValue = "<<injectedVideoId>>",
                    newValue = videoId?.let { "'" + it.replace("\\", "\\\\").replace("'", "\\'") + "'" } ?: "undefined",
                )
                    .replace(oldValue = "<<injectedPlayerVars>>", newValue = options.toString())

                // The origin parameter serves as the base URL, so the page runs under that origin.
                val origin: String = options.params.getString("origin")
                player.loadDataWithBaseURL(origin, data, "text/html", "utf-8", null)
                player.webChromeClient = PlayerChromeClient(player)
            }
        }
    }
}
