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
        H0.o_2 composer = (H0.o_2) obj;
        ((Integer) obj2).intValue();
        // SectionTitle takes the flags third and composer last. index and count are both int, so
        // swapping them still compiles.
        int changedFlags = H0.t_2.s(this.changed | 1);
        SectionTitle.SectionTitle(this.index, this.count, changedFlags, composer);
        return Unit.INSTANCE;
    }
}
