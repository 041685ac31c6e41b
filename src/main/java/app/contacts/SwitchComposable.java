/*
 * Replays one of two ContactSections calls with a captured label, state object,
 * SharableContactFields and content lambda. Kind 0 calls phoneSection and any other kind calls
 * emailSection.
 */
package app.contacts;

import H0.o_2;
import H0.t_2;

import contacts.share.SharableContactFields;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchComposable implements Function2 {
    public final int kind;
    public final String label;
    public final Object state;
    public final SharableContactFields colors;
    public final Function2 content;
    public final int changedFlags;

    /**
     * The fifth argument is the flags word and the sixth selects the section.
     */
    public SwitchComposable(String str, Object obj, SharableContactFields colors, Function2 function2, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.state = obj;
        this.colors = colors;
        this.content = function2;
        this.changedFlags = i;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int code = this.kind;
        int changedFlags = this.changedFlags;
        switch (code) {
            case 0:
                o_2 composer = (o_2) obj;
                ((Integer) obj2).intValue();
                // Both branches set the lowest bit of the stored flags before t_2.s, so 2 becomes
                // 3, and ignore the invoked integer.
                int updatedFlags = t_2.s(changedFlags | 1);
                ContactSections.phoneSection(this.label, this.state, this.colors, this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                o_2 composer2 = (o_2) obj;
                ((Integer) obj2).intValue();
                int updatedFlags2 = t_2.s(changedFlags | 1);
                ContactSections.emailSection(this.label, this.state, this.colors, this.content, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
