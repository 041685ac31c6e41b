// Reads the native pointer held by realm's pointer wrappers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.closures

import app.http.HeadersBuilder
import app.bson.BsonValue
import app.bsonformat.BsonEncoder
import app.serialization.SerializerLookup
import app.theme.LayoutInsetsListener
import app.dispatch3.NavController
import app.chat.ui2.StateValueSupplier
import app.sync.InAppReviewsRepository
import app.review.ReviewFlowParams
import app.review.ReviewFlowResult
import app.review.ReviewResultReceiver
import app.handlers.MultiCaseHandler
import app.tasks.SuccessCallbackWrapper
import app.player.FailureCallbackWrapper
import app.player.PlaybackPositionSource
import app.playback.DisposeAction
import app.effects.EffectDisposer
import app.broadcast.AppBroadcastReceiver
import app.channel.UIContact
import app.channel.EmailEntry
import app.channel.PhoneNumberEntry
import app.channel2.ComposeTheme
import app.ranges.SheetRange
import app.jobs.CoroutineScope
import app.jobs.Offsets
import app.coroutines.launchInScope
import app.colorpicker.InitialEditMode
import app.mediaedit.EditedSegment
import app.youtube.YouTubePlayerListener
import app.youtubeview.YouTubePlayerView
import app.youtubeoptions.PlayerOptions
import app.youtubeoptions.PlayerOptionsBuilder
import app.chat.menu.ChatMessageMenuItems
import app.chat.menu.MenuItem
import app.chat.input.StartRecordingSuspend
import app.ui.contactSelection.FlowCollectLambda
import app.about.UniqueIdProperty
import app.about.NullResultFunction
import app.about.LibraryItemContent
import app.admin.bindings.IndexedItemLambda
import app.composable.ComposableLambdaHolder
import app.ui.lazy2.LazyListBuilder2
import app.newloop.ui.CollectStateSuspend
import app.emoji.EmojiGenerator
import app.gesture.OrientationLockCallback
import app.actions.ActionHandler
import app.metrics.AnalyticsEvent
import app.model2.AuthProvider
import app.agenda.QuickViewData
import app.reorderable.LazyItemInfo
import app.reorderable.ReorderableState
import app.geometry.BoundsRect
import app.viewmodel.ViewModelScopes
import app.sheet.BottomSheetState
import app.swipe.SwipeDirection
import app.text.AnnotatedText
import app.text.AnnotationRange
import app.text.UrlAnnotation
import app.urls.UrlEncoding
import app.dispatch.ActionDispatcher
import app.graphics.GraphicsLayerReceiver
import app.screens.bindPlayerToLifecycle
import app.toolbar.ToolbarController
import app.unit.IntOffset

import androidx.lifecycle.B_2
import androidx.media3.exoplayer.ExoPlayer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.SyncErrorCallback
import io.realm.kotlin.internal.interop.realmcJNI
import runtime.snapshot.State
import runtime.snapshot.MutableState
import runtime.snapshot.DisposableEffectScope
import runtime.snapshot.FloatStateHolder
import runtime.snapshot.AnimationValue
import ws.loops.app.core.LoopsActivity
import ws.loops.app.viewModel.MediaItemDetailsViewModel
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel
import ws.loops.app.viewModel.mediaPreview.YouTubePreviewViewModel
import ws.loops.app.viewModel.newLoop.NewLoopViewModel
import ws.loops.common.model.Message
import java.io.Serializable
import java.util.UUID

/**
 * Holds the captured values of several small callbacks and runs the one selected by [caseIndex].
 */
