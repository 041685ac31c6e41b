/*
 * Repeats ContactInfoKt.IconInfoRow with a modifier, a name, two long values, a Painter and a
 * click action, all captured at construction. $$changed is forwarded with bit 0 set through
 * ComposeUtils.updateChangedFlags, and $$default is passed as stored.
 */
package app.contact;

import app.functional.Modifier2;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import ui.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContactTextUpdater implements Function2 {
    public final Modifier2 $modifier;
    public final String $name;
    public final Painter $style;
    public final int $$changed;
    public final int $$default;
    public final long $color;
    public final long $font;
    public final Function0 $action;

    public ContactTextUpdater(Modifier2 modifier, String name, long color, Painter style, long font, Function0<Unit> action, int changed, int defaults) {
        this.$modifier = modifier;
        this.$name = name;
        this.$color = color;
        this.$style = style;
        this.$font = font;
        this.$action = action;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both arguments are cast without checks. A first argument that is not a Composer, or a
        // second that is not an Integer, throws ClassCastException before IconInfoRow runs.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$$changed | 1);
        ContactInfoKt.IconInfoRow(this.$modifier, this.$name, this.$color, this.$style, this.$font, this.$action, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
