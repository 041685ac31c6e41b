/*
 * Routes two-argument calls from the chat UI to chat view model actions, choosing the action by an
 * integer `variant` fixed at construction. The public constructor looks up the owner class, method
 * name and signature for that variant and passes them with arity 2 to the superclass. `invoke`
 * sends variants 0–1 to `onStringPair`, 4 and 6 to `onMessageFlag`, and 5 and 7 or higher to
 * `onMessageString`; variants 2 and 3 run inline. Those inline paths handle audio seeking and the
 * shared player pool, which is only touched inside `synchronized(pool)`.
 */
package app.chat.ui

import Dd.Y_2
import X8.I0_2
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.media3.exoplayer.ExoPlayer
import attachments.AttachmentTypes
import dispatchers.AppDispatcherProvider
import app.jobs.X_2
import kotlin.jvm.internal.n_2
import media.MessageMediaState
import messages.MessageFlags
import app.model2.FileAttachment
import model.LinkAttachment
import model.MediaAttachment
import app.model2.MessageType
import app.coroutines4.U0_2
import refs.ViewModelCallback
import analytics2.AnalyticsTracker
import viewmodel.AudioFocusEvent
import viewmodel.FileTransferCompletedTask
import viewmodel.MessageVisibleTask
import viewmodel.OpenAttachmentEvent
import viewmodel.SelectedMessage
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

/**
 * Bound two-argument function reference, mostly to [ChatViewModel] callbacks, selected by [variant].
 */
