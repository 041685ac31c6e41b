/*
 * Suspend lambda bound to an AddParticipantsViewModel; create makes a copy with the same view
 * model that holds the incoming Channel. invokeSuspend reads the view model's showAll flag and
 * picks one of two lists. It takes getParticipantIds as given, or builds ids one by one from
 * getParticipants. A null channel or a null list falls back to EmptyList.INSTANCE, so the result
 * is never null.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.model2.PublicUserProfile;
import app.util.collections.EmptyList;
import app.util.result.NoWhenBranchException;
import app.util.result.ResultKt;
import coroutines.SuspendLambda;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.app.viewModel.AddParticipantsViewModel;
import ws.loops.common.model.Channel;

// Resolves the channel's participant ids: taken directly when showAll is set,
// otherwise mapped from the participants; an empty list when there are none.
public final class ParticipantsLoader extends SuspendLambda implements Function2 {
    public Object channel;
    public final AddParticipantsViewModel viewModel;

    public ParticipantsLoader(AddParticipantsViewModel addViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = addViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ParticipantsLoader participantsLoader = new ParticipantsLoader(this.viewModel, continuation);
        participantsLoader.channel = obj;
        return participantsLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParticipantsLoader) create((Channel) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Channel channel = (Channel) this.channel;
        boolean showAll = this.viewModel.showAll;
        List list = null;
        if (showAll) {
            if (channel != null) {
                // The returned list is the very object getParticipantIds returned.
                list = channel.getParticipantIds();
            }
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
        } else {
            if (showAll) {
                throw new NoWhenBranchException(0);
            }
            if (channel != null) {
                list = channel.getParticipants();
            }
            // With no participants, the loop below runs zero times and an empty ArrayList, not
            // EmptyList.INSTANCE, is returned.
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            // Presized to the participant count; e.g. three profiles give a three-element list of
            // their ids in the same order.
            ArrayList ids = new ArrayList(list.size());
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ids.add(((PublicUserProfile) list.get(i)).id);
            }
            list = ids;
        }
        return list;
    }
}
