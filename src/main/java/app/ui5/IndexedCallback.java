/*
 * A zero-argument callback that reports a fixed index to a captured one-argument function, so a
 * list row can bind its position into a click handler. Every kind ends in the same call with the
 * boxed index and returns Unit, dropping whatever the callback returns.
 */
package app.ui5;

import app.functional.Modifier2;
import app.media.pager.MediaPagerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function0 {

    public final int kind;

    public final Function1 callback;

    public final int index;

    /**
     * The argument order differs from the field order: index comes first, kind second and callback
     * last. ItemListContent passes its loop position, 0 and onSelect.
     */
    public IndexedCallback(int index, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For index 3 the callback receives Integer 3. A null callback would throw
                // NullPointerException here, since no branch checks it.
                this.callback.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            case 4:
                Modifier2 defaultModifier = MediaPagerKt.defaultItemModifier;
                this.callback.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
        }
    }
}
