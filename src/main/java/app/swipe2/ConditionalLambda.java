/*
 * Takes a Y0.f_2 value, a composer and an int mask. Unless the skip branch runs Y, and only when
 * visible is true, it remembers a StateValueSource over state and passes it to SplitLayout as the
 * click action.
 */
package app.swipe2;

import app.callbacks3.StateValueSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** Lambda-ClassTemplate fuer SplitLayout. **/
public final class ConditionalLambda implements Function3 {
    public final boolean visible;
    public final boolean cancelled;
    public final H0.h0_2 state;

    public ConditionalLambda(boolean visible, boolean cancelled, H0.h0_2 state) {
        this.visible = visible;
        this.cancelled = cancelled;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long packedValue = ((Y0.f_2) obj).a;
        H0.o_2 composer = (H0.o_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // With the values 2 and 4 both clear, g on the packed value adds 4 when true and 2 when
        // false, so a mask of 0 becomes 4 or 2.
        if ((intValue & 6) == 0) {
            intValue |= ((H0.s_2) composer).g(packedValue) ? 4 : 2;
        }
        H0.s_2 skippingComposer;
        if ((intValue & 19) == 18 && (skippingComposer = (H0.s_2) composer).I()) {
            skippingComposer.Y();
        } else if (this.visible) {
            H0.s_2 composerImpl = (H0.s_2) composer;
            composerImpl.e0(-44767872);
            H0.h0_2 state = this.state;
            boolean changed = composerImpl.h(state);
            Object rememberedValue = composerImpl.T();
            // A new StateValueSource is built only when h reports state changed or T returns the
            // H0.n_2.a marker; otherwise the stored one is reused.
            if (changed || rememberedValue == H0.n_2.a) {
                rememberedValue = new StateValueSource(state, 9);
                composerImpl.o0(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composerImpl.s(false);
            // (intValue << 3) & 112 keeps only what lands in the values 16 to 64, so a mask of 18
            // becomes 144 and then 16.
            TaskListUiKt.SplitLayout((intValue << 3) & 112, packedValue, composerImpl, onClick, this.cancelled);
        }
        return Unit.INSTANCE;
    }
}
