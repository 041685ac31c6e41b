/*
 * A no-argument callback that passes the stored event's id to the stored onAction function and
 * returns Unit.
 */
package app.admin.ui;

import app.channel.UIAuditAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 $onAction;
    public final UIAuditAction $event;

    public ValueCallbackLambda(Function1 onAction, UIAuditAction event, int kind) {
        this.kind = kind;
        this.$onAction = onAction;
        this.$event = event;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All four branches, including default, make the same call, so the result does not depend
        // on kind; getPupId is read at call time, not at construction.
        switch (this.kind) {
            case 0:
                this.$onAction.invoke(this.$event.getPupId());
                return Unit.INSTANCE;
            case 1:
                this.$onAction.invoke(this.$event.getPupId());
                return Unit.INSTANCE;
            case 2:
                this.$onAction.invoke(this.$event.getPupId());
                return Unit.INSTANCE;
            default:
                this.$onAction.invoke(this.$event.getPupId());
                return Unit.INSTANCE;
        }
    }
}
