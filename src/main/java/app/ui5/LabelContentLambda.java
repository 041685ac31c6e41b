/*
 * Renders one of two small composable contents bound to a single H0.l0_2 state, chosen by variant.
 * Variant 0 shows a TextFieldUtils.TextField whose text is the state's String value and whose
 * change callback comes from StateLambdas.valueSetter. Any other variant shows a padded, clickable
 * label from a string resource, whose click action comes from ThemeLambdas.stateAction. invoke
 * unboxes the int argument and hands both arguments to content.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.StateLambdas;
import theme.AppColors;
import theme.AppTheme;
import theme.Dimens;
import theme.ThemeLambdas;

public final class LabelContentLambda implements Function2 {
    public final int variant;
    public final H0.l0_2 valueState;

    public LabelContentLambda(H0.l0_2 valueState, int variant) {
        this.variant = variant;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        // Both branches forward identically; the split by variant happens only inside content.
        switch(this.variant) {
            case 0: {
                this.content(((H0.o_2)object0), (((int)(((Number)object1).intValue()))));
                return Unit.INSTANCE;
            }
            default: {
                this.content(((H0.o_2)object0), (((int)(((Number)object1).intValue()))));
                return Unit.INSTANCE;
            }
        }
    }

    public final void content(H0.o_2 composer, int changed) {
        // empty is the sentinel compared with composerImpl.T(). A match means nothing has been
        // stored yet, so a new callback is built instead of reusing the stored one.
        I8.f_2 empty = H0.n_2.a;
        int variant = this.variant;
        H0.l0_2 state = this.valueState;
        switch (variant) {
            case 0: {
                // Skip recomposition when the inputs are unchanged
                if ((changed & 3) == 2) {
                    H0.s_2 skipComposer = (H0.s_2) composer;
                    if (skipComposer.I()) {
                        skipComposer.Y();
                        return;
                    }
                }
                // Execution reaches this point when changed's low two bits are not 2 (changed = 1
                // gives 1), or when they are 2 (changed = 6 gives 2) but skipComposer.I() returns
                // false.
                String value = (String) state.getValue();
                u0.e_2 shape = Dimens.shape;
                float size = LabelMetrics.size;
                float spacing = Dimens.spacing;
                H0.s_2 composerImpl = (H0.s_2) composer;
                composerImpl.e0(502349449);
                // Reuse the remembered callback, creating it on first composition
                Object remembered = composerImpl.T();
                // The callback is built from the same state whose value is shown above, and it is
                // reused whenever T() returns something other than empty.
                Function1 onValueChange = (Function1) (remembered == empty ? StateLambdas.valueSetter(state, 1, composerImpl) : remembered);
                composerImpl.s(false);
                // Apart from value, onValueChange, size, shape, spacing and composerImpl, every
                // argument here is null, zero or false.
                TextFieldUtils.TextField(null, null, null, value, 0L, onValueChange, 0, size, 0.0F, false, false, 0, null, null, false,
                        false, shape, 0L, null, null, null, spacing, null, null, 0L, null, null, null, null, null, null, composerImpl,
                        12779520, 1572864, 48, 0, 2145320791);
                return;
            }
            default: {
                // Skip recomposition when the inputs are unchanged
                if ((changed & 3) == 2) {
                    H0.s_2 skipComposer = (H0.s_2) composer;
                    if (skipComposer.I()) {
                        skipComposer.Y();
                        return;
                    }
                }
                T0.r_2 paddedModifier = androidx.compose.foundation.layout.a_2.v(T0.o_2.b, Dimens.padding);
                H0.s_2 composerImpl = (H0.s_2) composer;
                composerImpl.e0(-42846306);
                // Reuse the remembered callback, creating it on first composition
                Object remembered = composerImpl.T();
                // As in variant 0, a new action is built from the same state only when T() returns
                // empty; otherwise the stored one is cast and reused.
                Function0 onClick = (Function0) (remembered == empty ? ThemeLambdas.stateAction(state, 22, composerImpl) : remembered);
                composerImpl.s(false);
                T0.r_2 clickableModifier = androidx.compose.foundation.a_2.l(paddedModifier, false, onClick, 7);
                String label = dc.b_2.H(2131886262, composerImpl);
                // getClass() throws NullPointerException if colors returns null; the colour
                // actually used is the AppColors.accent field.
                AppTheme.colors(composerImpl).getClass();
                app.channel2.U3_2.b(label, clickableModifier, AppColors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        AppTheme.typography(composerImpl).actionText, composerImpl, 0, 0, 65528);
                return;
            }
        }
    }
}
