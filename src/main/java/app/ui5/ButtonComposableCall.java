/*
 * Holds the arguments of one of two rendering calls and replays them when invoked with a composer
 * and an Integer. The variant picks the target: 0 calls FeatureSettingKt.showFeatureSetting, and
 * any other value calls RealmTypeRegistry.showRealmType, both with the same state, callbacks and
 * content.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.sync.ControlState;
import app.realm.RealmTypeRegistry;

public final class ButtonComposableCall implements Function2 {
    public final int variant;
    public final ControlState state;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function3 content;
    /**
     * Stored as given. Invoke sets the lowest bit (flags | 1) and passes the result through
     * H0.t_2.s before forwarding it, so flags 4 is sent as H0.t_2.s(5).
     */
    public final int flags;

    public ButtonComposableCall(ControlState state, Function0 onClick, Function0 onLongClick, Function3 content, int flags, int variant) {
        this.variant = variant;
        this.state = state;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        int flags = this.flags;
        switch (variant) {
            case 0:
                H0.o_2 composer = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = H0.t_2.s(flags | 1);
                FeatureSettingKt.showFeatureSetting(state, onClick, onLongClick, content, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                H0.o_2 composer2 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags2 = H0.t_2.s(flags | 1);
                RealmTypeRegistry.showRealmType(state, onClick, onLongClick, content, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
