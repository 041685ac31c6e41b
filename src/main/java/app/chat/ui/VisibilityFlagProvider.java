/*
 * Computes a boxed visibility flag: shown when not hidden and count is positive, or always when
 * forceShow is set.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function0;

public final class VisibilityFlagProvider implements Function0 {
    public final boolean hidden;
    public final int count;
    public final boolean forceShow;

    public VisibilityFlagProvider(int count, boolean hidden, boolean forceShow) {
        this.hidden = hidden;
        this.count = count;
        this.forceShow = forceShow;
    }

    @Override
    public Object invoke() {
        // For example hidden=false with count=0 gives false, but forceShow=true still returns
        // true.
        boolean visible = !hidden && count > 0;
        return visible || forceShow;
    }
}
