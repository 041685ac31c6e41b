/*
 * A suspend lambda that maps a list of channels to the id of each channel's other member, as given
 * by ChannelUiHelpers.getOtherMember. invoke binds the list to a fresh instance through create and
 * runs its body at once, and the body never suspends.
 */
package app.coroutines;

import java.util.ArrayList;
import java.util.List;

import app.ui.ChannelUiHelpers;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultKt;
import ws.loops.common.model.Channel;

public final class ChannelIdsMapper extends SuspendLambda implements Function2 {
    public Object channels;

    public ChannelIdsMapper(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // create always uses arity 2 for the new instance, whatever arity this one was built with.
        ChannelIdsMapper channelIdsMapper = new ChannelIdsMapper(2, continuation2);
        channelIdsMapper.channels = obj;
        return channelIdsMapper;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ChannelIdsMapper channelIdsMapper = (ChannelIdsMapper) create((List) obj, (Continuation2) continuation);
        return channelIdsMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.channels;
        // The result is presized to the input and holds one id per channel, in the same order. An
        // empty list gives an empty list.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(ChannelUiHelpers.getOtherMember((Channel) list.get(i)).id);
        }
        return arrayList;
    }
}
