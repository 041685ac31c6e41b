/*
 * A two-argument function that, given a composer, calls ActionBannerKt.ActionButton with the
 * count, click callback and duration captured at construction, and then returns Unit.
 */
package app.chat.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class LoadingIndicatorLambda implements Function2 {
    public final int count;
    public final Function0 onClick;
    public final long durationMs;
    public final int changedBits;
    public final int defaultBits;

    public LoadingIndicatorLambda(int count, Function0 onClick, long durationMs, int changedBits, int defaultBits) {
        this.count = count;
        this.onClick = onClick;
        this.durationMs = durationMs;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The changed argument is read but does not shape the call. Instead, the stored
        // changedBits, with bit 0 forced on by or 1, go through updateChangedFlags, while
        // defaultBits pass unchanged. Example: changedBits 4 becomes updateChangedFlags(5).
        ActionBannerKt.ActionButton(this.count, ComposeUtils.updateChangedFlags(this.changedBits | 1), this.defaultBits, this.durationMs, (Composer) composer, this.onClick);
        return Unit.INSTANCE;
    }
}
