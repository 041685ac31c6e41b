/*
 * Captures the four booleans, the four no-argument callbacks and the change flags of one
 * showActionIcons call, so that the same call can be repeated later with a new composer. Each
 * invoke ignores the incoming change value apart from its type check and rebuilds the flags from
 * the captured ones.
 */
package app.ui.loopInfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanActionLambda implements Function2 {
    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final boolean fourth;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final int changedFlags;

    public BooleanActionLambda(boolean first, boolean second, boolean third, boolean fourth, Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth, int changedFlags) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORing in bit 0 before updateChangedFlags makes the repeated call run as forced; stored
        // flags of 6 become 7 before updateChangedFlags is applied.
        LoopInfoComposablesKt.showActionIcons(this.first, this.second, this.third, this.fourth, this.onFirst, this.onSecond, this.onThird, this.onFourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
