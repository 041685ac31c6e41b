package app.swipe2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Lambda-ClassTemplate fuer SectionTitle. **/
public final class TripleIntLambda implements Function2 {
    public final int index;
    public final int count;
    public final int changed;

    public TripleIntLambda(int index, int count, int changed) {
        this.index = index;
        this.count = count;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // SectionTitle takes the composer third and the flags last. index and count are both int,
        // so swapping them still compiles.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SectionTitleKt.SectionTitle(this.index, this.count, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
