/*
 * Packs a modifier and two ints into a two-argument function. When it is given a composer, it
 * calls one of nine composable functions, chosen by variant. Each branch passes the same four
 * things: the modifier, the composer, the stored changed value with its lowest bit set and run
 * through H0.t_2.s, and the stored defaults as they are.
 */
package app.chat.ui2;

import app.agenda.ui.AgendaComposablesKt;

import app.compose.InviteContactsContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.swipe2.TaskListUiKt;

public final class ComponentDispatchLambda2 implements Function2 {
    /**
     * Selects the target call. Values 0 to 7 have their own cases, and any other value, negatives
     * included, falls to TaskListUiKt.EmptyState.
     */
    public final int variant;
    public final T0.r_2 modifier;
    public final int changed;
    public final int defaults;

    public ComponentDispatchLambda2(T0.r_2 modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int i2 = this.defaults;
        T0.r_2 modifier = this.modifier;
        int i3 = this.changed;
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // i3 | 1 turns bit 0 on and keeps every other bit, so a changed of 4 becomes 5,
                // while 5 stays 5.
                MessageUiKt.ActionIcon(modifier, composer, H0.t_2.s(i3 | 1), i2);
                return Unit.INSTANCE;
            case 1:
                MessageUiKt.ErrorStateLabel(modifier, composer, H0.t_2.s(i3 | 1), i2);
                return Unit.INSTANCE;
            case 2:
                MessageUiKt.MessageStatusLabel(modifier, composer, H0.t_2.s(i3 | 1), i2);
                return Unit.INSTANCE;
            case 3:
                MessageUiKt.DefaultIcon(modifier, composer, H0.t_2.s(i3 | 1), i2);
                return Unit.INSTANCE;
            case 4:
                com.bumptech.glide.f_2.e(modifier, composer, H0.t_2.s(i3 | 1), i2);
                return Unit.INSTANCE;
            case 5:
                com.bumptech.glide.e_2.o(modifier, composer, H0.t_2.s(i3 | 1), i2);
                return Unit.INSTANCE;
            case 6:
                AgendaComposablesKt.showColorBar(modifier, composer, H0.t_2.s(i3 | 1), i2);
                return Unit.INSTANCE;
            case 7:
                InviteContactsContent.InviteIcon(modifier, composer, H0.t_2.s(i3 | 1), i2);
                return Unit.INSTANCE;
            default:
                TaskListUiKt.EmptyState(modifier, composer, H0.t_2.s(i3 | 1), i2);
                return Unit.INSTANCE;
        }

    }
}
