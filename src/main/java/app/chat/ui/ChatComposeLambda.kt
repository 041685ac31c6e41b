/*
 * Supplies the chat screen's composable bodies through one `Function3` class whose integer
 * `variant` decides which body runs. Variants 0 and 2 go through `renderVisibleContent`, which
 * draws a reply preview panel for 0 and a column of conversation rows for every other value.
 * Variant 1 draws the message list with a scroll effect, and every higher variant draws a titled
 * sheet list. The nine constructor fields hold different kinds of values per variant, and each
 * body casts them to what it expects. A field given the wrong type therefore fails with a
 * `ClassCastException` at the cast.
 */
package app.chat.ui

import H0.Q0_2
import H0.l0_2
import H0.r1_2
import components.Spacers
import conversations.ConversationRow
import conversations.RowDefaults
import media.MessageMediaState
import messagelist.MessageList
import model.Conversation
import n0.h0_2
import refs.ViewModelCallback
import reply.ReplyPreview
import scroll.ScrollToMessageEffect
import sheets.SheetListContent
import theme.AppTheme
import theme.Dimens
import util.MessageChecks
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message
import app.channel2.U3_2

/**
 * Composable content lambdas of the chat screen, selected by [variant].
 */
class ChatComposeLambda(
    val model: Any?,
    val messageId: Any?,
    val state: Any?,
    val onClick: Any?,
    val onLongClick: Any?,
    val onMessageUpdate: Any?,
    val onAction: Any?,
    val onDismiss: Any?,
    val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Reached from `invoke` for variants 0 and 2 only. Variant 0 takes the first branch, and any
     * other variant takes the conversation-list branch, so a new variant routed here would get the
     * list. `scope` is not read here.
     */
    fun renderVisibleContent(scope: app.animation.J_2, composer: H0.o_2) {
        val empty = H0.n_2.a
        val modifier = T0.o_2.b
        when (variant) {
            0 -> {
                // For variant 0, `messageId`, `state` and `onClick` through `onAction` each hold
                // an `r1_2`. Its `value` is cast to a conversation, a message, an avatar map, a
                // media state, an options set and a name map in that order.
                val conversationState = messageId as r1_2<*>
                val panelHeight = ChatLayout.panelHeight
                val conversation = conversationState.value as Conversation
                val messageState = state as r1_2<*>
                val message = messageState.value as Message?
                val currentMessage = messageState.value as Message?
                // Own messages are shown without an avatar
                val avatar: Z0.s_2?
                if (currentMessage?.let { MessageChecks.isOwnMessage(it) } == true) {
                    avatar = null
                } else {
                    // The avatar map from `onClick` is looked up by the author id of the current
                    // message. A message without an author looks up `null` and gets whatever that
                    // key maps to.
                    val avatars = (onClick as r1_2<*>).value as ef.h_2<*, *>
                    val authorMessage = messageState.value as Message?
                    val authorId = authorMessage?.author?.id
                    avatar = avatars[authorId] as Z0.s_2?
                }
                // The media state and options may be null; both are passed on to the panel
                // unchecked.
                val mediaState = (onLongClick as r1_2<*>).value as MessageMediaState?
                val options = (onMessageUpdate as r1_2<*>).value as ef.c_2<*>?
                val names = (onAction as r1_2<*>).value as ef.h_2<*, *>
                val nameMessage = messageState.value as Message?
                val name = names[nameMessage?.conversationId] as String?
                val composerImpl = composer as H0.s_2
                composerImpl.e0(-1613069391)
                // For this variant `onDismiss` holds the column scope of the caller, not a
                // callback; it is only used to build the modifier below.
                val columnScope = onDismiss as n0.A_2
                var weighted = composerImpl.T()
                // `columnScope.a` with `1.0f` and `true` is called only when the value from `T()`
                // is the `empty` marker. Otherwise the value `T()` returned is used as the panel
                // modifier.
                if (weighted === empty) {
                    weighted = columnScope.a(modifier, 1.0f, true)
                    composerImpl.o0(weighted)
                }
                val weightedModifier = weighted as T0.r_2
                composerImpl.s(false)
                val viewModel = model as ChatViewModel
                composerImpl.e0(-1613066252)
                // The close callback is rebuilt when `j(viewModel)` reports true or nothing was
                // stored. This keeps it tied to the current view model instance.
                val viewModelChanged = composerImpl.j(viewModel)
                val rememberedClose = composerImpl.T()
                val closeCallback = (if (viewModelChanged || rememberedClose === empty) {
                    androidx.activity.h_2.m(viewModel, 16, composerImpl)
                } else {
                    rememberedClose
                }) as ViewModelCallback
                composerImpl.s(false)
                val onClose = closeCallback as Function0<Unit>
                composerImpl.e0(-1613062829)
                val rememberedHandler = composerImpl.T()
                // Unlike the close callback, this handler has no key check, so it is only built
                // when the stored value is the `empty` marker.
                val onEvent = (if (rememberedHandler === empty) {
                    A0.a_2.i(9, composerImpl)
                } else {
                    rememberedHandler
                }) as Function1<Any?, Unit>
                composerImpl.s(false)
                // Both the message and the conversation come from the states read above, so the
                // panel shows whatever those states hold at this pass.
                ReplyPreview.Panel(
                    conversation,
                    message,
                    true,
                    mediaState,
                    options,
                    onClose,
                    avatar,
                    name,
                    onEvent,
                    false,
                    weightedModifier,
                    null,
                    composerImpl,
                    100663680,
                    6,
                    2560
                )
            }

            else -> {
                // For the list branch, `model` is a nullable list of conversations and `messageId`
                // is the selected conversation id. `state` is the options passed to each row, and
                // the five callback fields become the row's click, long-click, update, action and
                // dismiss handlers.
                val items = model as List<*>?
                val selectedId = messageId as String?
                val itemOptions = state as ef.c_2<*>
                val onItemClick = onClick as Function1<Any?, Unit>
                val onItemLongClick = onLongClick as Function1<Any?, Unit>
                val onItemUpdate = onMessageUpdate as Function1<Any?, Unit>
                val onItemAction = onAction as Function1<Any?, Unit>
                val onItemDismiss = onDismiss as Function1<Any?, Unit>
                val composerImpl = composer as H0.s_2
                // Column layout node
                composerImpl.f0(-483455358)
                val measurePolicy = n0.z_2.a(n0.o_2.c, T0.b_2.X, composerImpl)
                composerImpl.f0(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.o()
                val nodeFactory = o1.k_2.b
                val skippableModifier = androidx.compose.ui.layout.a_2.k(modifier)
                if (composerImpl.a !is H0.f_2) {
                    wa.o_2.r()
                    throw NullPointerException()
                }
                composerImpl.i0()
                if (composerImpl.O) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                Y7.b_2.n0(composerImpl, measurePolicy, o1.k_2.f)
                Y7.b_2.n0(composerImpl, localMap, o1.k_2.e)
                val setCompositeKeyHash = o1.k_2.i
                if (composerImpl.O || composerImpl.T() != compositeKeyHash) {
                    wa.e_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                wa.e_2.j(0, skippableModifier, Q0_2(composerImpl), composerImpl, 2058660585)
                // A small spacer is always emitted first, so a null list still yields a column
                // holding only that spacer.
                Spacers.SmallSpacer(composerImpl, 0)
                composerImpl.e0(-193365927)
                // A null list skips the loop entirely; an empty list also emits no rows.
                if (items != null) {
                    val size = items.size
                    for (index in 0 until size) {
                        val conversation = items[index] as Conversation
                        composerImpl.e0(1347061613)
                        // `or` evaluates both `h` calls on every pass, where `||` would skip the
                        // second one once the first returned true.
                        val changed = composerImpl.h(selectedId) or composerImpl.h(conversation)
                        var selected = composerImpl.T()
                        if (changed || selected === empty) {
                            // Selection is plain id equality. With `selectedId` "c1", only the
                            // conversation whose id is "c1" gets `true`, and a null `selectedId`
                            // selects none.
                            selected = selectedId == conversation.id
                            composerImpl.o0(selected)
                        }
                        val isSelected = selected as Boolean
                        composerImpl.s(false)
                        // Every row gets the same options and the same five callbacks; only the
                        // conversation and the selection flag differ per row.
                        ConversationRow.Item(
                            null,
                            conversation,
                            false,
                            false,
                            isSelected,
                            null,
                            androidx.compose.foundation.layout.a_2.c(RowDefaults.itemModifier, 0.0f, Dimens.spacingMedium, 0.0f, 10),
                            itemOptions,
                            onItemClick,
                            onItemLongClick,
                            onItemUpdate,
                            onItemAction,
                            onItemDismiss,
                            composerImpl,
                            1772928,
                            0,
                            1
                        )
                    }
                }
                wa.e_2.l(composerImpl, false, false, true, false)
                composerImpl.s(false)
            }
        }
    }

    /**
     * `p3` holds the change flags as a number. Variants 0 and 2 ignore it, and the other variants
     * test it before drawing.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = H0.n_2.a
        when (variant) {
            0 -> {
                val scope = p1 as app.animation.J_2
                val composer = p2 as H0.o_2
                (p3 as Number).toInt()
                // Variant 0 and variant 2 share this path; `renderVisibleContent` then branches on
                // `variant` again.
                renderVisibleContent(scope, composer)
                return Unit
            }

            1 -> {
                val paddingValues = p1 as h0_2
                val composer = p2 as H0.o_2
                val changedFlags = (p3 as Number).toInt()
                // Drawing is skipped only when the flags masked with `0x11` equal 16 and `I()` is
                // true. For example, flags 16 pass the mask and then depend on `I()`, while flags
                // 17 or 18 always draw.
                if ((changedFlags and 0x11) == 16 && (composer as H0.s_2).I()) {
                    composer.Y()
                } else {
                    // The key array is empty, so the call below receives no keys from this code.
                    val keys = arrayOfNulls<Any>(0)
                    val composerImpl = composer as H0.s_2
                    composerImpl.e0(-2116833136)
                    val rememberedInit = composerImpl.T()
                    val init = (if (rememberedInit === empty) {
                        A0.a_2.h(22, composerImpl)
                    } else {
                        rememberedInit
                    }) as Function0<Any?>
                    composerImpl.s(false)
                    // `init` is built once, when the stored value is the `empty` marker. It is
                    // handed to `u0` together with the empty keys, and the result is used as the
                    // scroll target.
                    val scrollTarget = app.ui6.L_2.u0(keys, null, null, init, composerImpl, 3072, 6) as l0_2<*>
                    val sections = model as ef.h_2<*, *>
                    val entries = messageId as ef.f_2<*>
                    composerImpl.e0(-2116829056)
                    // The effect is keyed on three inputs: the scroll target, the query held in
                    // `state`, and the list state held in `onClick`. Any of them reporting a
                    // change rebuilds it.
                    val targetChanged = composerImpl.h(scrollTarget)
                    val query = state as String?
                    val queryChanged = targetChanged or composerImpl.h(query)
                    val listState = onClick as app.ui.lazy2.G_2
                    val changed = composerImpl.h(listState) or queryChanged
                    var effect = composerImpl.T()
                    if (changed || effect === empty) {
                        // The effect receives the list state, the scroll target and the query, so
                        // a new query string leads to a new effect instance.
                        effect = ScrollToMessageEffect(listState, scrollTarget, query, null)
                        composerImpl.o0(effect)
                    }
                    val effectBlock = effect as Function2<Any?, Any?, Any?>
                    composerImpl.s(false)
                    // The effect is handed over with `sections` and `entries` from `model` and
                    // `messageId`, before the list itself is emitted.
                    H0.t_2.e(sections, entries, effectBlock, composerImpl)
                    // The remaining fields are reused here: `onLongClick`, `onMessageUpdate` and
                    // `onAction` become list data of three types, and `onDismiss` is the list's
                    // single callback.
                    MessageList.Content(
                        listState,
                        sections,
                        entries,
                        onLongClick as ef.d_2<*>,
                        onMessageUpdate as ef.j_2<*>,
                        onAction as ef.c_2<*>,
                        false,
                        false,
                        false,
                        onDismiss as Function1<Any?, Unit>,
                        null,
                        0.0f,
                        composerImpl,
                        0,
                        0,
                        3520
                    )
                }
                return Unit
            }

            2 -> {
                val scope = p1 as app.animation.J_2
                val composer = p2 as H0.o_2
                (p3 as Number).toInt()
                renderVisibleContent(scope, composer)
                return Unit
            }

            else -> {
                // Used for every variant above 2. `model` is the title text, `messageId` the
                // content padding, `state` the entries, `onClick` the select handler,
                // `onLongClick` the options, `onMessageUpdate` the groups, `onAction` the selected
                // value and `onDismiss` the item modifier.
                val columnScope = p1 as n0.A_2
                val composer = p2 as H0.o_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as H0.s_2).I()) {
                    composer.Y()
                } else {
                    Spacers.SmallSpacer(composer, 0)
                    val titleModifier = Dimens.titleModifier
                    val textColor = AppTheme.colors(composer).text.primary
                    val textStyle = AppTheme.typography(composer).titleMedium
                    // The title is drawn between two small spacers, using the theme's primary text
                    // colour and `titleMedium` style read from the composer.
                    U3_2.b(
                        model as String,
                        titleModifier,
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        48,
                        0,
                        65528
                    )
                    Spacers.SmallSpacer(composer, 0)
                    val contentPadding = messageId as h0_2
                    val arrangementTop = n0.o_2.a
                    val spacing = n0.o_2.h(Dimens.spacingMedium)
                    val composerImpl = composer as H0.s_2
                    composerImpl.e0(943506367)
                    val entries = state as ef.f_2<*>
                    val entriesChanged = composerImpl.h(entries)
                    val onSelect = onClick as Function1<Any?, Unit>
                    // The item content is rebuilt when any of entries, select handler, options,
                    // groups or selected value reports a change; the item modifier is not among
                    // these checks.
                    val selectChanged = composerImpl.h(onSelect) or entriesChanged
                    val options = onLongClick as ef.c_2<*>
                    val optionsChanged = selectChanged or composerImpl.h(options)
                    val groups = onMessageUpdate as ef.d_2<*>
                    val groupsChanged = optionsChanged or composerImpl.h(groups)
                    val selected = onAction as String?
                    val changed = groupsChanged or composerImpl.h(selected)
                    val itemModifier = onDismiss as T0.r_2
                    var content = composerImpl.T()
                    if (changed || content === empty) {
                        // The entries, modifier, handler, options, groups and selected value are
                        // passed in as given, with a fixed trailing `7`.
                        content = SheetListContent(entries, itemModifier, onSelect, options, groups, selected, 7)
                        composerImpl.o0(content)
                    }
                    val contentBlock = content as Function1<Any?, Unit>
                    composerImpl.s(false)
                    // The padding from `messageId` and the spacing built from
                    // `Dimens.spacingMedium` are passed here together with the item content.
                    o0.j_2.a(null, null, contentPadding, false, spacing, null, null, false, contentBlock, composerImpl, 24576, 235)
                }
                return Unit
            }
        }
    }
}
