/*
 * Captures the arguments of a navigation-host call or an animated-content call so the composable
 * can be invoked again with a new composer. The graph constructor stores the controller, graph and
 * four callbacks, and the caller picks the kind. The transition constructor fixes the kind at 3
 * and leaves fallback null. Invoking the object goes through render, which casts the shared fields
 * back to the types the selected call expects.
 */
package app.navigation.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import app.functional.Modifier2
import app.ui.util.ComposeHelpers

/**
 * Re-invokes a host composable with updated change flags; kinds 0 to 2 host a graph,
 * any other kind hosts animated content.
 */
internal class NavHostContentLambda private constructor(
    val kind: Int,
    val host: Any,
    val binder: Any,
    val modifier: Modifier,
    val alignment: Any,
    val action: Function1<*, *>,
    val mapper: Function<*>,
    val fallback: Any?,
    val builder: Function<*>,
    val changed: Int,
    val changedBits: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Any kind above 2 sends render to the animated branch, where casting the stored
     * NavHostController to Transition throws.
     */
    constructor(
        host: NavHostController,
        binder: NavGraph,
        modifier: Modifier,
        alignment: Alignment,
        action: Function1<*, *>,
        mapper: Function1<*, *>,
        fallback: Function1<*, *>,
        builder: Function1<*, *>,
        changed: Int,
        changedBits: Int,
        kind: Int,
    ) : this(kind, host, binder, modifier, alignment, action, mapper, fallback, builder, changed, changedBits)

    /**
     * In this form the binder and alignment slots carry the enter and exit transitions, and mapper
     * and builder carry the two content lambdas.
     */
    constructor(
        host: Transition<*>,
        action: Function1<*, *>,
        modifier: Modifier,
        binder: EnterTransition,
        alignment: ExitTransition,
        mapper: Function2<*, *, *>,
        builder: Function3<*, *, *, *>,
        changed: Int,
        changedBits: Int,
    ) : this(3, host, binder, modifier, alignment, action, mapper, null, builder, changed, changedBits)

    /**
     * The incoming flag value is not used, because render works only from the flags stored at
     * construction.
     */
    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }

    private fun render(composer: Composer, index: Int) {
        val k = this.kind
        when (k) {
            0 -> {
                // Bit 0 is set on the stored flags before updateChangedFlags adjusts them, while
                // changedBits is passed through untouched.
                val s = ComposeHelpers.updateChangedFlags(this.changed or 1)
                Modifier2.NavHostWithGraph(
                    this.host as NavHostController, this.binder as NavGraph, this.modifier, this.alignment as Alignment,
                    this.action, this.mapper as Function1<*, *>, this.fallback as Function1<*, *>,
                    this.builder as Function1<*, *>, composer, s, this.changedBits,
                )
            }
            // Kinds 1 and 2 make the same call with the same arguments as kind 0.
            1 -> {
                val s = ComposeHelpers.updateChangedFlags(this.changed or 1)
                Modifier2.NavHostWithGraph(
                    this.host as NavHostController, this.binder as NavGraph, this.modifier, this.alignment as Alignment,
                    this.action, this.mapper as Function1<*, *>, this.fallback as Function1<*, *>,
                    this.builder as Function1<*, *>, composer, s, this.changedBits,
                )
            }
            2 -> {
                val s = ComposeHelpers.updateChangedFlags(this.changed or 1)
                Modifier2.NavHostWithGraph(
                    this.host as NavHostController, this.binder as NavGraph, this.modifier, this.alignment as Alignment,
                    this.action, this.mapper as Function1<*, *>, this.fallback as Function1<*, *>,
                    this.builder as Function1<*, *>, composer, s, this.changedBits,
                )
            }
            else -> {
                // Each slot is cast back to the type the transition constructor stored in it; when
                // built that way, fallback is null.
                val transition = this.host as Transition<*>
                val enter = this.binder as EnterTransition
                val exit = this.alignment as ExitTransition
                val content = this.mapper as Function2<*, *, *>
                androidx.activity.h_2.w(this.fallback)
                val block = this.builder as Function3<*, *, *, *>
                val s = ComposeHelpers.updateChangedFlags(this.changed or 1)
                com.facebook.imagepipeline.nativecode.c_2.a(
                    transition, this.action, this.modifier, enter, exit, content, block, composer, s, this.changedBits,
                )
            }
        }
    }
}
