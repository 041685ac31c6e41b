/*
 * Holds the key function, the content-type function and the content lambda for one list item.
 * itemContent is declared as a Function4, so the P0.m_2 passed in must be one.
 */
package app.ui.lazy2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ItemKeyType implements q0.B_2 {
    public final Function1 key;
    public final Function1 type;
    public final Function4 itemContent;

    public ItemKeyType(Function1 key, Function1 type, P0.m_2 itemContent) {
        this.key = key;
        this.type = type;
        this.itemContent = itemContent;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }

    @Override
    public final Function1 getType() {
        return this.type;
    }
}
