/*
 * Lazily builds a key collection: id 0 joins the keys of tables.firstTable with
 * source.firstExtraKeys, and any other id joins secondTable's keys with secondExtraKeys.
 */
package config;

import collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

public final class LazyKeySet implements Function0 {
    public final int $id$;
    public final KeyTables tables;
    public final KeySource source;

    public LazyKeySet(KeyTables tables, KeySource source, int id) {
        this.$id$ = id;
        this.tables = tables;
        this.source = source;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.$id$;
        KeySource source = this.source;
        KeyTables tables = this.tables;
        switch(id) {
            case 0: {
                // A new collection is built on each call to invoke, because this class caches
                // nothing.
                return CollectionsKt.plus(tables.firstTable.keySet(), ((Iterable)source.firstExtraKeys()));
            }
            default: {
                return CollectionsKt.plus(tables.secondTable.keySet(), ((Iterable)source.secondExtraKeys()));
            }
        }
    }
}
