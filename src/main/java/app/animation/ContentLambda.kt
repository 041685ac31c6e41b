/*
 * Packs up to six arguments into generic slots plus a kind, so that one composable callback class
 * can later forward them to one of seven content functions. Each secondary constructor fixes the
 * kind and decides which argument goes into which slot. The compose method casts the slots back
 * using that same mapping, so a constructor and its branch must be changed together. The invoke
 * method runs compose with the stored changed value, not with the flags it receives.
 */
package app.animation

import androidx.activity.h_2
import app.anchored.AnchoredComponents
import app.anchored.ColorToken
import app.anchored.ScreenParams
import app.composable.ComposableContent
import app.dispatch.ActionCallback
import app.download.DownloadApi
import app.foundation.BoxScope
import app.functional.Modifier2
import app.layout.MeasurePolicy
import app.nav2.NavDestination
import app.nav2.Named
import app.navhost.NavHostContent
import app.navigation.NavController
import app.navigation.NavEntry
import app.playback.AnimationOwner
import app.preconditions.Preconditions
import app.runtime.ComposeUtils
import runtime.snapshot.Composer
import app.saveable.RememberSaveable
import app.screens.Screen
import app.zoom.ZoomShape
import com.facebook.imagepipeline.nativecode.c_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * The slots are typed Any? because their meaning depends on kind, and a cast in compose throws
 * ClassCastException if a slot holds the wrong type for its kind. Kind 0 has no secondary
 * constructor and is built through this one.
 */
class ContentLambda(
    val owner: Any?,
    val content: Any?,
    val modifier: Any?,
    val label: Any?,
    val tag: Any?,
    val state: Any?,
    val changed: Int,
    val kind: Int,
): Function2<Composer, Int, Unit> {

    /**
     * Kind 1: params goes to owner, colorToken to content, measurePolicy to label, and the two
     * shapes to tag and state, in that order.
     */
    constructor(
        modifier: Modifier2,
        params: ScreenParams,
        colorToken: ColorToken,
        measurePolicy: MeasurePolicy,
        shape: ZoomShape,
        secondShape: ZoomShape,
        changed: Int,
    ) : this(params, colorToken, modifier, measurePolicy, shape, secondShape, changed, 1)

    /**
     * Kind 4: screen goes to owner, onEvent to content, title to label, named to tag and
     * controller to state.
     */
    constructor(
        screen: Screen,
        modifier: Modifier2,
        title: String,
        named: Named,
        controller: NavController,
        onEvent: Function1<*, *>,
        changed: Int,
    ) : this(screen, onEvent, modifier, title, named, controller, changed, 4)

    /**
     * The caller supplies the kind, and the layout fits kinds 5 and above: tag is left null and
     * content is stored in the state slot.
     */
    constructor(
        owner: Any?,
        destination: NavDestination,
        controller: NavController,
        entry: NavEntry,
        content: Function3<*, *, *, *>,
        changed: Int,
        kind: Int,
    ) : this(owner, destination, controller, entry, null, content, changed, kind)

    /**
     * Kind 3: onFirst is stored in content and onSecond in state, and compose passes them to
     * Preconditions.content in that order.
     */
    constructor(
        scope: BoxScope,
        entry: NavEntry,
        saveable: RememberSaveable,
        callback: ActionCallback,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        changed: Int,
    ) : this(scope, onFirst, entry, saveable, callback, onSecond, changed, 3)

    /**
     * The changedFlags argument is not used, and each branch derives its flags from the stored
     * changed value. For example, changed 6 becomes updateChangedFlags(7).
     */
    fun compose(composer: Composer, changedFlags: Int) {
        when(kind) {
            0-> c_2.e(
                owner as AnimationOwner<*>,
                content as Function1<*, *>,
                modifier as Modifier2,
                label as EnterSpec,
                tag as ExitSpec,
                state as Function3<*, *, *, *>,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1)
            )
            1-> AnchoredComponents.content(
                modifier as Modifier2,
                owner as ScreenParams,
                content as ColorToken,
                label as MeasurePolicy,
                tag as ZoomShape,
                state as ZoomShape,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1)
            )
            // Kind 2 passes the slots uncast and sets bit 1 after updateChangedFlags rather than
            // before, so changed 6 gives updateChangedFlags(6) or 1.
            2-> (owner as ComposableContent).render(
                content,
                modifier,
                label,
                tag,
                state,
                composer,
                ComposeUtils.updateChangedFlags(changed) or 1
            )
            3-> Preconditions.content(
                owner as BoxScope,
                modifier as NavEntry,
                label as RememberSaveable,
                tag as ActionCallback,
                content as Function1<*, *>,
                state as Function1<*, *>,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1)
            )
            4-> (owner as Screen).content(
                modifier as Modifier2,
                label as String,
                tag as Named,
                state as NavController,
                content as Function1<*, *>,
                composer,
                ComposeUtils.updateChangedFlags(changed or 1)
            )
            5-> {
                val boxScope = owner as BoxScope
                val destination = content as NavDestination
                val controller = modifier as NavController
                val entry = label as NavEntry
                val body = state as Function3<*, *, *, *>
                h_2.w(tag)
                NavHostContent.content(
                    boxScope,
                    destination,
                    controller,
                    entry,
                    body,
                    composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }
            else-> {
                // Any kind other than 0 to 5 ends here. It reads the same slots as kind 5 but
                // expects a TransitionScope owner and calls DownloadApi.content.
                val transitionScope = owner as TransitionScope
                val destination = content as NavDestination
                val controller = modifier as NavController
                val entry = label as NavEntry
                val body = state as Function3<*, *, *, *>
                h_2.w(tag)
                DownloadApi.content(
                    transitionScope,
                    destination,
                    controller,
                    entry,
                    body,
                    composer,
                    ComposeUtils.updateChangedFlags(changed or 1)
                )
            }
        }
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        compose(composer, changedFlags)
    }
}
