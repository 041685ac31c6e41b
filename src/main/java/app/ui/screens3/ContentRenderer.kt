/*
 * Wraps one of three composable bodies as a function of a composer and a changed mask, so it can
 * be passed wherever such a lambda is expected. The constructor used fixes mode and the types held
 * in first and second, and renderContent casts them back according to mode. The three bodies are a
 * list with an item function shown inside padded list content, a string whose label appears only
 * while it is empty, and a modifier with a draw source that becomes a box holding an image. Each
 * branch can return early without emitting anything.
 */
package app.ui.screens3

import H0.Q0_2
import H0.o_2
import H0.s_2
import H0.w0_2
import app.ui.components.ListContent
import app.ui.images.DrawBlock
import app.ui.images.ImageModifiers
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import n0.r0_2
import app.channel2.U3_2

        /**
         * Composable content in three variants chosen by [mode]:
         * 0 shows the list content with padding, 1 shows a label when the text is empty,
         * 2 shows an image inside a box drawn with [second].
         */
        class ContentRenderer : (o_2, Int) -> Unit {
            /**
             * Set only by the constructors: 0 by the list one, 1 by the string one and 2 by the
             * modifier one. No other value can occur, so the else branch serves mode 2 alone.
             */
            val mode: Int
            val id: Int
            val first: Any?
            val second: Any?

            constructor(id: Int, first: List<*>, second: Function1<*, *>) {
                mode = 0
                this.id = id
                this.first = first
                this.second = second
            }

            constructor(first: T0.r_2, second: Z0.o_2, id: Int) {
                mode = 2
                this.first = first
                this.second = second
                this.id = id
            }

            constructor(first: String, id: Int, second: r0_2) {
                mode = 1
                this.first = first
                this.id = id
                this.second = second
            }

            fun renderContent(composer: o_2, changed: Int) {
                val empty = H0.n_2.a
                when (mode) {
                    0 -> {
                        // Example: changed = 6 gives 6 and 3 = 2, so if I() returns true, Y() is
                        // called and nothing else is emitted. With changed = 1 or 3, the check
                        // never applies and the content always renders.
                        if ((changed and 3) == 2) {
                            val skipComposer = composer as s_2
                            if (skipComposer.I()) {
                                skipComposer.Y()
                                return
                            }
                        }
                        val backgroundColor = Z0.s_2.c(Z0.s_2.d, 0.4f)
                        val spacing = Dimens.spacing
                        // All four sides take the same Dimens.spacing value.
                        val contentPadding = n0.j0_2(spacing, spacing, spacing, spacing)
                        // The list and item function from the first constructor are wrapped in
                        // ListContent and passed below as the item content, together with id.
                        val itemContent = P0.n_2.c(-1678573041, ListContent(1, first as List<*>, second as Function1<*, *>), composer)
                        C.t_2.I(0L, backgroundColor, null, null, contentPadding, null, false, id, itemContent, composer, 100687920, 109)
                        return
                    }
                    1 -> {
                        if ((changed and 3) == 2) {
                            val skipComposer = composer as s_2
                            if (skipComposer.I()) {
                                skipComposer.Y()
                                return
                            }
                        }
                        // The label is only shown while the text is empty
                        if ((first as String).length == 0) {
                            // The slot read by T() is compared by identity with H0.n_2.a. Only
                            // when it holds that marker is the padded, aligned label modifier
                            // built and stored with o0, so later calls reuse it.
                            val sc = composer as s_2
                            sc.e0(-1742268697)
                            val scope = second as r0_2
                            var remembered = sc.T()
                            if (remembered === empty) {
                                remembered = scope.b(
                                    androidx.compose.foundation.layout.a_2.z(T0.o_2.b, Dimens.startPadding, Dimens.topPadding, 0.0f, 0.0f, 12),
                                    T0.b_2.w
                                )
                                sc.o0(remembered)
                            }
                            val labelModifier = remembered as T0.r_2
                            sc.s(false)
                            U3_2.b(dc.b_2.H(id, sc), labelModifier, AppTheme.colors(sc).text.label, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, null, sc, 48, 0, 131064)
                        }
                        // Example: first = "" emits the label in the theme's label color, while
                        // first = "abc" emits nothing.
                        return
                    }
                    else -> {
                        if ((changed and 3) == 2) {
                            val skipComposer = composer as s_2
                            if (skipComposer.I()) {
                                skipComposer.Y()
                                return
                            }
                        }
                        // These casts hold only because mode 2 is set solely by the constructor
                        // that takes a T0.r_2 and a Z0.o_2.
                        val modifier = first as T0.r_2
                        val sc = composer as s_2
                        sc.e0(990275894)
                        val drawSource = second as Z0.o_2
                        val sourceChanged = sc.h(drawSource)
                        var remembered = sc.T()
                        // A new DrawBlock is built and stored when sc.h(drawSource) returns true
                        // or the slot holds the marker. Otherwise the stored block is reused.
                        if (sourceChanged || remembered === empty) {
                            remembered = DrawBlock(drawSource, 0)
                            sc.o0(remembered)
                        }
                        val drawBlock = remembered as (Any?) -> Unit
                        sc.s(false)
                        val drawModifier = androidx.compose.ui.draw.a_2.d(modifier, drawBlock)
                        val alignment = T0.b_2.e
                        // Box layout with the image as its only child
                        sc.f0(733328855)
                        val measurePolicy = n0.u_2.c(alignment, false, sc)
                        sc.f0(-1323940314)
                        val compositeKeyHash = sc.P
                        val localMap: w0_2 = sc.o()
                        val nodeFactory = o1.k_2.b
                        val skippableContent = androidx.compose.ui.layout.a_2.k(drawModifier)
                        // Emission continues only when sc.a is an H0.f_2; otherwise wa.o_2.r()
                        // runs and a NullPointerException ends rendering.
                        if (sc.a !is H0.f_2) {
                            wa.o_2.r()
                            throw NullPointerException()
                        }
                        sc.i0()
                        // sc.O selects between n(nodeFactory) and r0(); the same flag also forces
                        // the key hash write below.
                        if (sc.O) {
                            sc.n(nodeFactory)
                        } else {
                            sc.r0()
                        }
                        Y7.b_2.n0(sc, measurePolicy, o1.k_2.f)
                        Y7.b_2.n0(sc, localMap, o1.k_2.e)
                        val setKeyHash = o1.k_2.i
                        // The key hash is written when sc.O is set or the stored value differs
                        // from compositeKeyHash, so an unchanged hash is not written again.
                        if (sc.O || sc.T() != compositeKeyHash) {
                            wa.e_2.i(compositeKeyHash, sc, compositeKeyHash, setKeyHash)
                        }
                        wa.e_2.j(0, skippableContent, Q0_2(sc), sc, 2058660585)
                        val imageModifier = ImageModifiers.image
                        // The image is resolved from id through p_2.s and uses
                        // ImageModifiers.image. The draw block wraps the surrounding box, not the
                        // image itself.
                        androidx.compose.foundation.a_2.d(kotlin.jvm.internal.p_2.s(id, sc), null, imageModifier, null, null, 0.0f,
                            null, sc, 432, 120)
                        wa.e_2.l(sc, false, true, false, false)
                        return
                    }
                }
            }

            /**
             * Delegates unchanged, so invoking the object and calling renderContent give the same
             * result.
             */
            override fun invoke(composer: o_2, changed: Int) {
                renderContent(composer, changed)
            }
        }
