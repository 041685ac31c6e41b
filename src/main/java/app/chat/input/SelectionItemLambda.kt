/*
 * Packs several Compose callbacks into one three-argument function object, choosing its behavior
 * by kind and reading the five shared fields as a different type for each kind. Kinds 0 and 1 draw
 * list content through renderItem. Kind 2 draws the bottom onboarding buttons inside a box. Any
 * other kind returns a modifier carrying drag gestures and a drag-driven graphics layer. The
 * secondary constructors set kinds 2 and 3, and kinds 0 and 1 come only from the constructor that
 * takes kind.
 */
package app.chat.input

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import app.common.snapshot.ListSnapshot
import app.common.snapshot.LookupSnapshot
import app.model2.AgendaSource
import app.domain.SearchOptions
import app.onboarding.OnboardingActions
import app.onboarding.theme.OnboardingDimens
import app.shared.SearchHeader
import app.shared.isSpecialChannel
import app.ui.components.ContactSpacer
import app.ui.dragdrop.DragDropState
import app.ui.dragdrop.DragGestureHandler
import app.ui.reorder.ItemTransform
import app.ui.theme.Dimens
import java.io.Serializable
import kotlin.jvm.functions.Function3
import ws.loops.common.model.Channel

/**
 * invoke returns Unit for the drawing kinds but a Modifier for the gesture kind, so only that
 * kind's result is meaningful.
 */
@Suppress("UNCHECKED_CAST")
class SelectionItemLambda private constructor(
    val kind: Int,
    val enabled: Boolean,
    val content: Any?,
    val data: Any?,
    val state: Any?,
    val callback: Function<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 2: content is the listed items, data the skip action, callback the continue action,
     * state the flag, and enabled drives the loading state.
     */
    constructor(
        content: List<*>,
        enabled: Boolean,
        callback: () -> Unit,
        data: () -> Unit,
        state: MutableState<Boolean>,
    ) : this(2, enabled, content, data, state, callback)

    /**
     * Kind 3: content is the drag state, data the items, callback the drag-end action and state
     * the move callback.
     */
    constructor(
        enabled: Boolean,
        content: DragDropState,
        data: List<*>,
        callback: () -> Unit,
        state: Function1<*, *>,
    ) : this(3, enabled, content, data, state, callback)

    /**
     * Only here can the caller pick kind; content must match renderItem's cast, a Channel for kind
     * 0 and a String otherwise.
     */
    constructor(
        enabled: Boolean,
        content: Serializable,
        data: List<*>,
        state: Any?,
        callback: Function<*>,
        kind: Int,
    ) : this(kind, enabled, content, data, state, callback)

    @Composable
    fun renderItem(
        @Suppress("UNUSED_PARAMETER") state: LazyItemScope,
        @Suppress("UNUSED_PARAMETER") callback: Any?,
        @Suppress("UNUSED_PARAMETER") index: Int,
    ) {
        // Kind 0 draws channel info, and every other kind that reaches here (only 1, through
        // invoke) draws the search header.
        when (this.kind) {
            0 -> {
                val channel = this.content as Channel
                // Creation time is rendered as text in a fixed pattern: 24-hour time first, then
                // weekday, day, short month and year.
                val createdAt = channel.createdAt.toString("HH:mm, EEEE, dd MMM yyyy")
                val type = channel.type
                // Recomputed only when the channel changes, not on every recomposition.
                val isSpecialChannel = remember(channel) { channel.isSpecialChannel() }

                ChannelInfoContent(
                    this.enabled,
                    createdAt,
                    type,
                    this.data as ListSnapshot,
                    isSpecialChannel,
                    this.state as LookupSnapshot,
                    this.callback as () -> Unit,
                )
            }

            else -> {
                if (this.enabled) {
                    val modifier = remember {
                        Modifier.padding(Dimens.spacingMedium)
                    }
                    // The header gets a separate flag for each of the two contact sources,
                    // according to whether data lists it.
                    val sources = this.data as List<*>

                    SearchHeader(
                        modifier,
                        this.content as String,
                        sources.contains(AgendaSource.ContactsGoogle),
                        sources.contains(AgendaSource.ContactsMicrosoft),
                        this.state as SearchOptions,
                        this.callback as (Any?) -> Unit,
                    )
                }

                ContactSpacer()
            }
        }
    }

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?): Any? {
        when (this.kind) {
            0, 1 -> {
                renderItem(arg0 as LazyItemScope, arg1, (arg2 as Number).toInt())
                return Unit
            }

            2 -> {
                val scope = arg0 as BoxScope
                val flag = this.state as MutableState<Boolean>
                val items = this.content as List<*>
                // Actions are hidden only while the flag is set and nothing is listed.
                if (!flag.value || items.isNotEmpty()) {
                    // Built once on first composition with no keys; align needs the BoxScope
                    // receiver, hence the with.
                    val modifier = remember {
                        with(scope) { Dimens.baseModifier.align(Alignment.BottomCenter) }
                            .padding(
                                start = Dimens.spacingLarge,
                                end = Dimens.spacingLarge,
                                bottom = Dimens.spacingLarge,
                            )
                            .fillMaxWidth()
                            .height(OnboardingDimens.buttonHeight)
                    }

                    // The two flags have different sources: a non-empty list enables continue,
                    // while the enabled field marks loading.
                    OnboardingActions(
                        modifier = modifier,
                        isEnabled = items.isNotEmpty(),
                        isLoading = this.enabled,
                        onContinue = this.callback as () -> Unit,
                        onSkip = this.data as () -> Unit,
                    )
                }
                return Unit
            }

            else -> {
                val modifier = arg0 as Modifier
                // Updated state lets the remembered handler read the latest enabled value without
                // being recreated when it changes.
                val currentEnabled = rememberUpdatedState(this.enabled)
                val dragState = this.content as DragDropState
                val items = this.data as List<*>
                val onDragEnd = this.callback as () -> Unit
                val onMove = this.state as Function1<*, *>
                // The handler is rebuilt only when one of these objects changes identity, and
                // pointerInput restarts detection only when dragState changes.
                val gestureHandler = remember(currentEnabled, dragState, items, onDragEnd, onMove) {
                    DragGestureHandler(currentEnabled, dragState, items, onDragEnd, onMove, null)
                }
                val withGestures = modifier.pointerInput(
                    dragState,
                    gestureHandler as suspend PointerInputScope.() -> Unit,
                )
                val layerBlock = remember(dragState) { ItemTransform(dragState, 5) }
                // Gesture handling comes first in the chain, with the graphics layer added on top
                // of it.
                return withGestures.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
            }
        }
    }
}
