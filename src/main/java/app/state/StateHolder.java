/*
 * Holds one shared EMPTY CacheStatus built from five calls to CategoryComponentsKt.empty(), one
 * per constructor argument.
 */
package app.state;

import app.util.collections.CategoryComponentsKt;

public abstract class StateHolder {
    public static final CacheStatus EMPTY = new CacheStatus(CategoryComponentsKt.empty(), CategoryComponentsKt.empty(), CategoryComponentsKt.empty(), CategoryComponentsKt.empty(), CategoryComponentsKt.empty());
}
