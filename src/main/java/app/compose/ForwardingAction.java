/*
 * Holds a profile, an item list, a name map, an action and a flag word. On invoke it passes them
 * with the composer to one of two show functions chosen by variant: 0 calls ButtonBar.show, and
 * any other value calls app.ui6.ComposeUtils.show. Both paths set bit 0 of changed before H0.t_2.s
 * and return Unit, and the Integer argument is only unboxed.
 */
package app.compose;

import app.collections.LooperNameMap;
import app.model2.PublicUserProfile;
import app.ui5.ButtonBar;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ForwardingAction implements Function2 {

    public final PublicUserProfile profile;

    public final List items;

    public final LooperNameMap nameMap;

    public final Function0 action;

    public final int changed;

    public final int variant;

    /**
     * Any variant besides 0 selects the ComposeUtils path, so only 0 reaches ButtonBar.
     */
    public ForwardingAction(PublicUserProfile profile, List items, LooperNameMap nameMap, Function0 action, int changed, int variant) {
        this.variant = variant;
        this.profile = profile;
        this.items = items;
        this.nameMap = nameMap;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        switch (this.variant) {
            case 0: {
                H0.o_2 composer = (H0.o_2) obj;
                ((Integer) changedArg).intValue();
                int updatedChanged = H0.t_2.s(this.changed | 1);
                ButtonBar.show(this.profile, this.items, this.nameMap, this.action, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                H0.o_2 composer = (H0.o_2) obj;
                ((Integer) changedArg).intValue();
                int updatedChanged = H0.t_2.s(this.changed | 1);
                app.ui6.ComposeUtils.show(this.profile, this.items, this.nameMap, this.action, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
