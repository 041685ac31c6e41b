/*
 * Captures the arguments of one MessageKinds.Panel call and replays them when invoked with a
 * composer. The field named padding is the flags word that gets its lowest bit set and passes
 * through t_2.s, while extraPadding goes unchanged as the last argument.
 */
package app.callbacks4;

import H0.o_2;
import H0.t_2;

import T0.r_2;

import app.panels.MessageKinds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PanelContent implements Function2 {
    public final r_2 modifier;
    public final int width;
    public final int height;
    public final float elevation;
    public final Function0 onClick;
    public final int padding;
    public final int extraPadding;

    public PanelContent(r_2 modifier2, int i, int i2, float f, Function0 function0, int i3, int i4) {
        this.modifier = modifier2;
        this.width = i;
        this.height = i2;
        this.elevation = f;
        this.onClick = function0;
        this.padding = i3;
        this.extraPadding = i4;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // The second argument is only unboxed and its value is discarded; for example, padding 2
        // becomes 3 here.
        int updatedFlags = t_2.s(this.padding | 1);
        MessageKinds.Panel(this.modifier, this.width, this.height, this.elevation, this.onClick, composer, updatedFlags, this.extraPadding);
        return Unit.INSTANCE;
    }
}
