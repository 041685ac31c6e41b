/*
 * Renders one row of a chat list for a given index. It reads the Message at that index from
 * messages, works out per-row values (highlight, ownership, edit flag, header visibility, reply
 * author name, pending flag, expanded state and subtitle), builds a modifier, and emits a box node
 * whose content is a date header, a ChatMessage view or the full MessageRenderer. MessageListItem
 * keeps every input and callback as constructor fields and runs as a four-argument function that
 * takes an item scope, the index, a Composer and change bits. Each derived value and callback
 * wrapper sits in a remembered slot inside its own replace group and is rebuilt only when its
 * listed keys change. The highlight state is shared: a keyed effect receives it, the background
 * color animates toward a highlight color while it is true, and the animation's finished listener
 * also captures it.
 */
package app.chat.input

import accounts.AccountData
import actions.LongPressAction
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import animation.ColorAnimations
import animationcore.AnimationSpecs
import callbacks.AnimationCallback
import app.model2.ChatMessage
import app.model2.DateHeaderMessage
import app.chat.ui2.MessageRenderer
import composeutil.ComposeErrors
import composeutil.ComposeSteps
import dispatch.ActionDispatcher
import flags.MessageFlags
import flows.StateFlow
import flowstate.FlowStates
import graphics.Color
import groups.ComposerGroups
import handlers.MessageHandler
import app.collections.BorderStyle
import app.collections.ChannelItems
import app.collections.LooperNameMap
import inspect.InspectorInfo
import kotlin.jvm.internal.Lambda
import layouts.BoxLayouts
import lists.Lists
import messageviews.ChatMessageView
import modifier.Alignments
import modifier.ComposedModifiers
import app.functional.Modifier2
import app.functional.ModifierCompanion
import names.NameFormatter
import node.ComposeNodes
import rules.DisplayRules
import runtime.snapshot.Applier
import runtime.snapshot.Composer
import runtime.ComposerCompanion
import runtime.snapshot.ComposerImpl
import runtime.Effects
import runtime.snapshot.MutableState
import runtime.SkippableUpdater
import runtime.snapshot.StructuralEqualityPolicy
import theme.AppTheme
import theme.ThemeModifiers
import updates.Updaters
import util.MessageUtils
import visibility.VisibilityModifier
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

/**
 * Holds every list input and callback as private constructor fields that are never reassigned.
 * Only the composer's remembered slots carry state from one invoke to the next. Lambda is given
 * arity 4 to match the Function4 it implements.
 */
