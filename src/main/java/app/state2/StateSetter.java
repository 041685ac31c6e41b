/*
 * Collector callback that writes each emission into one l0_2 state, with kind choosing the
 * handling. In g, kind 0 stores an ImageResult, and kind 1 stores false once the value is checked
 * to be a NoOpState. Kinds 2 to 6 go through emitBoolean, and any other kind stores an Oa.b_2.
 * Each path returns Unit.INSTANCE.
 */
package app.state2;

import H0.l0_2;

import app.compose.InviteContactsScreenKt;
import app.compose.InviteWorkmatesScreenKt;

import app.ui5.NoOpState;
import app.ui5.StateBase;
import app.ui5.ToolBarKt;

import kotlin.Unit;

public final class StateSetter implements nf.m_2 {
    public final int kind;
    public final l0_2 state;

    public StateSetter(l0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * Kinds 2 to 4 copy the boolean into the state; 5 and the default, which serves 6, act on
     * false only, so true leaves the state unchanged.
     */
    public final Object emitBoolean(boolean value, Gd.a_2 continuation) {
        l0_2 $this$collect = this.state;
        switch (kind) {
            case 2:
                $this$collect.setValue(value);
                return Unit.INSTANCE;
            case 3:
                $this$collect.setValue(value);
                return Unit.INSTANCE;
            case 4:
                $this$collect.setValue(value);
                return Unit.INSTANCE;
            case 5:
                if (!value) {
                    float spacing = InviteContactsScreenKt.SPACING;
                    $this$collect.setValue(false);
                }
                return Unit.INSTANCE;
            default:
                if (!value) {
                    float spacing = InviteWorkmatesScreenKt.SPACING;
                    $this$collect.setValue(false);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object g(Object $result, Gd.a_2 continuation) {
        l0_2 $this$collect = this.state;
        switch (kind) {
            case 0:
                $this$collect.setValue((ImageResult) $result);
                return Unit.INSTANCE;
            case 1: {
                // Any other StateBase throws Cd.m_2(0) before the state is touched.
                if (!((StateBase) $result instanceof NoOpState)) {
                    throw new Cd.m_2(0);
                }
                float spacing = ToolBarKt.SPACING;
                $this$collect.setValue(false);
                return Unit.INSTANCE;
            }
            case 2: {
                // Unboxing into emitBoolean's boolean parameter means a null emission throws
                // NullPointerException, here and in kinds 3 to 6.
                Boolean value = (Boolean) $result;
                return emitBoolean(value, continuation);
            }
            case 3: {
                Boolean value2 = (Boolean) $result;
                return emitBoolean(value2, continuation);
            }
            case 4: {
                Boolean value3 = (Boolean) $result;
                return emitBoolean(value3, continuation);
            }
            case 5:
                return emitBoolean((Boolean) $result, continuation);
            case 6:
                return emitBoolean((Boolean) $result, continuation);
            // Covers kind 7 and above, plus negative kinds.
            default:
                $this$collect.setValue((Oa.b_2) $result);
                return Unit.INSTANCE;
        }
    }
}
