/*
 * Wraps one of two composables, chosen by which constructor built it. The (modifier, String,
 * boolean) constructor sets mode 1 for ReactionsUi.SectionTitle, and the (modifier, boolean,
 * String) constructor sets mode 0 for TextWithIcon.
 */
package app.swipe2;

import app.sheet.ReactionsUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Lambda-ClassTemplate fuer 2 Composable-Methoden je nach `mode`. **/
public final class DualModeLambda implements Function2 {
    /**
     * Only 0 or 1 is ever stored; invoke treats anything other than 0 as SectionTitle.
     */
    public final int mode;
    public final T0.r_2 modifier;
    public final String actionType;
    public final boolean filled;
    public final int changed;
    public final int defaults;

    public DualModeLambda(T0.r_2 modifier, String actionType, boolean filled, int changed, int defaults) {
        this.mode = 1;
        this.modifier = modifier;
        this.actionType = actionType;
        this.filled = filled;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Parameter order alone tells this constructor from the other, so swapping the String and
     * boolean arguments at a call site selects the other composable.
     */
    public DualModeLambda(T0.r_2 modifier, boolean filled, String actionType, int changed, int defaults) {
        this.mode = 0;
        this.modifier = modifier;
        this.filled = filled;
        this.actionType = actionType;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                H0.o_2 composer = (H0.o_2) obj;
                ((Integer) obj2).intValue();
                TaskComposablesKt.TextWithIcon(H0.t_2.s(this.changed | 1), this.defaults, composer, this.modifier, this.actionType, this.filled);
                return Unit.INSTANCE;
            }
            default: {
                H0.o_2 composer = (H0.o_2) obj;
                ((Integer) obj2).intValue();
                // Both branches pass the same argument order, with the flag mask first and the
                // composer third.
                ReactionsUi.SectionTitle(H0.t_2.s(this.changed | 1), this.defaults, composer, this.modifier, this.actionType, this.filled);
                return Unit.INSTANCE;
            }
        }
    }
}
