/*
 * Captures the arguments of a MembersList call (item list, name map and two callbacks) and replays
 * it through a Composer when invoked. The variant field selects a switch branch, but both branches
 * make the same call with the same arguments, so every variant value behaves alike.
 */
package app.chat.input;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import collections.NameMap;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class CompositionLambda implements Function2 {
    // Selects which call this instance performs.
    public final int variant;
    public final List items;
    public final NameMap names;
    public final int changed;
    public final Function1 firstCallback;
    public final Function1 secondCallback;

    /**
     * The parameter order differs from the field order. The mask comes fifth and the variant last,
     * so (list, map, f1, f2, 2, 0) stores changed 2 and variant 0.
     */
    public CompositionLambda(List list, NameMap nameMap, Function1 function1, Function1 function12, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.names = nameMap;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming int is discarded. Bit 0 of the stored mask is set before
                // updateChangedFlags, e.g. 2 is sent as 3.
                int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                MembersPanel.MembersList(this.items, this.names, this.firstCallback, this.secondCallback, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags2 = ComposeUtils.updateChangedFlags(this.changed | 1);
                MembersPanel.MembersList(this.items, this.names, this.firstCallback, this.secondCallback, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
