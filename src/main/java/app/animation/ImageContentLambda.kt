/*
 * Stores the arguments of one of three content calls and replays that call when invoked with a
 * composer. Each constructor fixes kind at 2, 1 or 0 and spreads its arguments over first to
 * fourth in its own order. render casts those fields back according to kind. It resends changed
 * with its lowest bit set and passes defaults unchanged.
 */
package app.animation

import F0.m2_2
import F0.o0_2
import F0.s0_2
import H0.o_2
import H0.t_2
import app.animation.b0_2
import app.animation.c0_2

/** Calls the content function selected by [kind] again with the arguments it was created with. */
class ImageContentLambda : (o_2, Int) -> Unit {
    /**
     * Set only by the constructors, to 0, 1 or 2; render sends every value other than 0 and 1 to
     * the kind-2 call.
     */
    val kind: Int
    /**
     * Holds action for kind 2, image for kind 1 and opening for kind 0; second to fourth likewise
     * change meaning with kind.
     */
    val first: Any?
    val modifier: T0.r_2
    val flag: Boolean
    val second: Any?
    val third: Any?
    val fourth: Any?
    val changed: Int
    /**
     * Passed back unchanged, while render ORs 1 into changed before the call, so a recorded 4 is
     * sent as 5 and a recorded 5 stays 5.
     */
    val defaults: Int

    /**
     * Kind 2 stores action first and style, source and content in second to fourth, the order
     * z.d_2.x takes them after modifier and flag.
     */
    constructor(
        action: Function0<*>,
        modifier: T0.r_2,
        flag: Boolean,
        style: m2_2,
        source: m0.m_2,
        content: Function2<*, *, *>,
        changed: Int,
        defaults: Int,
    ) {
        kind = 2
        first = action
        this.modifier = modifier
        this.flag = flag
        second = style
        third = source
        fourth = content
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Kind 1 keeps image first and action second, matching the first two arguments of s0_2.c.
     */
    constructor(
        image: u1.a_2,
        action: Function0<*>,
        modifier: T0.r_2,
        flag: Boolean,
        style: o0_2,
        source: m0.m_2,
        changed: Int,
        defaults: Int,
    ) {
        kind = 1
        first = image
        second = action
        this.modifier = modifier
        this.flag = flag
        third = style
        fourth = source
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Kind 0 stores opening, closing, label and content in first to fourth, the order c_2.d takes
     * them after flag and modifier.
     */
    constructor(
        flag: Boolean,
        modifier: T0.r_2,
        opening: b0_2,
        closing: c0_2,
        label: String,
        content: Function3<*, *, *, *>,
        changed: Int,
        defaults: Int,
    ) {
        kind = 0
        this.flag = flag
        this.modifier = modifier
        first = opening
        second = closing
        third = label
        fourth = content
        this.changed = changed
        this.defaults = defaults
    }

    fun render(composer: o_2, flags: Int) {
        when (kind) {
            0 -> com.facebook.imagepipeline.nativecode.c_2.d(
                flag,
                modifier,
                first as b0_2,
                second as c0_2,
                third as String,
                fourth as Function3<*, *, *, *>,
                composer,
                t_2.s(changed or 1),
                defaults
            )
            1 -> s0_2.c(
                first as u1.a_2,
                second as Function0<*>,
                modifier,
                flag,
                third as o0_2,
                fourth as m0.m_2,
                composer,
                t_2.s(changed or 1),
                defaults
            )
            else -> z.d_2.x(
                first as Function0<*>,
                modifier,
                flag,
                second as m2_2,
                third as m0.m_2,
                fourth as Function2<*, *, *>,
                composer,
                t_2.s(changed or 1),
                defaults
            )
        }
    }

    /**
     * Composer and flags are forwarded to render for every kind; the kind switch there alone
     * chooses the call.
     */
    override fun invoke(composer: o_2, flags: Int) {
        when (kind) {
            0 -> render(composer, flags)
            1 -> render(composer, flags)
            else -> render(composer, flags)
        }
    }
}