class MessageListItem(
    private val messages: ChannelItems,
    private val anchorIndex: Int?,
    private val onHeaderClick: () -> Unit,
    private val history: ChannelItems,
    private val userLookup: (String?) -> Any?,
    private val pendingIds: Map<String, Boolean>,
    private val isReadOnly: Boolean,
    private val channel: Channel,
    private val context: Context,
    private val formatter: LooperNameMap,
    private val onMessageAction: (Any?, Any?) -> Unit,
    private val onItemAction: (Any?, Any?) -> Unit,
    private val textModifier: Modifier2,
    private val avatarStyles: BorderStyle,
    private val playersByMessageId: Map<String, ExoPlayer>,
    private val defaultPlayer: ExoPlayer,
    private val titlesByKey: BorderStyle,
    private val highlightStart: Int?,
    private val highlightEnd: Int?,
    private val selectedMessageId: String?,
    private val showTimestamp: Boolean,
    private val listState: ActionDispatcher,
    private val onMessageSelect: (Message) -> Unit,
    private val onProfileClick: (String) -> Unit,
    private val mediaByKey: Map<String, BorderStyle>,
    private val currentUserId: String,
    private val isEditable: Boolean,
    private val onReplyClick: (Message) -> Unit,
    private val onEditClick: (Message) -> Unit,
    private val onReactClick: (Any?, Any?) -> Unit,
    private val onCopyClick: (Any?, Any?) -> Unit,
    private val onOpenThread: (Any?, Any?) -> Unit,
    private val onPinClick: (Message) -> Unit,
    private val onForwardClick: (Message) -> Unit,
    private val onMarkUnread: (Message) -> Unit,
    private val onSaveClick: (Message) -> Unit,
    private val onShareClick: (Message) -> Unit,
    private val onRetryClick: (Int) -> Unit,
    private val onCancelClick: (Int) -> Unit,
    private val onLongPress: (Any?, Any?) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onImageClick: (String) -> Unit,
    private val onVoteClick: (Any?, Any?) -> Unit,
    private val onUserClick: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onUpdate: (Message) -> Unit,
    private val onSwipe: (Any?, Any?) -> Unit
) : Lambda<Unit>(4), Function4<androidx.compose.foundation.lazy.a_2, Int, Composer, Int, Unit> {
    // Called once per row with that row's index. The low bits of changed say whether itemScope and
    // index differ from the last call. The method then either skips the whole row or rebuilds it
    // from top to bottom.
    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, index: Int, rawComposer: Composer, changed: Int) {
        // The cast needs the runtime to pass a ComposerImpl; any other Composer implementation
        // throws ClassCastException here.
        val composer = rawComposer as ComposerImpl
        // Change bits: 0xe belongs to the item scope, 0x70 to the index
        var dirty = changed
        // When the caller left the scope slot at 0 (unknown), the composer is asked instead: 4
        // marks the scope as changed and 2 marks it as the same.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
        }
        // The index slot works the same way: 32 means changed and 16 means the same. For example,
        // a recomposition that keeps this row at index 7 yields 16.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 146 is 128 + 16 + 2: scope the same, index the same, plus bit 128 from the incoming
        // value. Only then, and only while the composer allows skipping, is the row reused without
        // reading the message.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The item at index must be a Message, or the cast fails. A DateHeaderMessage or a
            // ChatMessage passes the cast and is handled by its own branch below.
            val message = messages[index] as Message
            // Keeps only the scope and index change slots and drops any other incoming bits, for
            // the key checks and the subtitle flags below.
            val itemDirty = (dirty and 0x70) or (dirty and 0xe)
            // Highlight state for this row. It is created once from false and the structural
            // equality policy, then reused across recompositions. The group opened here is closed
            // by the end just below.
            var highlightSlot = ComposerGroups.startAndGetRemembered(composer, 1098095927, -1211512945)
            val empty = ComposerCompanion.empty
            val policy = StructuralEqualityPolicy.instance
            if (highlightSlot === empty) {
                highlightSlot = com.bumptech.glide.e_2.B0(false, policy)
                composer.updateRememberedValue(highlightSlot)
            }
            val highlighted = highlightSlot as MutableState<*>
            composer.end(false)
            // Each replace group wraps one remembered slot and is closed by end(false) straight
            // after it. The group keys and their order must stay fixed, because the composer
            // matches remembered values by position.
            composer.startReplaceGroup(-1211510058)
            val anchor = anchorIndex
            val anchorChanged = composer.changed(anchor)
            // Turns the index slot into a test value. Slot 16 (same) gives 32, so the index counts
            // as unchanged without asking the composer. Slot 32 (changed) gives 16, and the second
            // test, (itemDirty and 0x30) == 32, reports the change. Slots of 64 or more give a
            // value above 32, so composer.changed(index) decides. The same expression recurs in
            // every index-keyed slot below.
            val indexBits = (itemDirty and 0x70) xor 0x30
            // The effect object is rebuilt when anchorIndex or the index changes, so it always
            // captures the current pair together with the shared highlight state.
            val effectKeysChanged = anchorChanged or (indexBits > 32 && composer.changed(index) || (itemDirty and 0x30) == 32)
            var effect = composer.rememberedValue()
            if (effectKeysChanged || effect === empty) {
                effect = HighlightEffect(anchor, index, highlighted, null)
                composer.updateRememberedValue(effect)
            }
            composer.end(false)
            // Keyed on the index and the anchor, which are the same two values captured by the
            // effect object.
            Effects.launchedEffect(index, anchor, effect as Function2<*, *, *>, composer)
            composer.startReplaceGroup(-1211501960)
            // While the shared highlight state is true the target is the theme's chat highlight
            // color; otherwise it is transparent. The animation below moves toward whichever
            // target is current.
            val targetColor = if (highlighted.value as Boolean) AppTheme.colors(composer).chat.highlight else Color.transparent
            composer.end(false)
            val spring = AnimationSpecs.spring(0.75f, 50.0f, 4, null)
            composer.startReplaceGroup(-1211491686)
            val onHeader = onHeaderClick
            val headerChanged = composer.changed(onHeader)
            var finishedListener = composer.rememberedValue()
            if (headerChanged || finishedListener === empty) {
                // The finished listener captures onHeaderClick and the highlight state. It is
                // rebuilt only when onHeaderClick changes, because the state object stays the same
                // remembered instance.
                finishedListener = AnimationCallback(8, onHeader, highlighted)
                composer.updateRememberedValue(finishedListener)
            }
            composer.end(false)
            // background is the animated color. It is the only key of the draw lambdas built
            // further down, so those lambdas are recreated whenever it changes.
            val background = ColorAnimations.animateColorAsState(targetColor, spring, "", finishedListener as Function1<*, *>, composer, 432, 0)

            val ownKey = message.id
            composer.startReplaceGroup(-1211486791)
            val ownKeyChanged = composer.changed(ownKey)
            var ownSlot = composer.rememberedValue()
            if (ownKeyChanged || ownSlot === empty) {
                // Keyed only on the message id, so a new Message object with the same id keeps the
                // earlier result.
                ownSlot = MessageFlags.isOwnMessage(message)
                composer.updateRememberedValue(ownSlot)
            }
            val isOwn = ownSlot as Boolean
            composer.end(false)

            // Keyed on the id and the message, so an edit to the same message recomputes it.
            val editedKey = message.id
            composer.startReplaceGroup(-1211484068)
            val editedKeyChanged = composer.changed(editedKey) or composer.changed(message)
            var editedSlot = composer.rememberedValue()
            if (editedKeyChanged || editedSlot === empty) {
                editedSlot = message.isEdited
                composer.updateRememberedValue(editedSlot)
            }
            val isEdited = editedSlot as Boolean
            composer.end(false)

            val headerKey = message.id
            val items = history
            val size = items.size
            composer.startReplaceGroup(-1211481037)
            val headerKeysChanged = composer.changed(headerKey) or composer.changed(size)
            var headerSlot = composer.rememberedValue()
            if (headerKeysChanged || headerSlot === empty) {
                // The header is always shown for index 0. Any other index shows it only when it is
                // not history's last index and MessageUtils.continuesGroup returns false. For
                // example, with 10 history items, index 9 gives false. The value is recomputed
                // only when the id or the history size changes.
                headerSlot = index == 0 || index != Lists.lastIndex(items) && !MessageUtils.continuesGroup(message, index, items)
                composer.updateRememberedValue(headerSlot)
            }
            val showHeader = headerSlot as Boolean
            composer.end(false)

            val replyKey = message.id
            val replyMessage = message.replyTo
            val replyAuthorKey = replyMessage?.author
            composer.startReplaceGroup(-1211471611)
            // Keyed on the message id and the replied message's author, so a changed reply author
            // recomputes the display name.
            val replyKeysChanged = composer.changed(replyKey) or composer.changed(replyAuthorKey)
            var replyNameSlot = composer.rememberedValue()
            if (replyKeysChanged || replyNameSlot === empty) {
                val replied = message.replyTo
                val repliedAuthor = replied?.author
                // Yields null when there is no reply or the reply has no author. Otherwise it is
                // the author's name, formatted with context and formatter, with false as the last
                // argument.
                replyNameSlot = if (replied != null && repliedAuthor != null) {
                    NameFormatter.displayName(repliedAuthor, context, formatter, false)
                } else {
                    null
                }
                composer.updateRememberedValue(replyNameSlot)
            }
            val replyName = replyNameSlot as String?
            composer.end(false)

            val accountKey = message.id
            val lookup = userLookup
            // userLookup is called with the message id here and with the reply's id on the next
            // line (null when there is no reply). Both results must be non-null StateFlows, since
            // the as-cast fails on null or any other type.
            val accountState = FlowStates.collectAsState(lookup(accountKey) as StateFlow<*>, composer)
            val replied = message.replyTo
            val replyAccountState = FlowStates.collectAsState(lookup(replied?.id) as StateFlow<*>, composer)

            composer.startReplaceGroup(-1211458671)
            val pending = pendingIds
            val pendingChanged = composer.changed(pending)
            var pendingSlot = composer.rememberedValue()
            if (pendingChanged || pendingSlot === empty) {
                // Only the presence of the key counts: a key mapped to false still marks the
                // message as pending. The value is recomputed when the map changes, not when the
                // message does.
                pendingSlot = pending.containsKey(message.id)
                composer.updateRememberedValue(pendingSlot)
            }
            val isPending = pendingSlot as Boolean
            composer.end(false)

            val account = accountState.value as AccountData?
            val counts = account?.counts
            composer.startReplaceGroup(-1211454620)
            val messageChanged = composer.changed(message)
            val countsChanged = composer.changed(counts) or messageChanged
            val readOnly = isReadOnly
            // Keys are the message, the account's counts and isReadOnly. When any of them changes,
            // a new state object replaces the old one, so a value the user toggled returns to the
            // computed start value.
            val expandKeysChanged = countsChanged or composer.changed(readOnly)
            var expandedSlot = composer.rememberedValue()
            if (expandKeysChanged || expandedSlot === empty) {
                val startsExpanded: Boolean
                // Read-only rows always start collapsed. Otherwise DisplayRules decides from the
                // counts size, which is 0 when the account or its counts are null.
                if (!readOnly) {
                    val currentAccount = accountState.value as AccountData?
                    val countsSize = currentAccount?.counts?.size ?: 0
                    startsExpanded = DisplayRules.startsExpanded(countsSize, message)
                } else {
                    startsExpanded = false
                }
                expandedSlot = com.bumptech.glide.e_2.B0(startsExpanded, policy)
                composer.updateRememberedValue(expandedSlot)
            }
            val expanded = expandedSlot as MutableState<*>
            composer.end(false)

            val channelType = channel.type
            val isExpanded = expanded.value as Boolean
            val nameFormatter = formatter
            // The flag shifts the index change slot (0x70) up by 12 bits to 0x70000, which is the
            // slot of the sixth argument, index. The scope slot lands at 0xe000 and is masked
            // away. For example, itemDirty 0x20 becomes 0x20000.
            val subtitle = MessageUtils.subtitle(channelType, context, message, history, isExpanded, index, nameFormatter, composer, (itemDirty shl 12) and 0x70000)
            val noInspector = InspectorInfo.none
            val visibilityAction = onMessageAction
            val itemModifier: Modifier2
            // Indices 0 through 4 take the second branch. Every later row gets only the visibility
            // and draw modifiers.
            if (index != 0 && index != 1 && index != 2 && index != 3 && index != 4) {
                composer.startReplaceGroup(-1211400648)
                // Later rows start from ThemeModifiers.plain, while the first five start from the
                // modifier companion instance.
                val base = ThemeModifiers.plain
                composer.startReplaceGroup(-1211405559)
                val visibilityKeysChanged = composer.changed(visibilityAction) or composer.changed(message)
                var visibilitySlot = composer.rememberedValue()
                if (visibilityKeysChanged || visibilitySlot === empty) {
                    // Rebuilt when onMessageAction or the message changes. It carries no index,
                    // unlike the visibility callback for the first five rows.
                    visibilitySlot = MessageCallback(visibilityAction, message, 0)
                    composer.updateRememberedValue(visibilitySlot)
                }
                val onVisibilityChange = visibilitySlot as Function1<*, *>
                composer.end(false)
                // Wraps the visibility callback, with the arguments 50 and 3, in a composed
                // modifier that has no inspector info.
                val visibilityModifier = ComposedModifiers.composed(base, noInspector, VisibilityModifier(onVisibilityChange, 50, 3))
                composer.startReplaceGroup(-1211400307)
                val backgroundChanged = composer.changed(background)
                var drawSlot = composer.rememberedValue()
                if (backgroundChanged || drawSlot === empty) {
                    // Uses tag 1 for later rows and tag 0 for the first five; both capture the
                    // animated background state.
                    drawSlot = HighlightDrawer(1, background)
                    composer.updateRememberedValue(drawSlot)
                }
                val draw = drawSlot as Function1<*, *>
                composer.end(false)
                itemModifier = androidx.compose.ui.draw.a_2.d(visibilityModifier, draw)
                composer.end(false)
            } else {
                // The first five items also report their layout through onItemAction
                composer.startReplaceGroup(-1211413288)
                val base = ModifierCompanion.instance
                composer.startReplaceGroup(-1211423922)
                val visibilityKeysChanged = composer.changed(visibilityAction) or composer.changed(message)
                val indexChanged = indexBits > 32 && composer.changed(index) || (itemDirty and 0x30) == 32
                val visibilityAllChanged = indexChanged or visibilityKeysChanged
                var visibilitySlot = composer.rememberedValue()
                if (visibilityAllChanged || visibilitySlot === empty) {
                    // Captures the index as well as the message, so this slot is also rebuilt when
                    // the index changes.
                    visibilitySlot = IndexedVisibilityCallback(visibilityAction, message, index)
                    composer.updateRememberedValue(visibilitySlot)
                }
                val onVisibilityChange = visibilitySlot as Function1<*, *>
                composer.end(false)
                val visibilityModifier = ComposedModifiers.composed(base, noInspector, VisibilityModifier(onVisibilityChange, 50, 3))
                composer.startReplaceGroup(-1211418168)
                val layoutAction = onItemAction
                val layoutKeysChanged = composer.changed(layoutAction) or (indexBits > 32 && composer.changed(index) || (itemDirty and 0x30) == 32)
                var layoutSlot = composer.rememberedValue()
                if (layoutKeysChanged || layoutSlot === empty) {
                    // Captures onItemAction together with the index, is keyed on both, and is
                    // handed to the layout step on the following lines.
                    layoutSlot = IndexedCallback(layoutAction, index, 0)
                    composer.updateRememberedValue(layoutSlot)
                }
                val onLayout = layoutSlot as Function1<*, *>
                composer.end(false)
                val layoutModifier = androidx.compose.ui.layout.a_2.l(visibilityModifier, onLayout)
                composer.startReplaceGroup(-1211412947)
                val backgroundChanged = composer.changed(background)
                var drawSlot = composer.rememberedValue()
                if (backgroundChanged || drawSlot === empty) {
                    drawSlot = HighlightDrawer(0, background)
                    composer.updateRememberedValue(drawSlot)
                }
                val draw = drawSlot as Function1<*, *>
                composer.end(false)
                itemModifier = androidx.compose.ui.draw.a_2.d(layoutModifier, draw)
                composer.end(false)
            }

            // Box around the item content
            composer.startReplaceableGroup(733328855)
            // Box layout aligned to top start. The measure policy is obtained before the node is
            // created or reused.
            val measurePolicy = BoxLayouts.measurePolicy(Alignments.topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val constructor = ComposeNodes.constructor
            val materialized = androidx.compose.ui.layout.a_2.k(itemModifier)
            // The node can only be emitted into an Applier; otherwise ComposeErrors reports the
            // invalid applier.
            if (composer.applier !is Applier) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting. During recomposition the existing node
            // is reused and only its properties are set again.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updaters.set(composer, measurePolicy, ComposeNodes.setMeasurePolicy)
            Updaters.set(composer, localMap, ComposeNodes.setLocals)
            val setKeyHash = ComposeNodes.setKeyHash
            // The key hash is written only for a new node or when it differs from the value stored
            // in the slot, so an unchanged row skips the write.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            // Applies the materialized item modifier to the node before any content is emitted.
            ComposeSteps.materialize(0, materialized, SkippableUpdater(composer), composer, 2058660585)
            // Exactly one of three content branches runs, each in its own group: a date header, a
            // ChatMessage view, or the full renderer for every other Message.
            if (message is DateHeaderMessage) {
                composer.startReplaceGroup(-1239701168)
                DateHeaderView.show(textModifier, message.text, composer, 6)
                composer.end(false)
            } else {
                val isChatMessage = message is ChatMessage
                val styles = avatarStyles
                if (isChatMessage) {
                    composer.startReplaceGroup(-1239452052)
                    val text = message.text
                    val author = message.author
                    // The avatar color is looked up in avatarStyles by author id. The (message as
                    // ChatMessage) cast holds because of the is-check above.
                    ChatMessageView.show(text, subtitle, isOwn, styles[author?.id] as Color?, (message as ChatMessage).body, composer, 0)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1238868384)
                    // Messages with media take their player from playersByMessageId, which yields
                    // null when the id is missing. Messages without media share defaultPlayer.
                    val player = if (MessageUtils.mediaOf(message) != null) playersByMessageId[message.id] else defaultPlayer
                    val replyTarget = message.replyTo
                    val titleKey = replyTarget?.titleKey
                    // The title is looked up in titlesByKey by the reply's title key; with no
                    // reply, that key is null.
                    val title = titlesByKey[titleKey] as String?
                    val author = message.author
                    val authorStyle = styles[author?.id] as Color?
                    val replyTo = message.replyTo
                    val replyAuthorId = replyTo?.author?.id
                    val replyAuthorStyle = styles[replyAuthorId] as Color?
                    val expandedNow = expanded.value as Boolean
                    val attachments = message.attachments
                    val start = highlightStart
                    // A null highlightStart or highlightEnd never matches, so both flags are false
                    // when no range is set. For example, start 3 and end 6 mark index 3 as the
                    // start and index 6 as the end.
                    val isHighlightStart = start != null && index == start
                    val end = highlightEnd
                    val isHighlightEnd = end != null && index == end
                    val isSelected = message.id == selectedMessageId
                    val replyAccount = replyAccountState.value as AccountData?

                    composer.startReplaceGroup(-1841037873)
                    val dispatcher = listState
                    // The dispatcher is compared by instance, while the select callback and the
                    // message are compared with changed.
                    val dispatcherChanged = composer.changedInstance(dispatcher)
                    val select = onMessageSelect
                    val selectKeysChanged = dispatcherChanged or composer.changed(select) or composer.changed(message)
                    var selectSlot = composer.rememberedValue()
                    if (selectKeysChanged || selectSlot === empty) {
                        // Built from listState, onMessageSelect and the message, and rebuilt when
                        // any of the three changes.
                        selectSlot = LongPressAction(2, dispatcher, select, message)
                        composer.updateRememberedValue(selectSlot)
                    }
                    val onSelect = selectSlot as Function1<*, *>
                    composer.end(false)

                    composer.startReplaceGroup(-1841003867)
                    val reply = onReplyClick
                    val replyChanged = composer.changed(reply) or composer.changed(message)
                    var replySlot = composer.rememberedValue()
                    if (replyChanged || replySlot === empty) {
                        // Each tagged MessageAction pairs one callback with the message and a
                        // distinct tag: 2 for reply, 3 for edit, 4 for forward, 5 for mark unread,
                        // 6 for save and 1 for image.
                        replySlot = MessageAction(reply, message, 2)
                        composer.updateRememberedValue(replySlot)
                    }
                    val onReply = replySlot as Function0<*>
                    composer.end(false)

                    composer.startReplaceGroup(-1841001462)
                    val edit = onEditClick
                    val editChanged = composer.changed(edit) or composer.changed(message)
                    var editSlot = composer.rememberedValue()
                    if (editChanged || editSlot === empty) {
                        editSlot = MessageAction(edit, message, 3)
                        composer.updateRememberedValue(editSlot)
                    }
                    val onEdit = editSlot as Function0<*>
                    composer.end(false)

                    composer.startReplaceGroup(-1840996096)
                    // The copy action depends on the message, the index, the history list, the
                    // dispatcher and onCopyClick, so a change to any of them rebuilds it.
                    val copyKeysChanged = composer.changed(message) or (indexBits > 32 && composer.changed(index) || (itemDirty and 0x30) == 32) or composer.changed(items)
                    val copyAllChanged = composer.changedInstance(dispatcher) or copyKeysChanged or composer.changed(onCopyClick)
                    var copySlot = composer.rememberedValue()
                    if (copyAllChanged || copySlot === empty) {
                        // The new action is stored in the slot first and then assigned to the
                        // local, so both hold the same object.
                        val copyAction = MessageIndexAction(message, index, history, listState, onCopyClick)
                        composer.updateRememberedValue(copyAction)
                        copySlot = copyAction
                    }
                    val onCopy = copySlot as Function0<*>
                    composer.end(false)

                    composer.startReplaceGroup(-1840967759)
                    val thread = onOpenThread
                    val threadChanged = composer.changed(thread) or composer.changed(message)
                    var threadSlot = composer.rememberedValue()
                    if (threadChanged || threadSlot === empty) {
                        threadSlot = MessageCallback(thread, message, 2)
                        composer.updateRememberedValue(threadSlot)
                    }
                    val onThread = threadSlot as Function1<*, *>
                    composer.end(false)

                    composer.startReplaceGroup(-1840960404)
                    val forward = onForwardClick
                    val forwardChanged = composer.changed(forward) or composer.changed(message)
                    var forwardSlot = composer.rememberedValue()
                    if (forwardChanged || forwardSlot === empty) {
                        forwardSlot = MessageAction(forward, message, 4)
                        composer.updateRememberedValue(forwardSlot)
                    }
                    val onForward = forwardSlot as Function0<*>
                    composer.end(false)

                    composer.startReplaceGroup(-1840957609)
                    val markUnread = onMarkUnread
                    val markUnreadChanged = composer.changed(markUnread) or composer.changed(message)
                    var markUnreadSlot = composer.rememberedValue()
                    if (markUnreadChanged || markUnreadSlot === empty) {
                        markUnreadSlot = MessageAction(markUnread, message, 5)
                        composer.updateRememberedValue(markUnreadSlot)
                    }
                    val onUnread = markUnreadSlot as Function0<*>
                    composer.end(false)

                    composer.startReplaceGroup(-1840914858)
                    val save = onSaveClick
                    val saveChanged = composer.changed(save) or composer.changed(message)
                    var saveSlot = composer.rememberedValue()
                    if (saveChanged || saveSlot === empty) {
                        saveSlot = MessageAction(save, message, 6)
                        composer.updateRememberedValue(saveSlot)
                    }
                    val onSave = saveSlot as Function0<*>
                    composer.end(false)

                    composer.startReplaceGroup(-1840952440)
                    val retry = onRetryClick
                    // Retry and cancel capture the index rather than the message, to match their
                    // (Int) -> Unit callbacks. They are keyed only on the callback and the index.
                    val retryChanged = composer.changed(retry) or (indexBits > 32 && composer.changed(index) || (itemDirty and 0x30) == 32)
                    var retrySlot = composer.rememberedValue()
                    if (retryChanged || retrySlot === empty) {
                        // Tag 1 goes with onRetryClick here; tag 0 goes with onCancelClick below.
                        retrySlot = IndexAction(index, 1, retry)
                        composer.updateRememberedValue(retrySlot)
                    }
                    val onRetry = retrySlot as Function0<*>
                    composer.end(false)

                    composer.startReplaceGroup(-1840949845)
                    val cancel = onCancelClick
                    val cancelChanged = composer.changed(cancel) or (indexBits > 32 && composer.changed(index) || (itemDirty and 0x30) == 32)
                    var cancelSlot = composer.rememberedValue()
                    if (cancelChanged || cancelSlot === empty) {
                        cancelSlot = IndexAction(index, 0, cancel)
                        composer.updateRememberedValue(cancelSlot)
                    }
                    val onCancel = cancelSlot as Function0<*>
                    composer.end(false)

                    composer.startReplaceGroup(-1840946911)
                    val longPressMessageChanged = composer.changed(message)
                    val longPress = onLongPress
                    val longPressChanged = longPressMessageChanged or composer.changed(longPress)
                    var longPressSlot = composer.rememberedValue()
                    if (longPressChanged || longPressSlot === empty) {
                        // Built with tag 24, the message and onLongPress, and rebuilt when either
                        // of the two inputs changes.
                        longPressSlot = MessageHandler(24, message, longPress)
                        composer.updateRememberedValue(longPressSlot)
                    }
                    val onLongPressed = longPressSlot as Function0<*>
                    composer.end(false)

                    composer.startReplaceGroup(-1840938413)
                    val linkMessageChanged = composer.changed(message)
                    val link = onLinkClick
                    val linkChanged = linkMessageChanged or composer.changed(link)
                    var linkSlot = composer.rememberedValue()
                    if (linkChanged || linkSlot === empty) {
                        // Uses the two-argument MessageAction, with the message first and
                        // onLinkClick second, unlike the tagged form used by the other actions.
                        linkSlot = MessageAction(message, link)
                        composer.updateRememberedValue(linkSlot)
                    }
                    val onLink = linkSlot as Function0<*>
                    composer.end(false)

                    composer.startReplaceGroup(-1840930546)
                    val image = onImageClick
                    val imageChanged = composer.changed(image) or composer.changed(message)
                    var imageSlot = composer.rememberedValue()
                    if (imageChanged || imageSlot === empty) {
                        imageSlot = MessageAction(image, message, 1)
                        composer.updateRememberedValue(imageSlot)
                    }
                    val onImage = imageSlot as Function0<*>
                    composer.end(false)

                    composer.startReplaceGroup(-1840920479)
                    val vote = onVoteClick
                    val voteChanged = composer.changed(vote) or composer.changed(message)
                    var voteSlot = composer.rememberedValue()
                    if (voteChanged || voteSlot === empty) {
                        voteSlot = MessageCallback(vote, message, 1)
                        composer.updateRememberedValue(voteSlot)
                    }
                    val onVote = voteSlot as Function1<*, *>
                    composer.end(false)

                    // Receives the derived values and the remembered wrappers. Callbacks that get
                    // no per-message wrapping (profile, react, pin, share, user, dismiss, refresh,
                    // update and swipe) are passed straight through from the constructor.
                    MessageRenderer.render(
                        message, isOwn, isEdited, isReadOnly, showTimestamp, expandedNow, isPending,
                        showHeader, attachments, onSelect, isSelected, isHighlightStart, isHighlightEnd, subtitle, replyName,
                        onProfileClick, userLookup, replyAccount, mediaByKey, formatter, currentUserId,
                        isEditable, player, onReply, onEdit, onReactClick, onCopy, onThread, onPinClick, onForward, onUnread,
                        onSave, onShareClick, onRetry, onCancel, onLongPressed, onLink, onImage, onVote, onUserClick,
                        onDismiss, onRefresh, onUpdate, authorStyle, replyAuthorStyle, title, onSwipe, composer, 0, 0, 0, 0, 0, 0, 0
                    )
                    composer.end(false)
                }
            }
            // Runs after whichever content branch was taken, so the box node is ended on every
            // non-skipped path.
            ComposeSteps.endNode(composer, false, true, false, false)
            composer.end(false)
        }
    }
}
