/*
 * Suspend lambda mapping an ArchivedFolder to its channel ids. invoke goes through create, which
 * makes a new instance holding the folder in snapshot, and then runs invokeSuspend. invokeSuspend
 * copies each channel's id in list order into an ArrayList and returns whatever
 * com.bumptech.glide.d_2.X0 gives for that collection.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.model2.ArchivedFolder;
import app.util.result.ResultKt;
import coroutines.SuspendLambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.Channel;

// Collects the ids of the folder's channels; null when there is no folder or channel list.
public final class ChannelIdList extends SuspendLambda implements Function2 {
    public Object snapshot;

    /**
     * The arity comes from the caller; create always passes 2, matching Function2.
     */
    public ChannelIdList(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChannelIdList channelIdList = new ChannelIdList(2, continuation);
        channelIdList.snapshot = obj;
        return channelIdList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelIdList) create((ArchivedFolder) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArchivedFolder archivedFolder;
        ResultKt.throwOnFailure(obj);
        archivedFolder = (ArchivedFolder) this.snapshot;
        if (archivedFolder != null) {
            List channels = archivedFolder.channels;
            if (channels != null) {
                // Sized to the channel count so adding every id needs no regrowth; an empty
                // channel list still reaches X0, as an empty collection.
                Collection ids = new ArrayList(channels.size());
                int size = channels.size();
                for (int i = 0; i < size; i++) {
                    ids.add(((Channel) channels.get(i)).getId());
                }
                return com.bumptech.glide.d_2.X0(ids);
            }
        }
        return null;
    }
}
