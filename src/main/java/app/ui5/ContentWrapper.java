/*
 * Captures every argument of ChatTabsKt.ChatTabRow so the call can be replayed later as a
 * two-argument function that receives only the composer.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlags;
import runtime.ComposeContext;

import app.functional.Modifier2;

public final class ContentWrapper implements Function2 {
    public final int changed;
    public final long color;
    public final long contentColor;
    public final Function2 content;
    public final int defaultBits;
    public final Modifier2 modifier;
    public final int variant;
    public final float alpha;

    public ContentWrapper(int variant, Modifier2 modifier, long color, long contentColor, float alpha, Function2 content, int changed, int defaultBits) {
        this.variant = variant;
        this.modifier = modifier;
        this.color = color;
        this.contentColor = contentColor;
        this.alpha = alpha;
        this.content = content;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).intValue();
        // The int argument of invoke is read but unused. The stored change mask gets its lowest
        // bit set before ChangedFlags.update, e.g. a mask of 4 goes in as 5, and defaultBits
        // passes through untouched.
        int changed1 = ChangedFlags.update(this.changed | 1);
        ChatTabsKt.ChatTabRow(this.variant, this.modifier, this.color, this.contentColor, this.alpha, this.content, composer, changed1, this.defaultBits);
        return Unit.INSTANCE;
    }
}
