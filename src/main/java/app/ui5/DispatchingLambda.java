/*
 * Replays one of four tab label calls chosen by kind, passing the stored modifier, duration,
 * count, enabled state and flags along with the Composer it is invoked with. The first constructor
 * fixes kind at 0; the second takes kind from its caller.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import app.tabs.TabLabelOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchingLambda implements Function2 {
    public final int kind;
    public final int count;
    public final boolean enabled;
    public final int flags;
    public final long durationMillis;
    public final T0.r_2 modifier;

    public DispatchingLambda(T0.r_2 modifier, long durationMillis, int count, boolean enabled, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.durationMillis = durationMillis;
        this.count = count;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Kind 0 calls ChatTabsKt.TabLabel and ORs bit 1 into flags. Kinds 1 and 2 call
        // labelVariantE and labelVariantD, and every other kind calls labelVariantA; these three
        // OR bit 1 into count instead and forward flags unchanged. So kind 5 with count 4 calls
        // labelVariantA with H0.t_2.s(5).
        int kind = this.kind;
        int count = this.count;
        switch (kind) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                ChatTabsKt.TabLabel(this.count, H0.t_2.s(this.flags | 1), this.durationMillis, currentComposer, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                TabLabelOptions.labelVariantE(H0.t_2.s(count | 1), this.flags, this.durationMillis, currentComposer, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                TabLabelOptions.labelVariantD(H0.t_2.s(count | 1), this.flags, this.durationMillis, currentComposer, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
            default: {
                Composer currentComposer = (Composer) composer;
                ((Number) changed).intValue();
                TabLabelOptions.labelVariantA(H0.t_2.s(count | 1), this.flags, this.durationMillis, currentComposer, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
        }
    }
    /**
     * The argument order differs from the first constructor: enabled comes before durationMillis,
     * and kind is last.
     */
    public DispatchingLambda(T0.r_2 modifier, boolean enabled, long durationMillis, int count, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.enabled = enabled;
        this.durationMillis = durationMillis;
        this.count = count;
        this.flags = flags;
    }
}
