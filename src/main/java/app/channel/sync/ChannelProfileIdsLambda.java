/*
 * Turns a list of LocalChannel objects into their members' profile ids. create binds the list to a
 * fresh instance, and invoke runs invokeSuspend on that instance at once. invokeSuspend gathers
 * the members of the channels into one list, maps each member to its profile id and returns
 * whatever Dd.L_2.E gives back for that list.
 */
package app.channel.sync;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.local.EncodedPublicUserProfile;
import ws.loops.common.model.local.LocalChannel;

// Collects the profile ids of all members of the given channels.
public final class ChannelProfileIdsLambda extends Id.j_2 implements Function2 {
    public Object channels;

    public ChannelProfileIdsLambda(int p1, Gd.a_2 p2) {
        super(p1, p2);
    }

    @Override
    public final Gd.a_2 create(Object p1, Gd.a_2 p2) {
        ChannelProfileIdsLambda lambda = new ChannelProfileIdsLambda(2, p2);
        lambda.channels = p1;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ChannelProfileIdsLambda) create((List) p1, (Gd.a_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(p1);
        Iterable iterable = (Iterable) (List) channels;
        ArrayList members = new ArrayList();
        // Each channel's members list is handed to Dd.G_2.s together with the shared accumulator;
        // an empty channel list leaves members empty.
        for (Object channel : iterable) {
            Dd.G_2.s((Iterable) ((LocalChannel) channel).getMembers(), members);
        }
        // The ids list is sized from members.size() up front, and each member is read back by
        // index and cast to EncodedPublicUserProfile.
        ArrayList profileIds = new ArrayList(members.size());
        for (int i = 0; i < members.size(); i++) {
            profileIds.add(((EncodedPublicUserProfile) members.get(i)).getProfileId());
        }
        return Dd.L_2.E(profileIds);
    }
}
