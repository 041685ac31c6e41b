/*
 * Replays a ContactsComposablesKt.UsersSection call with captured lists, a ChannelSettings, a map,
 * a LooperNameMap and a content lambda. Both the kind 0 branch and the default branch make the
 * same call with the same arguments. In each, the stored flags get their lowest bit set and pass
 * through t_2.s.
 */
package app.contacts;

import java.util.List;
import java.util.Map;

import H0.o_2;
import H0.t_2;

import app.collections.ChannelSettings;
import app.collections.LooperNameMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListComposable implements Function2 {
    public final int kind;
    public final List items;
    public final List keys;
    public final ChannelSettings shapes;
    public final Map values;
    public final LooperNameMap colors;
    public final Function2 content;
    public final int changedFlags;

    /**
     * The seventh parameter is the flags word and the eighth is the kind, so callers pass flags
     * before kind.
     */
    public ListComposable(List<String> list, List list2, ChannelSettings shapes, Map map, LooperNameMap colors, Function2 function2, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.keys = list2;
        this.shapes = shapes;
        this.values = map;
        this.colors = colors;
        this.content = function2;
        this.changedFlags = i;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int code = this.kind;
        int changedFlags = this.changedFlags;
        switch (code) {
            case 0:
                o_2 composer = (o_2) obj;
                ((Integer) obj2).intValue();
                // For example, stored flags 4 become 5 before t_2.s; the integer passed to invoke
                // is unboxed and dropped.
                int updatedFlags = t_2.s(changedFlags | 1);
                ChannelSettings shapes = this.shapes;
                Map values = this.values;
                ContactsComposablesKt.UsersSection(this.items, this.keys, shapes, values, this.colors, this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                o_2 composer2 = (o_2) obj;
                ((Integer) obj2).intValue();
                int updatedFlags2 = t_2.s(changedFlags | 1);
                ChannelSettings shapes2 = this.shapes;
                Map values2 = this.values;
                ContactsComposablesKt.UsersSection(this.items, this.keys, shapes2, values2, this.colors, this.content, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