class ChatViewModelFunction private constructor(
    receiver: Any?,
    val variant: Int,
    target: Array<Any>
) : n_2(2, receiver, target[0] as Class<*>, target[1] as String, target[2] as String, 0),
    Function2<Any?, Any?, Any?> {

    /**
     * The variant picks both the reflective target and the runtime branch, so the two must stay in
     * step. Variant 0 falls to the `else` target, file transfer completed, and variant 1 targets
     * `ViewModelCallback.invoke`.
     */
    constructor(receiver: Any?, variant: Int) : this(receiver, variant, referenceTarget(variant))

    /**
     * Variant 0 starts a file-transfer task on the view model. Any other variant, in practice 1,
     * casts the receiver to a two-string function and forwards both strings unchanged.
     */
    fun onStringPair(p0: String, p1: String) {
        when (variant) {
            0 -> {
                val viewModel = receiver as ChatViewModel
                val scope = bg.b_2.L(viewModel)
                viewModel.dispatcherProvider as AppDispatcherProvider
                // Only the second string reaches the task; `p0` is not read on this path.
                C.t_2.x1(scope, X_2.c, null, FileTransferCompletedTask(p1, null, viewModel), 2)
            }

            else -> {
                (receiver as Function2<String, String, *>).invoke(p0, p1)
            }
        }
    }

    /**
     * Variant 5 forwards to `handleMessageClick`. Every other variant opens the attachment named
     * by `p1`.
     */
    fun onMessageString(message: Message, p1: String?) {
        when (variant) {
            5 -> {
                (receiver as ChatViewModel).handleMessageClick(message, p1)
            }

            else -> {
                // The attachment id must be non-null here, or `!!` throws before anything is
                // opened.
                val attachmentId = p1!!
                val viewModel = receiver as ChatViewModel
                // A message without attachments, or one with no attachment matching the id, ends
                // the call with no effect.
                val attachments = message.attachments ?: return
                val attachment = attachments.firstOrNull { it.id == attachmentId } ?: return
                when (attachment) {
                    is LinkAttachment -> {
                        // Link attachments do not use the preview; their url and title go out as a
                        // UI event.
                        viewModel.uiEvents.m(OpenAttachmentEvent(attachment.url, attachment.title))
                    }

                    is MediaAttachment -> {
                        viewModel.openMediaPreview(message, attachmentId)
                    }

                    is FileAttachment -> {
                        // Images and videos open in the preview, other files are opened as files
                        if (!AttachmentTypes.isImage(attachment) && !AttachmentTypes.isVideo(attachment)) {
                            viewModel.openFileAttachment(message, attachmentId)
                        } else {
                            viewModel.openMediaPreview(message, attachmentId)
                        }
                    }

                    else -> {
                        // Any other attachment kind opens nothing; its type is only included in
                        // this message text.
                        gg.d_2.a.d("Unsupported attachment type - " + attachment.type)
                    }
                }
            }
        }
    }

    /**
     * Every branch returns `Unit`, whatever the variant.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                onStringPair(p1 as String, p2 as String)
            }

            1 -> {
                onStringPair(p1 as String, p2 as String)
            }

            2 -> {
                val audioMessage = p1 as Message?
                val progress = (p2 as Number).toDouble()
                val viewModel = receiver as ChatViewModel
                // Audio focus is requested only when nothing is recording or playing, so seeking
                // during playback sends no new focus event.
                if (!viewModel.isRecordingAudio.value && !viewModel.isPlayingAudio.value) {
                    viewModel.uiEvents.m(AudioFocusEvent(true))
                }
                if (audioMessage?.id != null) {
                    val event = AnalyticsEvent.AudioMessageSeeked
                    // The seek is tracked only for messages with an id.
                    val params = h1.a_2.u(AnalyticsParam.MessageId, audioMessage.id)
                    (viewModel.analytics as AnalyticsTracker).track(event, params)
                    // Stores the seek position in milliseconds for the message
                    val seekPositions = viewModel.audioSeekPositions
                    // The map is rebuilt from the value read at the start of each pass and retried
                    // while `k` returns false. For example, a progress of 2.5 stores 2500 under
                    // the message id.
                    do {
                        val current = seekPositions.value
                        val updated = Y_2.p(current)
                        updated[audioMessage.id] = (1000 * progress).toInt()
                    } while (!seekPositions.k(current, updated))
                }
                // Playback is refreshed before it restarts from the seek.
                viewModel.refreshAudioPlayback()
                viewModel.playAudioFromSeek(audioMessage!!)
            }

            3 -> {
                val autoplay = p1 as Boolean
                val messageId = p2 as String
                val viewModel = receiver as ChatViewModel
                // The three nested checks need media state, file metadata and a uri in that order;
                // a missing step reaches its own branch with the same failure text.
                val mediaState = (viewModel.getMediaState(messageId) as U0_2<*>).value as MessageMediaState?
                if (mediaState != null) {
                    val fileMetadata = mediaState.fileMetadata
                    if (fileMetadata != null) {
                        val uri = fileMetadata.uri
                        if (uri != null) {
                            var result: Any? = null
                            // `true` acquires a player and starts the uri; `false` releases the
                            // player mapped to this message id.
                            if (autoplay) {
                                val pool = viewModel.playerPool
                                // Takes an idle player, or builds a new one while the pool is not full
                                val player: ExoPlayer? = synchronized(pool) {
                                    val acquired: ExoPlayer?
                                    if (!pool.idlePlayers.isEmpty()) {
                                        acquired = pool.idlePlayers.poll() as ExoPlayer?
                                    } else if (pool.activePlayers.size < pool.maxPlayers) {
                                        // A new player is built only while fewer than `maxPlayers`
                                        // are active.
                                        val built: c3.F_2 = c3.r_2(pool.context).a()
                                        acquired = built
                                        built.W(2)
                                    } else {
                                        // Example: with `maxPlayers` 2, two active players and no
                                        // idle ones, no player is returned and playback does not
                                        // start.
                                        gg.d_2.a.d("No available ExoPlayer instances when requested")
                                        acquired = null
                                    }
                                    // An acquired player is both counted as active and mapped to
                                    // the message id, so the release branch can find it later.
                                    if (acquired != null) {
                                        pool.activePlayers.add(acquired)
                                        val playersState = pool.playersByMessage
                                        val updated = Y_2.p(playersState.value)
                                        updated[messageId] = acquired
                                        playersState.l(updated)
                                    }
                                    acquired
                                }
                                if (player != null) {
                                    // The uri becomes a single media item that is set on the
                                    // player and then started.
                                    val mediaItem = U2.M_2.b(uri)
                                    val basePlayer = player as U2.i_2
                                    val mediaItems = X8.W_2.v(mediaItem)
                                    val playerImpl = basePlayer as c3.F_2
                                    playerImpl.f0()
                                    val mediaSources = playerImpl.r(mediaItems)
                                    playerImpl.f0()
                                    playerImpl.T(mediaSources, -1, -9223372036854775807L, true)
                                    val startedPlayer = player as c3.F_2
                                    startedPlayer.N()
                                    startedPlayer.V(true)
                                    result = Unit
                                }
                            } else {
                                // Release shares the pool lock with acquisition, so the idle,
                                // active and per-message collections change together.
                                val pool = viewModel.playerPool
                                // Stops the message's player and returns it to the idle pool
                                synchronized(pool) {
                                    // A player is released only if it is mapped to this id and was
                                    // still in the active set. A second release for the same id
                                    // finds no mapping and takes the failure branch.
                                    val player = (pool.playersByMessage.value as Map<*, *>)[messageId] as ExoPlayer?
                                    if (player != null && pool.activePlayers.remove(player)) {
                                        val playerImpl = player as c3.F_2
                                        playerImpl.f0()
                                        playerImpl.B.e(1, playerImpl.E())
                                        playerImpl.Z(null)
                                        val emptyCues = W2.c_2.b
                                        val emptyList = I0_2.e
                                        val positionUs = playerImpl.i0.s
                                        playerImpl.c0 = W2.c_2(emptyList)
                                        (player as U2.i_2).a()
                                        // After release the player is idle again for the next
                                        // request, and its message mapping is removed.
                                        pool.idlePlayers.add(player)
                                        val playersState = pool.playersByMessage
                                        val updated = Y_2.p(playersState.value)
                                        updated.remove(messageId)
                                        playersState.l(updated)
                                    } else {
                                        gg.d_2.a.b("Player not part of the pool or URI not found")
                                    }
                                }
                                result = Unit
                            }
                            // `result` stays null only when autoplay found no player, which leads
                            // to the failure text.
                            if (result == null) {
                                gg.d_2.a.d("onAutoplayRequest failed since message was not found messageId: " + messageId)
                            }
                        } else {
                            gg.d_2.a.d("onAutoplayRequest failed since message was not found messageId: " + messageId)
                        }
                    } else {
                        gg.d_2.a.d("onAutoplayRequest failed since message was not found messageId: " + messageId)
                    }
                } else {
                    gg.d_2.a.d("onAutoplayRequest failed since message was not found messageId: " + messageId)
                }
            }

            4 -> {
                onMessageFlag(p1 as Message, p2 as Boolean)
            }

            5 -> {
                onMessageString(p1 as Message, p2 as String?)
            }

            6 -> {
                onMessageFlag(p1 as Message, p2 as Boolean)
            }

            else -> {
                onMessageString(p1 as Message, p2 as String?)
            }
        }

        return Unit
    }

    /**
     * Variant 4 starts a message-visible task; any other variant handles a long click.
     */
    fun onMessageFlag(message: Message, p1: Boolean) {
        when (variant) {
            4 -> {
                val viewModel = receiver as ChatViewModel
                val scope = bg.b_2.L(viewModel)
                viewModel.dispatcherProvider as AppDispatcherProvider
                // The message and the flag are passed to the task with the view model.
                C.t_2.x1(scope, X_2.a, null, MessageVisibleTask(null, viewModel, message, p1), 2)
            }

            else -> {
                val viewModel = receiver as ChatViewModel
                // While selection mode is on, a long click does nothing here.
                if (!viewModel.isSelectionMode.value) {
                    if (message.type == MessageType.Tool) {
                        // Tool messages go straight to `selectMessages` and never open the menu.
                        viewModel.selectMessages(Dd.A_2.c(message))
                    } else {
                        // The message is marked selected, and the flag passed to `invoke` is
                        // forwarded as the third argument.
                        viewModel.setMessageSelected(message, true, p1)
                        val selected = viewModel.selectedMessages
                        // A single selected message opens the message menu
                        if ((selected.a.value as Map<*, *>).size == 1) {
                            val entry = Dd.L_2.M((selected.a.value as Map<*, *>).values) as SelectedMessage?
                            if (entry != null && !entry.isPending && !MessageFlags.isSystemMessage(message)) {
                                // `showMessageMenu` is set to true with a read-and-retry loop,
                                // repeating until `k` accepts the value read in that pass.
                                do {
                                    val showMenu = viewModel.showMessageMenu
                                    val current = showMenu.value
                                } while (!showMenu.k(current, true))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each target array holds the owner class, method name and JVM signature in that order, and
     * the superclass constructor reads them by index 0, 1 and 2.
     */
    private companion object {
        /** Owner class, name and JVM signature of the function referenced by each variant. */
        fun referenceTarget(variant: Int): Array<Any> = when (variant) {
            1 -> arrayOf(
                ViewModelCallback::class.java,
                "invoke",
                "invoke(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"
            )

            2 -> arrayOf(
                ChatViewModel::class.java,
                "onAudioWaveformProgressChangeCompleted",
                "onAudioWaveformProgressChangeCompleted(Lws/loops/common/model/Message;D)V"
            )

            3 -> arrayOf(
                ChatViewModel::class.java,
                "onAutoplayRequest",
                "onAutoplayRequest(ZLjava/lang/String;)V"
            )

            4 -> arrayOf(
                ChatViewModel::class.java,
                "onMessageVisible",
                "onMessageVisible(Lws/loops/common/model/Message;Z)V"
            )

            5 -> arrayOf(
                ChatViewModel::class.java,
                "onMessageClicked",
                "onMessageClicked(Lws/loops/common/model/Message;Ljava/lang/String;)V"
            )

            6 -> arrayOf(
                ChatViewModel::class.java,
                "onMessageLongClicked",
                "onMessageLongClicked(Lws/loops/common/model/Message;Z)V"
            )

            7 -> arrayOf(
                ChatViewModel::class.java,
                "onAttachmentPreviewClick",
                "onAttachmentPreviewClick(Lws/loops/common/model/Message;Ljava/lang/String;)V"
            )

            else -> arrayOf(
                ChatViewModel::class.java,
                "onFileTransferCompleted",
                "onFileTransferCompleted(Ljava/lang/String;Ljava/lang/String;)V"
            )
        }
    }
}
