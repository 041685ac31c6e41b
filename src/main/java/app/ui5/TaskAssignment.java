/*
 * Replays one of two navigation composables from stored arguments. Each constructor fixes the
 * kind, and the kind decides both how owner is cast in invoke and which function receives the
 * values. Kind 0 passes a Factory to NavigationBarKt.BottomNavBar, and kind 1 passes a Function2
 * to f_2.b.
 */
package app.ui5;

import app.navigation.Factory;
import app.nav.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class TaskAssignment implements Function2 {
    /**
     * Only ever 0 or 1, since each constructor sets it to a constant.
     */
    public final int kind;
    /**
     * Holds a Factory when kind is 0 and a Function2 when kind is 1. invoke casts on that basis,
     * so the pairing set by the constructors must be kept.
     */
    public final Object owner;
    public final NavController state;
    public final boolean enabled;
    public final int flagsA;
    public final int flagsB;
    public final boolean selected;
    public final Function1 callback;
    public final int changedBits;

    /**
     * Sets kind 0, with the Factory owner as the first argument.
     */
    public TaskAssignment(Factory owner, NavController state, boolean enabled, int flagsA, int flagsB, boolean selected, Function1 callback, int changedBits) {
        kind = 0;
        this.owner = owner;
        this.state = state;
        this.enabled = enabled;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.selected = selected;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    /**
     * Sets kind 1. Here flagsA comes before enabled, and the Function2 owner comes after the
     * callback.
     */
    public TaskAssignment(NavController state, int flagsA, boolean enabled, int flagsB, boolean selected, Function1 callback, Function2 owner, int changedBits) {
        kind = 1;
        this.state = state;
        this.flagsA = flagsA;
        this.enabled = enabled;
        this.flagsB = flagsB;
        this.selected = selected;
        this.callback = callback;
        this.owner = owner;
        this.changedBits = changedBits;
    }

    // Restarts the composable this lambda was created for, with the forced-recompose bit set.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changedBits = this.changedBits;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                Factory factory = (Factory) owner;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int s = ComposeUtils.updateChangedFlags(changedBits | 0x1);
                int flagsA = this.flagsA;
                int flagsB = this.flagsB;
                // Kind 0 order: factory, state, enabled, flagsA, flagsB, selected, callback, then
                // the composer and mask.
                NavigationBarKt.BottomNavBar(factory, state, this.enabled, flagsA, flagsB, selected, callback, composer, s);
                return Unit.INSTANCE;
            }
            default: {
                Function2 function = (Function2) owner;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int s = ComposeUtils.updateChangedFlags(changedBits | 0x1);
                boolean enabled = this.enabled;
                int flagsB = this.flagsB;
                // Kind 1 order puts flagsA before enabled and the Function2 last among the values.
                com.bumptech.glide.f_2.b(state, this.flagsA, enabled, flagsB, selected, callback, function, composer, s);
                return Unit.INSTANCE;
            }
        }
    }
}
