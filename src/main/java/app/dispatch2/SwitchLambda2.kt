/*
 * Packs many unrelated one-argument callbacks into one Function1 class: kind picks a branch, and
 * each branch casts the two captured values and the argument to the types it expects, so a wrong
 * pairing of kind and captures fails with ClassCastException at the first cast. Branches act on
 * view models, views, builders and state holders and return Unit, return a value built from the
 * captures, or hand a task object to C.t_2.x1. Any kind without a branch of its own falls to the
 * last branch.
 */
package app.dispatch2

import analytics.AnalyticsEvent
import analytics.AnalyticsProperty

import android.media.MediaActionSound
import android.media.SoundPool
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.media3.exoplayer.ExoPlayer

import attachment.AttachmentOption
import attachment.GalleryOption

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import editor.EditorController
import editor.EditorSource

import gesture.DragState
import gesture.GetSwitchAccountUrl

import io.realm.kotlin.internal.interop.NativePointer

import java.util.concurrent.ExecutorService

import logging.Logger

import media.PreviewMedia

import model.BundledMessage
import model.ModelEntry
import model.MuteDurationOption

import navigation.ChannelTab
import navigation.Destination

import request.RequestBuilder

import routes.AttachmentPreviewRoutes
import routes.TodoSummaryRoutes

import selection.SelectionMode

import signin.SignInController
import signin.SilentSignInTask

import sync.SyncLogger

import target.RequestTarget

import tasks.MuteChannelTask
import tasks.RefreshHomeTask

import ui.Borders
import ui.EditorState
import ui.ScreenSource

import util.KeyboardUtils

import widgets.SelectorState
import widgets.StateTextWatcher

import ws.loops.app.viewModel.AtomViewModel
import ws.loops.app.viewModel.BottomBarViewModel
import ws.loops.app.viewModel.BundledMediaPreviewViewModel
import ws.loops.app.viewModel.MuteChannelDialogViewModel
import ws.loops.app.viewModel.admin.AdminDetailViewModel
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

import app.channel2.s3_2

/**
 * kind is fixed at construction, so one instance always runs the same branch; the two captures are
 * stored untyped and cast again on every call.
 */
