/*
 * Returns the captured value unchanged on every call. The kind only decides whether
 * LibraryComposablesKt.itemWidth is read first, which happens for any kind other than 0.
 */
package app.chat.ui2;

import app.library.ui.LibraryComposablesKt;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public ValueSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                float f = LibraryComposablesKt.itemWidth;
                return this.value;
        }
    }
}
