/*
 * Holds the twelve values captured for one progressBar call and replays that call when invoked
 * with a composer and an Integer, returning Unit.
 */
package app.content2;

import H0.o_2;
import H0.t_2;
import T0.r_2;
import app.ui.util2.AccountSetupWizardKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final r_2 content;
    public final int index;
    public final Dimensions alignment;
    public final OwnerHolder direction;
    public final boolean enabled;
    public final float minWidth;
    public final float maxWidth;
    public final float minHeight;
    public final float maxHeight;
    public final long color;
    /**
     * Forwarded to progressBar with bit 0 forced on; see the call in invoke.
     */
    public final int flags;
    public final int count;

    public ContentLambda(r_2 modifier2, int i, Dimensions dimensions, OwnerHolder ownerHolder, boolean z, float f, float f2, float f3, float f4, long j, int i2, int i3) {
        this.content = modifier2;
        this.index = i;
        this.alignment = dimensions;
        this.direction = ownerHolder;
        this.enabled = z;
        this.minWidth = f;
        this.maxWidth = f2;
        this.minHeight = f3;
        this.maxHeight = f4;
        this.color = j;
        this.flags = i2;
        this.count = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed and otherwise ignored. flags goes to t_2.s with its
        // lowest bit set, so flags 6 passes 7 and flags 7 stays 7, while count passes through
        // unchanged.
        AccountSetupWizardKt.progressBar(this.content, this.index, this.alignment, this.direction, this.enabled, this.minWidth, this.maxWidth, this.minHeight, this.maxHeight, this.color, composer, t_2.s(this.flags | 1), this.count);
        return Unit.INSTANCE;
    }
}
