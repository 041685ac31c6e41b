/*
 * On each Unit event, it logs a debug line and sets the isInvited flow of the
 * ContactProfileViewModel. The new value is the invite status that MessageKinds.inviteStatusOf
 * derives from the current inviteStatus state. create ignores the Unit argument and keeps only the
 * view model.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.coroutines4.MutableStateFlow;
import logging2.AppLogger;
import app.model2.ChannelSetting;
import app.result.ResultKt;
import app.util.MessageKinds;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.ContactProfileViewModel;

public final class TimeChangedHandler extends SuspendLambda implements Function2 {
    public final ContactProfileViewModel this$0;

    public TimeChangedHandler(ContactProfileViewModel contactProfileViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = contactProfileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TimeChangedHandler(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TimeChangedHandler) create((Unit) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        AppLogger.INSTANCE.debug("time changed event received");
        ContactProfileViewModel contactProfileViewModel = this.this$0;
        MutableStateFlow isInvited = contactProfileViewModel.isInvited;
        Object previousValue;
        do {
            // compareAndSet is retried until no other writer changed isInvited between the read
            // and the write. The new value is computed inside the condition, so it is recomputed
            // from the latest inviteStatus state on every attempt and never depends on
            // previousValue.
            previousValue = isInvited.getValue();
        } while (!isInvited.compareAndSet(previousValue,
                MessageKinds.inviteStatusOf((ChannelSetting) contactProfileViewModel.inviteStatus.state.getValue())));
        return Unit.INSTANCE;
    }
}
