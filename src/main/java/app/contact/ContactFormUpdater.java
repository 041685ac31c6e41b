/*
 * Stores the arguments of ContactInfoKt.ContactDetails, including a Function2 action, and repeats
 * that call when invoked with a Composer and a boxed Integer. The Integer is unboxed only as a
 * type check. The flags come from the stored $$changed, with bit 0 set, after it passes through
 * ComposeUtils.updateChangedFlags.
 */
package app.contact;

import app.functional.Modifier2;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import ui.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContactFormUpdater implements Function2 {
    public final Modifier2 $field;
    public final String $hint;
    public final String $label;
    public final Painter $style;
    public final String $value;
    public final int $$changed;
    public final int $$default;
    public final long $font1;
    public final Painter $errorStyle;
    public final String $error;
    public final Painter $labelStyle;
    public final Function2 $action;

    /**
     * font1 is the ninth parameter, after labelStyle, and it is stored in $font1; ContactDetails
     * receives it in that same ninth position.
     */
    public ContactFormUpdater(Modifier2 field, String label, String value, Painter style, String hint, Painter errorStyle, String error, Painter labelStyle, long font1, Function2 action, int changed, int defaults) {
        this.$field = field;
        this.$label = label;
        this.$value = value;
        this.$font1 = font1;
        this.$style = style;
        this.$hint = hint;
        this.$errorStyle = errorStyle;
        this.$error = error;
        this.$labelStyle = labelStyle;
        this.$action = action;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only $$changed goes through updateChangedFlags; $$default is forwarded unchanged as the
        // last argument.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$$changed | 1);
        ContactInfoKt.ContactDetails(this.$field, this.$label, this.$value, this.$style, this.$hint, this.$errorStyle, this.$error, this.$labelStyle, this.$font1, this.$action, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
