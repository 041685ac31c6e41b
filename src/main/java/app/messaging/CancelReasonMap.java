/*
 * Builds two static int tables indexed by enum ordinal: CancelReason.MessageDeleted maps to 1 and
 * MessageMarkedAsRead maps to 2, and the AppLifecycleState table gets 1 in slot 1, while every
 * other slot stays 0. Each write sits in its own NoSuchFieldError guard, so a constant absent at
 * runtime just leaves its slot at 0.
 */
package app.messaging;

import app.auth.AppLifecycleState;

import ws.loops.common.messaging.api.CancelReason;

// Lookup tables used when switching over CancelReason and ApplicationState.
public abstract class CancelReasonMap {
    public static final int[] $SwitchMap$ws$loops$common$messaging$api$CancelReason;
    public static final int[] $SwitchMap$app$auth$ApplicationState;

    static {
        int[] reasons = new int[CancelReason.values().length];
        try {
            reasons[CancelReason.MessageDeleted.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reasons[CancelReason.MessageMarkedAsRead.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ws$loops$common$messaging$api$CancelReason = reasons;
        int[] states = new int[AppLifecycleState.values().length];
        try {
            AppLifecycleState state = AppLifecycleState.Background;
            states[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$auth$ApplicationState = states;
    }
}
