/*
 * Collects lazy-list items into a q0.f0_2 builder. The Function1 given to the constructor is run
 * on this object, and each of its calls to addKeyedItem or addIndexedItem appends one ItemKeyType,
 * which is read back through g0.
 */
package app.ui.lazy2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import q0.f0_2;

public final class LazyListBuilder extends z.d_2 implements LazyListBuilder2 {
    public ArrayList items;
    public final f0_2 itemsBuilder = new f0_2();

    public LazyListBuilder(Function1 builder) {
        // Field initialisers run before this body, so itemsBuilder already exists when the builder
        // lambda adds items.
        builder.invoke(this);
    }

    public final void addKeyedItem(Object key, Object contentType, P0.m_2 content) {
        h0.i_2 key2 = key != null ? new h0.i_2(key, 1) : null;
        h0.i_2 contentType2 = new h0.i_2(contentType, 2);
        Dimensions wrappedContent = new Dimensions(content, 0);
        Object obj = P0.n_2.a;
        P0.m_2 content2 = new P0.m_2(-1010194746, wrappedContent, true);
        ItemKeyType item = new ItemKeyType(key2, contentType2, content2);
        itemsBuilder.a(1, item);
    }

    public final void addIndexedItem(int index, Function1 key, Function1 contentType, P0.m_2 content) {
        ItemKeyType item = new ItemKeyType(key, contentType, content);
        itemsBuilder.a(index, item);
    }

    @Override
    public final f0_2 g0() {
        return this.itemsBuilder;
    }
}
