/*
 * Records the arguments of one of four content calls and replays the chosen call on a composer.
 * Two constructors fix kind at 2 and 3. The third takes kind from its caller and serves both the
 * kind-0 and kind-1 calls, which differ only in the type that first is cast to. render reads the
 * fields back in each call's argument order, resends changed with its lowest bit set and passes
 * defaults unchanged.
 */
package app.animation

import F0.I1_2
import F0.J1_2
import F0.N3_2
import F0.P3_2
import F0.T0_2
import F0.a1_2
import F0.z3_2
import H0.o_2
import H0.t_2
import app.animation.b0_2
import app.animation.c0_2

/** Calls the content function selected by [kind] again with the arguments it was created with. */
class NativeImageContentLambda : (o_2, Int) -> Unit {
    /**
     * 2 and 3 come from their constructors; 0 or 1 comes from the caller of the ten-argument
     * constructor, and render sends any other value to the kind-3 call.
     */
    val kind: Int
    /**
     * Holds the holder for kinds 2 and 3 and the receiver for kinds 0 and 1.
     */
    val first: Any?
    val modifier: T0.r_2
    val second: Any?
    val third: Any?
    val fourth: Any?
    val flag: Boolean
    /**
     * Holds content for kinds 0, 1 and 3 and style for kind 2.
     */
    val fifth: Any?
    val changed: Int
    /**
     * render ORs 1 into changed before each call, so 6 is sent as 7; defaults goes through as
     * stored.
     */
    val defaults: Int

    constructor(
        holder: J1_2,
        modifier: T0.r_2,
        settings: a1_2,
        primary: Function2<*, *, *>,
        secondary: Function2<*, *, *>,
        flag: Boolean,
        style: T0_2,
        changed: Int,
        defaults: Int,
    ) {
        kind = 2
        first = holder
        this.modifier = modifier
        second = settings
        third = primary
        fourth = secondary
        this.flag = flag
        fifth = style
        this.changed = changed
        this.defaults = defaults
    }

    constructor(
        holder: P3_2,
        modifier: T0.r_2,
        flag: Boolean,
        style: z3_2,
        source: m0.m_2,
        content: Function3<*, *, *, *>,
        extra: Function3<*, *, *, *>,
        changed: Int,
        defaults: Int,
    ) {
        kind = 3
        first = holder
        this.modifier = modifier
        this.flag = flag
        second = style
        third = source
        // Content goes to fifth and extra to fourth; render passes fifth before fourth, so N3_2.b
        // still receives content and then extra.
        fifth = content
        fourth = extra
        this.changed = changed
        this.defaults = defaults
    }

    constructor(
        receiver: Any?,
        flag: Boolean,
        modifier: T0.r_2,
        opening: b0_2,
        closing: c0_2,
        label: String,
        content: Function3<*, *, *, *>,
        changed: Int,
        defaults: Int,
        kind: Int,
    ) {
        // The fields set here fit only kinds 0 and 1: render casts first to n0.r0_2 for 0 and to
        // n0.A_2 for 1, and reads label from fourth and content from fifth.
        this.kind = kind
        first = receiver
        this.flag = flag
        this.modifier = modifier
        second = opening
        third = closing
        fourth = label
        fifth = content
        this.changed = changed
        this.defaults = defaults
    }

    fun render(composer: o_2, flags: Int) {
        when (kind) {
            0 -> com.facebook.imagepipeline.nativecode.c_2.c(
                first as n0.r0_2,
                flag,
                modifier,
                second as b0_2,
                third as c0_2,
                fourth as String,
                fifth as Function3<*, *, *, *>,
                composer,
                t_2.s(changed or 1),
                defaults
            )
            1 -> com.facebook.imagepipeline.nativecode.c_2.b(
                first as n0.A_2,
                flag,
                modifier,
                second as b0_2,
                third as c0_2,
                fourth as String,
                fifth as Function3<*, *, *, *>,
                composer,
                t_2.s(changed or 1),
                defaults
            )
            // Kind 2 passes the fields in the order its constructor stored them, with flag placed
            // after secondary.
            2 -> I1_2.b(
                first as J1_2,
                modifier,
                second as a1_2,
                third as Function2<*, *, *>,
                fourth as Function2<*, *, *>,
                flag,
                fifth as T0_2,
                composer,
                t_2.s(changed or 1),
                defaults
            )
            else -> N3_2.b(
                first as P3_2,
                modifier,
                flag,
                second as z3_2,
                third as m0.m_2,
                fifth as Function3<*, *, *, *>,
                fourth as Function3<*, *, *, *>,
                composer,
                t_2.s(changed or 1),
                defaults
            )
        }
    }

    /**
     * Every kind forwards composer and flags to render, which performs the dispatch.
     */
    override fun invoke(composer: o_2, flags: Int) {
        when (kind) {
            0 -> render(composer, flags)
            1 -> render(composer, flags)
            2 -> render(composer, flags)
            else -> render(composer, flags)
        }
    }
}
