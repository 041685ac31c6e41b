/*
 * Reacts to each Boolean it receives through g. True calls onVisible on the stored
 * VisibilityAction, and false writes the fixed targetValue into the H0.l0_2 holder via setValue;
 * both paths return Unit.
 */
package app.ui5;

import app.ui.visibility.VisibilityAction;

import kotlin.Unit;

public final class VisibilityCollector implements nf.m_2 {
    public final VisibilityAction visibilityState;
    public final boolean targetValue;
    public final H0.l0_2 valueHolder;

    public VisibilityCollector(VisibilityAction visibilityAction, boolean targetValue, H0.l0_2 valueHolder) {
        this.visibilityState = visibilityAction;
        this.targetValue = targetValue;
        this.valueHolder = valueHolder;
    }

    @Override
    public final Object g(Object value, Gd.a_2 continuation) {
        // Before either path runs, a null value throws NullPointerException on unboxing and a
        // non-Boolean throws ClassCastException.
        if (((Boolean) value).booleanValue()) {
            this.visibilityState.onVisible();
        }
        else {
            Boolean target = this.targetValue;
            valueHolder.setValue(target);
        }
        return Unit.INSTANCE;
    }
}
