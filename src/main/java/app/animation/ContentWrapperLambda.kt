/*
 * Holds the arguments for one of five composable content calls and replays them when invoked with
 * a composer, with kind picking the target. The secondary constructors set kinds 4 and 2 and place
 * their arguments into owner, scope and value in a fixed order, which compose reads back with
 * casts, so both sides must stay in step. The changedFlags given to invoke are ignored, and the
 * stored changed and flags values are passed instead.
 */
package app.animation

import app.anchored.AnchoredLayout
import app.events.EventDispatcher
import app.functional.Modifier2
import app.lists.ListState
import app.playback.AnimationOwner
import app.playback.AnimationSpec
import app.playback.PlaybackState
import app.runtime.ComposeUtils
import runtime.snapshot.Composer
import app.runtime.ValueHolder
import app.tasks.Tasks
import app.windows.WindowContent
import com.facebook.imagepipeline.nativecode.c_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class ContentWrapperLambda(
    val owner: Any?,
    val modifier: Modifier2,
    val scope: Any?,
    val value: Any?,
    val content: Function<*>,
    val changed: Int,
    val flags: Int,
    val kind: Int,
): Function2<Composer, Int, Unit> {

    /**
     * Kind 4: dispatcher is stored in scope and slot in value, and the final branch casts them
     * back to EventDispatcher and Function2.
     */
    constructor(
        modifier: Modifier2,
        dispatcher: EventDispatcher,
        owner: Any?,
        slot: Function2<*, *, *>,
        content: Function3<*, *, *, *>,
        changed: Int,
        flags: Int,
    ) : this(owner, modifier, dispatcher, slot, content, changed, flags, 4)

    /**
     * Kind 2: holder goes to scope and listState to value, matching the casts in the
     * AnchoredLayout branch.
     */
    constructor(
        playbackState: PlaybackState,
        holder: ValueHolder,
        listState: ListState,
        modifier: Modifier2,
        content: Function3<*, *, *, *>,
        changed: Int,
        flags: Int,
    ) : this(playbackState, modifier, holder, listState, content, changed, flags, 2)

    fun compose(composer: Composer, changedFlags: Int) {
        // Bit 1 is set before updateChangedFlags in every branch, so changed 4 is passed as
        // updateChangedFlags(5), while flags goes through unchanged.
        val changed = changed or 0x1
        when (kind) {
            // Kind 0 passes owner on without a cast.
            0-> Tasks.fadeContent(
                owner,
                modifier,
                scope as AnimationSpec,
                value as String,
                content as Function3<*, *, *, *>,
                composer,
                ComposeUtils.updateChangedFlags(changed),
                flags
            )
            1->Tasks.transitionContent(
                owner as AnimationOwner<*>,
                modifier,
                scope as AnimationSpec,
                value as Function1<*, *>,
                content as Function3<*, *, *, *>,
                composer,
                ComposeUtils.updateChangedFlags(changed),
                flags
            )
            2->AnchoredLayout.content(
                owner as PlaybackState,
                scope as ValueHolder,
                value as ListState,
                modifier,
                content as Function3<*, *, *, *>,
                composer,
                ComposeUtils.updateChangedFlags(changed),
                flags
            )
            3->WindowContent.content(
                owner as Function1<*, *>,
                modifier,
                scope as Function1<*, *>,
                value as Function1<*, *>,
                content as Function1<*, *>,
                composer,
                ComposeUtils.updateChangedFlags(changed),
                flags
            )
            else->
                c_2.g(
                    modifier,
                    scope as EventDispatcher,
                    owner,
                    value as Function2<*, *, *>,
                    content as Function3<*, *, *, *>,
                    composer,
                    ComposeUtils.updateChangedFlags(changed),
                    flags
                )
        }
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        compose(composer, changedFlags)
    }
}
