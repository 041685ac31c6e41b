/*
 * Records the arguments of either a ButtonBarContent call (variant 0) or a MemberRow call (variant
 * 1) and replays it through a Composer. The two constructors share slots of different types: first
 * holds a FlowSource or a String, second a Function3 or a String, third a Function1 or a
 * BrushHolder, and function a Function1 or a Function0. invoke casts them by variant, so a slot is
 * read back as the type its constructor stored.
 */
package app.chat.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import base.FunctionType;
import buttons.ButtonBar;
import flow.FlowSource;
import app.galnevia.ui.MemberListKt;
import paint.BrushHolder;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class ToggleLambda implements Function2 {
    // Selects which call this instance performs.
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object first;
    public final String text;
    public final long time;
    public final Object second;
    public final Object third;
    public final FunctionType function;
    public final int changed;
    public final int defaults;

    /**
     * Variant 0: the flags, flow source, text and time keep their positions. The Function3 and the
     * two Function1 values fill second, third and function.
     */
    public ToggleLambda(boolean z, boolean z2, FlowSource flowSource, String str, long j, Function3 function3, Function1 function1, Function1 function12, int i, int i2) {
        this.variant = 0;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.first = flowSource;
        this.text = str;
        this.time = j;
        this.second = function3;
        this.third = function1;
        this.function = function12;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 of the stored mask is set before updateChangedFlags. defaults is passed as
                // stored.
                int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                boolean z = this.firstFlag;
                boolean z2 = this.secondFlag;
                ButtonBar.ButtonBarContent(z, z2, (FlowSource) this.first, this.text, this.time, (Function3) this.second, (Function1) this.third, (Function1) this.function, composer, flags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Variant 1 lands here. text goes first, then first and second as strings, so
                // MemberRow receives the three strings in constructor order.
                MemberListKt.MemberRow(this.text, (String) this.first, (String) this.second, (BrushHolder) this.third, this.firstFlag, this.secondFlag, this.time, (Function0) this.function, composer2, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
    /**
     * Variant 1: the first string goes to text and the next two go to first and second. The mask i
     * and defaults i2 are stored as in variant 0.
     */
    public ToggleLambda(String str, String str2, String str3, BrushHolder brushHolder, boolean z, boolean z2, long j, Function0<Unit> function0, int i, int i2) {
        this.variant = 1;
        this.text = str;
        this.first = str2;
        this.second = str3;
        this.third = brushHolder;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.time = j;
        this.function = function0;
        this.changed = i;
        this.defaults = i2;
    }
}
