/*
 * Lets a contact line be drawn again with the same arguments. The constructor stores every
 * argument of ContactInfoKt.ContactLine, and invoke, given a Composer and a boxed Integer, repeats
 * that call with the stored values. The incoming Integer is only unboxed and its value is dropped,
 * so the flags passed on come from the stored $$changed.
 */
package app.contact;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import ui.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContactFieldUpdater implements Function2 {
    public final String $label;
    public final String $value;
    public final Painter $style;
    public final int $$changed;
    public final int $$default;
    public final long $color1;
    public final int $iconRes;
    public final long $font1;
    public final Function0 $action;

    public ContactFieldUpdater(String label, String value, int iconRes, long color1, Painter style, long font1, Function0<Unit> action, int changed, int defaults) {
        this.$label = label;
        this.$value = value;
        this.$iconRes = iconRes;
        this.$color1 = color1;
        this.$style = style;
        this.$font1 = font1;
        this.$action = action;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 of $$changed is forced on before it goes through ComposeUtils.updateChangedFlags,
        // while $$default reaches ContactLine as stored; a stored 6 becomes 7.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$$changed | 1);
        ContactInfoKt.ContactLine(this.$label, this.$value, this.$iconRes, this.$color1, this.$style, this.$font1, this.$action, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