class SwitchLambda2(
    val kind: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val pointer = this.capturedFirst as NativePointer
                val owner = this.capturedSecond as GetSsoAuthUrlContinuation
                val scheduler = p1 as NativePointer
                // k_2.x gives back a pair: the first element becomes the realm pointer, and the
                // second is a Boolean returned to the caller unchanged.
                val result = io.realm.kotlin.internal.interop.k_2.x(pointer, scheduler)
                val realmPointer = result.first as NativePointer
                val changed = result.second as Boolean
                val realm = SchedulerRealm(owner, realmPointer)
                // The snapshot is taken before the realm is passed to C.t_2.q0, and only the
                // snapshot, never the realm, leaves this branch.
                val snapshot = realm.snapshot(owner)
                C.t_2.q0(realm)
                return Pair(snapshot, changed)
            }
            1 -> {
                val source = this.capturedFirst as sd.c_2
                val logger = this.capturedSecond as SyncLogger
                val dispatcherHolder = p1 as qd.c_2
                // The callback holds both the source and the logger; it is passed with source.f,
                // source.e and the argument to ud.u_2, whose result is returned.
                val callback = sd.b_2(source, logger)
                val entries = source.e
                return ud.u_2(source.f, entries, dispatcherHolder, callback)
            }
            2 -> {
                // Always fails, whether or not a failure was passed in.
                androidx.activity.h_2.w(this.capturedSecond)
                p1 as Throwable?
                md.i_2.values()
                throw NullPointerException()
            }
            3 -> {
                val color = this.capturedFirst as Z0.s_2?
                val shape = this.capturedSecond as Z0.Q_2
                val modifier = p1 as T0.r_2
                val width = Borders.width
                // color is force-unwrapped, so a null first capture throws NullPointerException;
                // its a value goes with Borders.width and shape into h, whose result is returned.
                return androidx.compose.foundation.a_2.h(modifier, width, color!!.a, shape)
            }
            4 -> {
                val sheetState = this.capturedFirst as s3_2
                val state = this.capturedSecond as H0.l0_2
                p1 as H0.P_2
                // The argument is only cast; the result is an app.playback.Q_2 with tag 14 and
                // both captures, the same shape as kinds 7, 13, 14 and 23 with tags 15, 18, 19 and
                // 20.
                return app.playback.Q_2(14, sheetState, state)
            }
            5 -> {
                val launcher = this.capturedFirst as d.l_2
                val onOptionSelected = this.capturedSecond as Function1<Any?, Any?>
                val option = p1 as AttachmentOption
                if (option is GalleryOption) {
                    launcher.a("image/*")
                } else {
                    onOptionSelected.invoke(option)
                }
                return Unit
            }
            6 -> {
                val function2 = this.capturedFirst as Function2<Any?, Any?, Any?>
                val message = this.capturedSecond as BundledMessage
                val text = p1 as String
                // The captured message goes first and the typed text second.
                function2.invoke(message, text)
                return Unit
            }
            7 -> {
                val function2 = this.capturedFirst as Function2<Any?, Any?, Any?>
                val entry = this.capturedSecond as ModelEntry
                p1 as H0.P_2
                return app.playback.Q_2(15, function2, entry)
            }
            8 -> {
                val editorState = this.capturedFirst as EditorState
                val text = this.capturedSecond as String
                val builder = p1 as RequestBuilder
                // Kinds 8 and 9 fill the same three builder fields and differ only in where the
                // target comes from and which source singleton is set; the builder itself is
                // returned so calls can chain.
                builder.setTarget(editorState.target)
                builder.setSource(ScreenSource.instance)
                builder.setText(text)
                return builder
            }
            9 -> {
                val editor = this.capturedFirst as EditorController
                val text = this.capturedSecond as String
                val builder = p1 as RequestBuilder
                // The target is read from the editor's requestTarget at call time, so it reflects
                // the latest value rather than one fixed when this lambda was built.
                builder.setTarget(editor.requestTarget.value as RequestTarget)
                builder.setSource(EditorSource.instance)
                builder.setText(text)
                return builder
            }
            10 -> {
                val controller = this.capturedFirst as SignInController
                val producer = this.capturedSecond as mf.z_2
                p1 as GoogleSignInAccount?
                Logger.instance.debug("silent sign in success")
                val signedIn = controller.silentSignInDone
                // Rereads the value and retries signedIn.k with it and true until k returns true;
                // only then is the task started.
                while (true) {
                    val current = signedIn.value
                    if (signedIn.k(current, true)) break
                }
                // The account argument is not used; the task gets the producer and controller
                // instead.
                C.t_2.x1(controller.scope, null, null, SilentSignInTask(producer, controller, null), 3)
                return Unit
            }
            11 -> {
                val view = this.capturedFirst as View
                val viewModel = this.capturedSecond as AtomViewModel
                val tab = p1 as ChannelTab
                KeyboardUtils.hide(view)
                // The when has no else, so it must list every ChannelTab; a new tab needs its own
                // event here.
                val event = when (tab) {
                    ChannelTab.Chat -> AnalyticsEvent.ChatTabClicked
                    ChannelTab.Todos -> AnalyticsEvent.TodosTabClicked
                    ChannelTab.Files -> AnalyticsEvent.FilesTabClicked
                    ChannelTab.Media -> AnalyticsEvent.MediaTabClicked
                }
                viewModel.analytics.track(event, null)
                return Unit
            }
            12 -> {
                val viewModel = this.capturedFirst as BottomBarViewModel
                val adminSelected = this.capturedSecond as H0.l0_2
                val destination = p1 as Destination
                // adminSelected and the admin section filter both follow whether the destination
                // is Admin, so picking any other destination turns both off.
                adminSelected.value = destination == Destination.Admin
                if (destination == Destination.Contacts) {
                    // Choosing Contacts retries badgeCount.k with the value just read and 0 until
                    // it returns true.
                    while (true) {
                        val badgeCount = viewModel.contactsBadgeCount
                        val current = badgeCount.value
                        if (badgeCount.k(current, 0)) break
                    }
                }
                viewModel.session.getAdminSectionFilter().enabled = destination == Destination.Admin
                // Only Home starts a refresh; RefreshHomeTask goes to x1 with the scope bg.b_2.L
                // derives from the view model.
                if (destination == Destination.Home) {
                    val scope = bg.b_2.L(viewModel)
                    C.t_2.x1(scope, app.jobs.X_2.a, null, RefreshHomeTask(viewModel, null), 2)
                }
                return Unit
            }
            13 -> {
                val executor = this.capturedFirst as ExecutorService
                val state = this.capturedSecond as H0.r1_2
                p1 as H0.P_2
                return app.playback.Q_2(18, executor, state)
            }
            14 -> {
                val soundPool = this.capturedFirst as SoundPool
                val sound = this.capturedSecond as MediaActionSound
                p1 as H0.P_2
                return app.playback.Q_2(19, soundPool, sound)
            }
            15 -> {
                val viewModel = this.capturedFirst as AdminDetailViewModel
                val dialogVisible = this.capturedSecond as H0.l0_2
                val text = p1 as String
                // The dialog flag is cleared before submit runs, so it stays false even if submit
                // throws.
                dialogVisible.value = false
                viewModel.submit(text)
                return Unit
            }
            16 -> {
                val viewModel = this.capturedFirst as ChatViewModel
                val player = this.capturedSecond as ExoPlayer
                // The argument may be null and is passed as is; the player is cast to c3.F_2,
                // which throws ClassCastException for any other ExoPlayer.
                viewModel.updatePlaybackPosition(p1 as Int?, (player as c3.F_2).y())
                return Unit
            }
            17 -> {
                val view = this.capturedFirst as View
                val chatViewModel = this.capturedSecond as ChatViewModel
                val message = p1 as Message
                KeyboardUtils.hide(view)
                // A bundled message contributes all its attachments; any other message contributes
                // its single attachment, wrapped by Dd.A_2.c, and either list is copied into an
                // ArrayList for the route.
                val attachments: List<*> = if (message is BundledMessage) message.attachments else Dd.A_2.c(message.attachment)
                val route = AttachmentPreviewRoutes.create(chatViewModel.channelId, ArrayList(attachments))
                chatViewModel.navigator.navigate(route)
                return Unit
            }
            18 -> {
                val density = this.capturedFirst as I1.b_2
                val onSizeChanged = this.capturedSecond as Function1<Any?, Any?>
                val size = p1 as I1.k_2
                // size.a packs two 32-bit values, width in the high half and height in the low
                // half: for a = (100 shl 32) or 50, 100 and 50 each go through density.S and are
                // packed again by h before being wrapped and reported.
                val packedSize = com.bumptech.glide.d_2.h(density.S((size.a shr 32).toInt()), density.S((size.a and 0xffffffffL).toInt()))
                onSizeChanged.invoke(I1.g_2(packedSize))
                return Unit
            }
            19 -> {
                val function0 = this.capturedFirst as Function0<Any?>
                val viewModel = this.capturedSecond as MuteChannelDialogViewModel
                val option = p1 as MuteDurationOption
                // function0 runs before tracking and before the mute task starts; the option's
                // name is sent as the Custom analytics property.
                function0.invoke()
                val event = AnalyticsEvent.MuteChannel
                val properties = h1.a_2.u(AnalyticsProperty.Custom, option.name)
                viewModel.analytics.track(event, properties)
                val scope = bg.b_2.L(viewModel)
                C.t_2.x1(scope, app.jobs.X_2.a, null, MuteChannelTask(viewModel, option, null), 2)
                return Unit
            }
            20 -> {
                val viewModel = this.capturedFirst as LoopSelectionViewModel
                val function1 = this.capturedSecond as ob.d_2
                val channel = p1 as Channel
                // Search mode sends only the channel id to Ua.g_2.U with the captured callback and
                // leaves both the selection and navigation alone.
                if (viewModel.mode == SelectionMode.Search) {
                    Ua.g_2.U(function1, channel.id)
                } else {
                    when (viewModel.mode) {
                        SelectionMode.Todo -> {
                            val route = TodoSummaryRoutes.create(channelId = channel.id)
                            viewModel.navigator.navigate(route, "todo_summary_screen")
                        }
                        else -> while (true) {
                            val selected = viewModel.selectedChannels
                            val current = selected.value
                            val withChannel = Dd.L_2.x0(current as ef.f_2)
                            withChannel.add(channel)
                            if (selected.k(current, com.bumptech.glide.d_2.X0(withChannel))) break
                        }
                    }
                }
                return Unit
            }
            21 -> {
                val brush = this.capturedFirst as Z0.o_2
                val selector = this.capturedSecond as SelectorState
                val scope = p1 as b1.h_2
                // The brush fills the whole draw area first, and the indicator is drawn over it.
                b1.h_2.B0(scope, brush, 0L, 0L, 0.0f, null, 0, 126)
                val height = Y0.f_2.b(scope.h())
                val angle = selector.angle
                // Vertical position of the indicator, following the selected angle.
                var indicatorTop = 0.0f
                // Angles from 334 to 360, or a progress of 0, keep indicatorTop at 0. Angles from
                // 0 to 8 set it to the full height. Otherwise it falls linearly from 326/360 of
                // the height at angle 8 to 0 at 334: with height 360 and angle 171 it is 326 * (1
                // - 163/326) = 163.
                if ((!(334.0f <= angle) || !(angle <= 360.0f)) && selector.progress != 0.0f) {
                    indicatorTop = if (0.0f <= angle && angle <= 8.0f) {
                        height
                    } else {
                        height * 326.0f / 360.0f * (1.0f - Math.max(angle - 8.0f, 0.0f) / 326.0f)
                    }
                }
                val halfHeight = scope.g0(4)
                val strokeWidth = scope.g0(1)
                // The outer rectangle starts one stroke width left of the area and spans from
                // indicatorTop - halfHeight to indicatorTop + halfHeight, so it is centred on
                // indicatorTop.
                val topLeft = app.jobs.L_2.d(-strokeWidth, indicatorTop - halfHeight)
                val width = Y0.f_2.d(scope.h())
                val doubleStroke = 2 * strokeWidth
                // Its width adds one stroke width on each side, so it overhangs both edges of the
                // area.
                val indicatorSize = C.t_2.C(width + doubleStroke, halfHeight * 2.0f)
                val stroke = b1.l_2(strokeWidth, 0.0f, 0, 0, null, 30)
                b1.h_2.G(scope, Z0.s_2.c, topLeft, indicatorSize, 0.0f, stroke, null, 104)
                // The second rectangle is inset by one stroke width on every side of the first and
                // drawn with Z0.s_2.d instead of Z0.s_2.c.
                b1.h_2.G(scope, Z0.s_2.d, Y0.c_2.h(topLeft, app.jobs.L_2.d(strokeWidth, strokeWidth)),
                    C.t_2.C(Y0.f_2.d(indicatorSize) - doubleStroke, Y0.f_2.b(indicatorSize) - doubleStroke), 0.0f, stroke, null, 104)
                return Unit
            }
            22 -> {
                val function1 = this.capturedFirst as Function1<Any?, Any?>
                val node = this.capturedSecond as j1.N_2
                val change = p1 as j1.u_2
                change.a()
                val dx = Y0.c_2.f(change.c)
                // The track length is taken from the low 32 bits of node.f.u0.
                val trackHeight = (node.f.u0 and 0xffffffffL).toInt().toFloat()
                // dx is clamped to the track and mapped in reverse onto 0 to 360: with trackHeight
                // 200, dx 50 gives 360 - 90 = 270, dx at or below 0 gives 360, and dx at or above
                // 200 gives 0.
                function1.invoke(360.0f - dx.coerceIn(0.0f, trackHeight) * 360.0f / trackHeight)
                return Unit
            }
            23 -> {
                val fieldPair = this.capturedFirst as Pair<*, *>
                val state = this.capturedSecond as H0.l0_2
                p1 as H0.P_2
                val textView = fieldPair.first as TextView
                val watcher = StateTextWatcher(state, 0)
                // The watcher is attached to the pair's first element and returned with the pair
                // inside the Q_2, so whoever holds that result has both.
                textView.addTextChangedListener(watcher)
                return app.playback.Q_2(20, fieldPair, watcher)
            }
            24 -> {
                val focusedIndex = this.capturedFirst as H0.l0_2
                val fields = this.capturedSecond as H0.r1_2
                val event = p1 as MotionEvent
                val action = event.action
                // Only down, up, move and cancel are handled; any other action returns false
                // without touching focusedIndex.
                if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_CANCEL) {
                    return false
                }
                val index = focusedIndex.value as Int?
                if (index != null) {
                    // An index outside fields throws, and the pair's first element must be an
                    // EditText.
                    val editText = ((fields.value as List<*>)[index] as Pair<*, *>).first as EditText
                    // cc.a_2 is posted to the EditText rather than run now, and focusedIndex is
                    // cleared right after, so each recorded index is used once.
                    editText.post(cc.a_2(editText, 0))
                }
                focusedIndex.value = null
                return true
            }
            25 -> {
                val spinnerCtrl = this.capturedFirst as o7.a_2
                val state = this.capturedSecond as H0.l0_2
                // The controller gets the value read back from state after this assignment.
                state.value = p1 as Boolean
                val enabled = state.value as Boolean
                spinnerCtrl.b(enabled)
                spinnerCtrl.a(enabled)
                spinnerCtrl.b(enabled)
                spinnerCtrl.a(enabled)
                return Unit
            }
            26 -> {
                val viewModel = this.capturedFirst as BundledMediaPreviewViewModel
                val items = this.capturedSecond as H0.r1_2
                val index = p1 as Int
                // index must lie within items, or the lookup throws IndexOutOfBoundsException;
                // only the item's id reaches select.
                viewModel.select(((items.value as List<*>)[index] as PreviewMedia).id)
                return Unit
            }
            27 -> {
                val placeable = this.capturedFirst as m1.c0_2
                val dragState = this.capturedSecond as DragState
                val placementScope = p1 as m1.b0_2
                val anchor = dragState.anchorOffset
                // Drag offsets are rounded by Qd.d_2.c, and the anchor's x from the high 32 bits
                // and y from the low 32 bits are subtracted.
                val x = Qd.d_2.c(dragState.offsetX()) - ((anchor.value as I1.i_2).a shr 32).toInt()
                val y = Qd.d_2.c(dragState.offsetY()) - ((anchor.value as I1.i_2).a and 0xffffffffL).toInt()
                val height = Y0.f_2.b(dragState.size())
                var bounce = 0.0f
                // A zero height skips the division and leaves bounce at 0.
                if (height != 0.0f) {
                    // progress is dragAmount over height, clamped to -1..1, and bounce is half the
                    // height times sin(progress * pi / 2): with height 200 and dragAmount 100 that
                    // is 100 * sin(pi/4), about 70.7, while dragAmount 400 clamps to 1 and gives
                    // 100.
                    val progress = (dragState.dragAmount() / height).coerceIn(-1.0f, 1.0f)
                    bounce = Y0.f_2.b(dragState.size()) / 2.0f * Math.sin((progress * 3.1415927f / 2).toDouble()).toFloat()
                }
                // Only y gets the rounded bounce; x comes from the drag offset alone.
                m1.b0_2.k(placementScope, placeable, x, y + Qd.d_2.c(bounce), null, 12)
                return Unit
            }
            28 -> {
                val scope = this.capturedFirst as app.jobs.J_2
                val dragState = this.capturedSecond as DragState
                val offset = p1 as Y0.c_2
                // The drag state and offset go into GetSwitchAccountUrl, which is handed with the
                // captured scope to C.t_2.x1.
                C.t_2.x1(scope, null, null, GetSwitchAccountUrl(dragState, offset, null), 3)
                return Unit
            }
            else -> {
                // Any kind not matched above, including negatives and values over 28, ends here
                // and forwards the media id with the offset.
                val function2 = this.capturedFirst as Function2<Any?, Any?, Any?>
                val media = this.capturedSecond as PreviewMedia
                val offset = p1 as Y0.c_2
                function2.invoke(media.id, offset)
                return Unit
            }
        }
    }
}
