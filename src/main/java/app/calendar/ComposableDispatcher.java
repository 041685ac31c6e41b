/*
 * Wraps a callback, a boolean and a flag word into a two-argument function, and when it is invoked
 * with a Composer it calls one of five composable functions chosen by mode. Each target gets the
 * same arguments: the recalculated flags, the composer, the callback and the boolean. The first
 * constructor fixes mode at 3, so that instance always reaches
 * TemplateDetailScreenKt.AddItemSection; the second constructor lets the caller pick the mode.
 */
package app.calendar;

import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import app.compose3.TemplateDetailScreenKt;

import ui.DatePickerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {

    public final int mode;
    public final Function0 content;
    public final boolean enabled;
    public final int flags;

    public ComposableDispatcher(int flags, Function0 content, boolean enabled) {
        this.mode = 3;
        this.content = content;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * Any mode outside 0 to 3 falls to the default branch, DatePickerComposables.ClearButton, so
     * modes 4 and 7 behave the same.
     */
    public ComposableDispatcher(boolean enabled, Function0 content, int flags, int mode) {
        this.mode = mode;
        this.content = content;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
public final Object invoke(Object p0, Object p1) {
    int flags = this.flags;
    boolean enabled = this.enabled;
    Function0 content = this.content;
    int magnitude = this.mode;
    // Only p0 is read, and it must be a Composer; p1 is ignored.
    Composer composer = (Composer) p0;
    // Bit 0 is forced on before the word goes through updateChangedFlags, so flags 0 and flags 1
    // both pass 1 in.
    int chakra = ComposeUtils.updateChangedFlags(flags | 1);
    switch (magnitude) {

        case 0: {
            d_2.C(chakra, composer, (Function0) content, enabled);
            return Unit.INSTANCE;
        }

        case 1: {
            d_2.b(chakra, composer, (Function0) content, enabled);
            return Unit.INSTANCE;
        }

        case 2: {
            e_2.c(chakra, composer, (Function0) content, enabled);
            return Unit.INSTANCE;
        }

        case 3: {
            TemplateDetailScreenKt.AddItemSection(chakra, composer, (Function0) content, enabled);
            return Unit.INSTANCE;
        }

        default: {
            DatePickerComposables.ClearButton(chakra, composer, (Function0) content, enabled);
            return Unit.INSTANCE;
        }
    }
}
}