class MultiCaseLambda(
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts the three captures and p1 to the types that branch needs, so a capture or
     * argument of another type throws ClassCastException; indexes 0 to 28 have their own branch
     * and any other value, negative ones included, falls to the else branch. Branches run for side
     * effects return Unit, while the others return the object they build, such as a pointer, view,
     * disposer or offset.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val rd = firstCapture as BooleanArgType
                val definedHeaders = secondCapture as Map<*, *>
                val methodName = thirdCapture as String
                val builder = p1 as HeadersBuilder
                // Headers from rd are appended first and defined headers second; append adds
                // values rather than replacing them, so a key present in both sources ends up with
                // two values.
                rd.headers.forEach { (key, value) ->
                    builder.append(key as String, value as String)
                }
                // return@forEach skips only the current entry. For example, methodName "get" with
                // definedHeaders {Content-Type: json, Accept: text} appends only Accept, while any
                // other method name appends both.
                definedHeaders.forEach { (key, value) ->
                    if (methodName == "get" && key == "Content-Type") return@forEach
                    builder.append(key as String, value as String)
                }
                val name = rd.name
                // Moves the Authorization header to the configured header name.
                if (name != "Authorization") {
                    val values = builder.values
                    if (values.containsKey("Authorization")) {
                        // get can yield null even when the key is present, and then nothing is
                        // copied, but the Authorization entry is still removed below.
                        val headerValue = builder.get("Authorization")
                        headerValue?.let {
                            // Validation runs before the target list is touched, so a rejected
                            // value throws with the builder's entries under name left as they
                            // were.
                            builder.validateValue(it)
                            // The list under name is cleared before the add, so the Authorization
                            // value replaces what name held instead of joining it. For example,
                            // name "X-Token" with X-Token:[a] and Authorization:[b] ends as
                            // X-Token:[b] with no Authorization entry.
                            val list = builder.ensureListForKey(name)
                            list.clear()
                            list.add(it)
                        }
                        values.remove("Authorization")
                    }
                }
                return Unit
            }
            1 -> {
                val user = firstCapture as MessageType
                val conf = secondCapture as SyncErrorCallback
                val context = thirdCapture as DispatcherProvider
                // p1 is the realm configuration pointer; it is returned unchanged once the sync
                // configuration is attached, so the caller gets the same handle back.
                val partition = p1 as NativePointer<*>
                val partitionValue = user.partitionValue
                val owner = user.user
                // Declared as val, so each branch below assigns it exactly once and later steps
                // see a single sync configuration.
                val syncConfig: LongPointerWrapper<Nothing>
                // A null partition value selects flexible sync; a non-null one selects
                // partition-based sync, where the value has to be passed as a string.
                if (partitionValue == null) {
                    // Flexible sync when no partition value is set.
                    val userPtr = (owner.userPointer as LongPointerWrapper<*>).ptr
                    syncConfig = LongPointerWrapper(realmcJNI.realm_flx_sync_config_new(userPtr))
                } else {
                    val userPointer = owner.userPointer
                    val encoder = BsonEncoder.Default
                    // The partition value is encoded with the BsonValue serializer from the
                    // encoder's own module, so it must be a value that serializer accepts.
                    val partitionJson = encoder.encodeToString(
                        SerializerLookup.serializer(encoder.serializersModule, BsonValue::class),
                        partitionValue
                    )
                    val userPtr = (userPointer as LongPointerWrapper<*>).ptr
                    syncConfig = LongPointerWrapper(realmcJNI.realm_sync_config_new(userPtr, partitionJson))
                    // The session stop policy is set only on the partition-based path; the
                    // flexible path leaves it as the native call created it.
                    realmcJNI.realm_sync_config_set_session_stop_policy(syncConfig.ptr, 0)
                }
                // The error handler is registered and the context applies its settings before the
                // sync configuration is attached, so the realm configuration receives it fully set
                // up.
                realmcJNI.sync_set_error_handler(syncConfig.ptr, conf)
                context.applySyncConfig(syncConfig)
                realmcJNI.realm_config_set_sync_config((partition as LongPointerWrapper<*>).ptr, syncConfig.ptr)
                return partition
            }
            2 -> {
                val draggingItem = firstCapture as ReorderableState
                val consideredDelta = secondCapture as BoundsRect
                val customPredicate = thirdCapture as (Any?) -> Any?
                val info = p1 as LazyItemInfo
                // The Long packs two ints: x in the high 32 bits, y in the low 32. For example, (3
                // shl 32) or 7 gives x 3 and y 7; toInt keeps the low 32 bits, so a negative y
                // survives the mask.
                val offset = info.offset()
                val itemBounds = ViewModelScopes.boundsOf(
                    Offsets.of((offset shr 32).toInt(), (offset and 0xffffffffL).toInt()),
                    com.facebook.imagepipeline.nativecode.b_2.v(info.size())
                )
                // The checks short-circuit in order: bounds predicate, then key membership, then
                // the custom predicate, which is invoked only when the first two pass.
                return draggingItem.predicate(consideredDelta, itemBounds) as Boolean &&
                    draggingItem.keys.contains(info.item.key) &&
                    customPredicate(info) as Boolean
            }
            3 -> {
                val ctx = firstCapture as Context
                val actionName = secondCapture as State<*>
                val action = thirdCapture as String
                // The filter matches only the captured action string, and the receiver is
                // registered with the RECEIVER_EXPORTED flag.
                val filter = IntentFilter(action)
                val receiver = AppBroadcastReceiver(actionName, 10)
                ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
                // The returned object carries the same context and receiver that were registered.
                return DisposeAction(13, ctx, receiver)
            }
            4 -> {
                val st = firstCapture as Context
                val client = secondCapture as WebViewClient?
                val targetUrl = thirdCapture as String
                val web = WebView(st).apply {
                    // Cookies are removed and flushed and the cache and history cleared before any
                    // page loads, so the first request starts without stored state from earlier
                    // pages.
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookies(null)
                    cookieManager.flush()
                    clearCache(true)
                    clearHistory()
                    // A null client falls back to a plain WebViewClient, so link navigation stays
                    // inside this view.
                    webViewClient = client ?: WebViewClient()
                    isVerticalScrollBarEnabled = true
                    settings.javaScriptEnabled = true
                    // loadUrl comes last so the client and the JavaScript setting already apply to
                    // the first page.
                    loadUrl(targetUrl)
                }
                return web
            }
            5 -> {
                val parse = firstCapture as (Any?) -> Any?
                val msg = secondCapture as Message
                val onSeek = thirdCapture as (Any?) -> Any?
                val wt = p1 as Int
                // The message is parsed before seeking, so parse sees it before the seek callback
                // runs.
                parse(msg)
                // p1 is milliseconds and is divided by 1000.0 to pass seconds as a Double, e.g.
                // 2500 becomes 2.5.
                onSeek(wt / 1000.0)
                return Unit
            }
            6 -> {
                val youTubePlayerView = firstCapture as YouTubePlayerView
                val player = secondCapture as YouTubePlayerListener
                val loadOptions = thirdCapture as PlayerOptionsBuilder
                // The flag is cleared first because the guard below refuses manual initialization
                // while it is set.
                youTubePlayerView.enableAutomaticInitialization = false
                val options = PlayerOptions(loadOptions.playerVars)
                if (youTubePlayerView.enableAutomaticInitialization) {
                    throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
                }
                // The player vars from the builder become the options given to the inner player
                // view together with the listener.
                youTubePlayerView.legacyPlayerView.initialize(player, true, options, null)
                return youTubePlayerView
            }
            7 -> {
                val y_player_view = firstCapture as YouTubePlayerView
                val tag = secondCapture as YouTubePlayerListener
                val playerRef = thirdCapture as MutableState<Any?>
                // Nothing runs here; the view, listener and player state are only packed into the
                // returned disposer.
                return EffectDisposer(3, y_player_view, tag, playerRef)
            }
            8 -> {
                val view = firstCapture as View
                val act = secondCapture as LoopsActivity
                val inset = thirdCapture as ActionHandler
                val listener = LayoutInsetsListener(view, act, inset)
                // The listener is added to the view's tree observer, and the returned object
                // carries that view and listener.
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                return DisposeAction(17, view, listener)
            }
            9 -> {
                val holder = firstCapture as InAppReviewsRepository
                val manager = secondCapture as com.google.android.gms.common.internal.G_2
                val activity = thirdCapture as Activity
                val params = p1 as ReviewFlowParams
                val reviewCompleted = holder.reviewCompleted
                // Compare-and-set loop that writes false whatever the current value is, retrying
                // only if another writer changes it between the read and the swap.
                do {
                    val current = reviewCompleted.value
                } while (!reviewCompleted.compareAndSet(current, false))
                val result = params as ReviewFlowResult
                val task: Task<Void?>
                // A no-op result gives an already completed task and shows nothing; otherwise the
                // wrapper activity is started and the task comes from a completion source.
                if (result.isNoOp) {
                    task = Tasks.forResult<Void?>(null)
                } else {
                    val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                    intent.putExtra("confirmation_intent", result.pendingIntent)
                    // The decor view's system UI visibility flags are passed on so the started
                    // activity gets the caller's window flags.
                    intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                    val source = TaskCompletionSource<Void?>()
                    val handler = manager.b as Handler
                    // The completion source goes to the result receiver, and the returned task is
                    // that source's task, so it completes only when the source does.
                    intent.putExtra("result_receiver", ReviewResultReceiver(handler, source))
                    activity.startActivity(intent)
                    task = source.task
                }
                // Both listeners are attached on either path; with the no-op path the task is
                // already complete, and a listener added to a completed task is still called.
                val onCompleted = MultiCaseHandler(holder, 16)
                task.addOnSuccessListener(SuccessCallbackWrapper(8, onCompleted))
                    .addOnFailureListener(FailureCallbackWrapper(2))
                return Unit
            }
            10 -> {
                val player = firstCapture as ExoPlayer
                val lif = secondCapture as B_2
                val pos = thirdCapture as State<*>
                val effectScope = p1 as DisposableEffectScope
                // The effect result comes straight from bindPlayerToLifecycle, with the captured
                // player, the lifecycle-related capture and a supplier reading pos.
                return bindPlayerToLifecycle(
                    effectScope,
                    player,
                    lif,
                    StateValueSupplier(4, pos)
                )
            }
            11 -> {
                val viewModel = firstCapture as ChatViewModel
                val player = secondCapture as ExoPlayer
                val pos = thirdCapture as State<*>
                val idx = p1 as Int
                // The position is saved only for the item whose index equals pos; for example, pos
                // 2 with idx 2 saves it, while idx 3 or a null pos does nothing.
                if (pos.value as Int? != null && pos.value as Int? == idx) {
                    viewModel.updatePlaybackPosition(idx, (player as PlaybackPositionSource).currentPosition)
                }
                return Unit
            }
            12 -> {
                val getter = firstCapture as () -> Any?
                val stell = secondCapture as () -> Any?
                val cond = thirdCapture as MutableState<*>
                val graphicsLayer = p1 as GraphicsLayerReceiver
                // cond is read separately for each axis; when it is false both translations are 0
                // and neither getter is called.
                val x = if (cond.value as Boolean) (getter() as Number).toFloat() else 0f
                graphicsLayer.setTranslationX(x)
                val y = if (cond.value as Boolean) (stell() as Number).toFloat() else 0f
                graphicsLayer.setTranslationY(y)
                return Unit
            }
            13 -> {
                val scope = firstCapture as CoroutineScope
                val navigateUp = secondCapture as (Any?) -> Any?
                val colors = thirdCapture as ComposeTheme
                val it = p1 as MenuItem
                // The coroutine is only launched, not awaited, so navigateUp runs at once, usually
                // before the block has finished.
                launchInScope(scope, block = StartRecordingSuspend(colors, null))
                navigateUp(it)
                return Unit
            }
            14 -> {
                val scope = firstCapture as CoroutineScope
                val navigateUp = secondCapture as (Any?) -> Any?
                val contacts = thirdCapture as SheetRange
                val contactEntryField = p1 as String
                // As in the menu case, collection is launched and navigateUp follows without
                // waiting for it.
                launchInScope(scope, block = FlowCollectLambda(contacts, null))
                navigateUp(contactEntryField)
                return Unit
            }
            15 -> {
                val vm = firstCapture as QuickViewData?
                val onItemClick = secondCapture as (Any?, Any?) -> Any?
                val open = thirdCapture as MutableState<Any?>
                val p0 = p1 as AuthProvider
                // onItemClick runs only when both vm and its id are non-null, but open is set to
                // false in every case.
                if (vm != null) {
                    vm.id?.let { onItemClick(it, p0) }
                }
                open.value = false
                return Unit
            }
            16 -> {
                val toggleOpen = firstCapture as (Any?) -> Any?
                val showKeyboard = secondCapture as (Any?) -> Any?
                val key = thirdCapture as String
                val v = p1 as String
                // A blank key such as "" or "  " skips the toggle; the keyboard is hidden in every
                // case.
                if (key.isNotBlank()) {
                    toggleOpen(key)
                }
                showKeyboard(false)
                return Unit
            }
            17 -> {
                val libs = firstCapture as List<*>
                val navController = secondCapture as NavController
                val selectedLibrary = thirdCapture as MutableState<Any?>
                val LazyListBuilder = p1 as LazyListBuilder2
                val keyFactory = UniqueIdProperty
                val contentTypeFactory = NullResultFunction
                val size = libs.size
                // Key and content-type lambdas look items up by index in libs, and the item count
                // is libs.size, so an empty list yields no items.
                val itemKey = IndexedItemLambda(24, libs, keyFactory)
                val itemContentType = IndexedItemLambda(25, libs, contentTypeFactory)
                val itemContent = LibraryItemContent(libs, navController, selectedLibrary)
                // The number is the composition key of the item content.
                val composable = ComposableLambdaHolder(-632812321, itemContent, true)
                LazyListBuilder.items(size, itemKey, itemContentType, composable)
                return Unit
            }
            18 -> {
                val z = firstCapture as () -> Any?
                val parsed = secondCapture as MediaEditViewModel
                val p0 = thirdCapture as MutableState<Any?>
                val it = p1 as InitialEditMode
                // The pending state is cleared and z runs before the new edit mode is set, in that
                // order.
                p0.value = null
                z()
                parsed.setInitialEditMode(it)
                return Unit
            }
            19 -> {
                val newIndex = firstCapture as MutableState<Any?>
                val segCounter = secondCapture as MutableState<*>
                val viewModel = thirdCapture as MediaEditViewModel
                val midMinute = p1 as Int
                // The new index is written first and read back below as selected, so selected
                // equals midMinute.
                newIndex.value = midMinute
                val value = segCounter.value as Int?
                if (value != null) {
                    // For example, segCounter 1 and midMinute 42 set the timestamp of the segment
                    // at list index 1 to 42; an index outside the list throws.
                    val selected = (newIndex.value as Number).toInt()
                    val saveState = viewModel.saveState
                    // Retries until the flow accepts the updated list.
                    do {
                        val current = saveState.value
                        // Each attempt copies the current list, so a failed swap retries with the
                        // latest value and no earlier edit is lost.
                        val list = (current as List<*>).toMutableList()
                        val pair = list[value] as Pair<Any?, Any?>
                        list[value] = pair.copy(second = (pair.second as EditedSegment).copy(timestamp = selected))
                    } while (!saveState.compareAndSet(current, list))
                }
                return Unit
            }
            20 -> {
                val viewModel = firstCapture as MediaItemDetailsViewModel
                val player = secondCapture as B_2
                val pos = thirdCapture as State<*>
                val effectScope = p1 as DisposableEffectScope
                // Same binding as the chat player case, but the player comes from the view model
                // and the supplier reads pos through another case index.
                return bindPlayerToLifecycle(
                    effectScope,
                    viewModel.exoPlayer,
                    player,
                    StateValueSupplier(12, pos)
                )
            }
            21 -> {
                val controller = firstCapture as MediaPreviewViewModel
                val lif = secondCapture as B_2
                val idx = thirdCapture as State<*>
                val effectScope = p1 as DisposableEffectScope
                // Again the same binding, with the preview view model's player and a supplier
                // reading idx.
                return bindPlayerToLifecycle(
                    effectScope,
                    controller.player,
                    lif,
                    StateValueSupplier(15, idx)
                )
            }
            22 -> {
                val destroyMsg = firstCapture as LoopsActivity
                val audioPlayerViewModel = secondCapture as YouTubePreviewViewModel
                val configChangeMsg = thirdCapture as ToolbarController
                // The current orientation is saved before the override so it can be handed to the
                // returned callback.
                val lastOrientation = destroyMsg.requestedOrientation
                // A null orientation in the view model falls back to
                // SCREEN_ORIENTATION_UNSPECIFIED.
                destroyMsg.requestedOrientation = audioPlayerViewModel.orientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                configChangeMsg.setEnabled(false)
                // The callback receives the activity, the saved previous orientation and the
                // toolbar controller that was just disabled.
                return OrientationLockCallback(destroyMsg, lastOrientation, configChangeMsg)
            }
            23 -> {
                val viewModel = firstCapture as NewLoopViewModel
                val scope = secondCapture as CoroutineScope
                val colors = thirdCapture as ComposeTheme
                val it = p1 as MenuItem
                // Only the show and download items change state; any other item just launches the
                // collection at the end.
                val isRandom = it == ChatMessageMenuItems.show
                val savedStateHandle = viewModel.savedStateHandle
                val emojiList = viewModel.emojiList
                val metricsProvider = viewModel.metricsProvider
                if (isRandom) {
                    metricsProvider.reportMetric(AnalyticsEvent.NewLoopRandomEmojiClicked, null)
                    savedStateHandle.f(null, "newLoopImageUri")
                    do {
                        val current = emojiList.value
                        // The random list is generated inside the loop, so a retry draws a fresh
                        // list; its element before the last one is passed under NEW_LOOP_EMOJI,
                        // which needs at least two elements.
                        val newList = EmojiGenerator.randomEmojis(null)
                        savedStateHandle.f(newList[newList.lastIndex - 1] as String, "NEW_LOOP_EMOJI")
                    } while (!emojiList.compareAndSet(current, newList))
                } else if (it == ChatMessageMenuItems.download) {
                    do {
                        val current = emojiList.value
                        val previous = current as List<*>
                        // Keeps one emoji: the only one when there is just one, otherwise the
                        // second. For example, [a, b, c] becomes [b] and [a] stays [a]; an empty
                        // list throws.
                        val newList = listOf((if (previous.size == 1) previous.first() else previous[1]) as String)
                        savedStateHandle.f(newList[newList.lastIndex] as String, "NEW_LOOP_EMOJI")
                    } while (!emojiList.compareAndSet(current, newList))
                    metricsProvider.reportMetric(AnalyticsEvent.NewLoopEmojiPickerClicked, null)
                    // Sets isSending to true whatever it held, retrying if the value changes
                    // between read and swap.
                    do {
                        val isSending = viewModel.isSending
                        val sending = isSending.value
                    } while (!isSending.compareAndSet(sending, true))
                }
                // The collection is launched after either branch, and also for any other menu
                // item.
                launchInScope(scope, block = CollectStateSuspend(colors, null))
                return Unit
            }
            24 -> {
                val onAccept = firstCapture as (Any?) -> Any?
                val selected = secondCapture as UIContact
                val defaultSlot = thirdCapture as () -> Any?
                val it = p1 as SwipeDirection
                // Only a right swipe accepts the contact; every other direction runs the default
                // slot.
                if (it == SwipeDirection.Right) {
                    onAccept(selected)
                } else {
                    defaultSlot()
                }
                return Unit
            }
            25 -> {
                val target = firstCapture as BottomSheetState
                val onUrlClick = secondCapture as (Any?) -> Any?
                val identifier = thirdCapture as MutableState<Any?>
                val introUrl = p1 as String
                // The sheet is closed first, then a fresh random UUID is stored so each click
                // leaves a distinct value in identifier, and only then the URL callback runs.
                BottomSheetState.close(target)
                val uuid = UUID.randomUUID().toString()
                identifier.value = uuid
                onUrlClick(introUrl)
                return Unit
            }
            26 -> {
                val annotatedString = firstCapture as AnnotatedText
                val appNavigator = secondCapture as ActionDispatcher
                val navController = thirdCapture as NavController
                val offset = p1 as Int
                // Looks up annotations covering the clicked offset and uses the first one; a click
                // outside any annotation does nothing.
                val range = annotatedString.annotationsBetween(offset, offset).firstOrNull() as AnnotationRange?
                if (range != null) {
                    // The URL is encoded before it is used as a navigation route, and the action
                    // is dispatched before navigating.
                    val encodedUrl = UrlEncoding.encode((range.item as UrlAnnotation).url)
                    appNavigator.dispatchAction(0)
                    navController.navigate(encodedUrl)
                }
                return Unit
            }
            27 -> {
                val onClick = firstCapture as (Any?, Any?) -> Any?
                val label = thirdCapture as String
                val info = secondCapture as PhoneNumberEntry
                // The label comes from the third capture and the phone entry from the second;
                // onClick gets the label first.
                onClick(label, info)
                return Unit
            }
            28 -> {
                val onClick = firstCapture as (Any?, Any?) -> Any?
                val label = thirdCapture as String
                val info = secondCapture as EmailEntry
                // Same order as the phone case, with an email entry as the second argument.
                onClick(label, info)
                return Unit
            }
            else -> {
                val easingMultiplier = firstCapture as FloatStateHolder
                val offset = secondCapture as State<*>
                val easing = thirdCapture as AnimationValue
                val multiplier = easingMultiplier.currentFloat()
                // Example: offset 10 and multiplier 0.5 give 5, plus an easing of 3.2 makes 8.2,
                // which toInt truncates toward zero to 8.
                val scaledOffset = (offset.value as Number).toFloat() * multiplier
                val packed = com.bumptech.glide.e_2.m(0, (easing.currentFloat() + scaledOffset).toInt())
                return IntOffset(packed)
            }
        }
    }

    /**
     * The cast to Any? makes the call resolve to the primary constructor instead of this one, so a
     * String? third capture is stored unchanged.
     */
    constructor(
        caseIndex: Int,
        stringEntry: Any?,
        p1: Any?,
        p2: String?,
    ) : this(caseIndex, stringEntry, p1, p2 as Any?)

    /**
     * Reorders the arguments: target becomes caseIndex, source the first capture, labelName the
     * second and g the third, matching the phone and email cases, which read the entry from the
     * second capture and the label from the third.
     */
    constructor(
        source: ((Any?, Any?) -> Any?)?,
        g: String?,
        labelName: Serializable?,
        target: Int,
    ) : this(target, source, labelName, g as Any?)
}
