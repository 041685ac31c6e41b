/*
 * Receives a ChannelSetting and stores MessageKinds.inviteStatusOf of it into the isInvited flow
 * of the held ContactProfileViewModel. invoke places the setting on a new instance through create,
 * keeping the same view model, and runs invokeSuspend.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.coroutines4.MutableStateFlow;
import app.model2.ChannelSetting;
import app.result.ResultKt;
import app.util.MessageKinds;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.ContactProfileViewModel;

public final class UpdateStateContinuation extends SuspendLambda implements Function2 {
    /**
     * The ChannelSetting passed to create, which invokeSuspend casts back.
     */
    public Object state;
    public final ContactProfileViewModel this$0;

    public UpdateStateContinuation(ContactProfileViewModel contactProfileViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = contactProfileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateStateContinuation update = new UpdateStateContinuation(this.this$0, continuation);
        update.state = obj;
        return update;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateStateContinuation) create((ChannelSetting) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ChannelSetting it = (ChannelSetting) this.state;
        MutableStateFlow isInvited = this.this$0.isInvited;
        Object previousValue;
        do {
            // previousValue is read only so compareAndSet can succeed. A failed swap means
            // isInvited changed in between, so the loop reads it again and retries with a status
            // computed from the same setting.
            previousValue = isInvited.getValue();
        } while (!isInvited.compareAndSet(previousValue, MessageKinds.inviteStatusOf(it)));
        return Unit.INSTANCE;
    }
}
