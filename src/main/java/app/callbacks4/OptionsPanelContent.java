/*
 * Captures the arguments of one MessageKinds.OptionsPanel call so it can be replayed later with a
 * supplied composer. invoke sets the lowest bit of the stored changedFlags, passes the result
 * through t_2.s, and forwards otherFlags unchanged.
 */
package app.callbacks4;

import H0.o_2;
import H0.t_2;

import app.panels.MessageKinds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionsPanelContent implements Function2 {
    public final boolean isChecked;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final boolean isError;
    public final Function1 onValueChange;
    public final Function0 onFocus;
    public final Function0 onBlur;
    public final int changedFlags;
    public final int otherFlags;

    public OptionsPanelContent(boolean z, boolean z2, boolean z3, boolean z4, Function1 function1, Function0 function0, Function0 function02, int i, int i2) {
        this.isChecked = z;
        this.isEnabled = z2;
        this.isVisible = z3;
        this.isError = z4;
        this.onValueChange = function1;
        this.onFocus = function0;
        this.onBlur = function02;
        this.changedFlags = i;
        this.otherFlags = i2;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // The received integer is unboxed but not used, so the flags always come from construction
        // time. For example, changedFlags 4 becomes 5 before t_2.s.
        int updatedFlags = t_2.s(this.changedFlags | 1);
        MessageKinds.OptionsPanel(this.isChecked, this.isEnabled, this.isVisible, this.isError, this.onValueChange, this.onFocus, this.onBlur, composer, updatedFlags, this.otherFlags);
        return Unit.INSTANCE;
    }
}
