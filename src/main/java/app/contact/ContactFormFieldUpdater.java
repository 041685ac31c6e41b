/*
 * Holds all sixteen constructor arguments so that ContactRow.ContactFormField can be run again.
 * invoke casts its first argument to Composer, unboxes the second as an Integer without using it,
 * and calls ContactFormField with the stored values in constructor order.
 */
package app.contact;

import app.functional.FieldState;
import app.functional.Modifier2;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import ui.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContactFormFieldUpdater implements Function2 {
    public final Modifier2 $field;
    public final String $hint;
    public final String $label;
    public final FieldState $state;
    public final Painter $style;
    public final String $value;
    public final int $$changed;
    public final int $$default;
    public final int $$default1;
    public final String $placeholder;
    public final String $error;
    public final long $color;
    public final Painter $errorStyle;
    public final Function0 $action;
    public final Function1 $onChange;
    public final Function0 $onClick;

    public ContactFormFieldUpdater(Modifier2 field, FieldState state, String label, String value, String hint, String placeholder, String error, Painter style, long color, Painter errorStyle, Function0<Unit> action, Function1<? super String, Unit> onChange, Function0<Unit> onClick, int changed, int defaults, int defaults1) {
        this.$field = field;
        this.$state = state;
        this.$label = label;
        this.$value = value;
        this.$hint = hint;
        this.$placeholder = placeholder;
        this.$error = error;
        this.$style = style;
        this.$color = color;
        this.$errorStyle = errorStyle;
        this.$action = action;
        this.$onChange = onChange;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
        this.$$default1 = defaults1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Two flag words go through ComposeUtils.updateChangedFlags: $$changed with bit 0 forced
        // on, and $$default as stored; for a $$changed of 6 the first call receives 7.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$$changed | 1);
        // Only $$default is transformed here, while $$default1 reaches ContactFormField exactly as
        // it was stored.
        int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.$$default);
        // The Composer goes in after onClick and just before the three flag words, which follows
        // the callee's parameter order.
        ContactRow.ContactFormField(this.$field, this.$state, this.$label, this.$value, this.$hint, this.$placeholder, this.$error, this.$style, this.$color, this.$errorStyle, this.$action, this.$onChange, this.$onClick, composer, updateChangedFlags, updateChangedFlags2, this.$$default1);
        return Unit.INSTANCE;
    }
}
