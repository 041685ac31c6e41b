/*
 * Five small suspend lambdas share this class, selected by variant and bound to one Context.
 * Variant 0 turns a profile into a display name, 1 maps profiles to display models, and 2 joins a
 * list into one string. Variant 3 lists a channel's admins as display items, and 4 lists its
 * members, leaving out admins for announcement channels. invoke copies the arguments into a fresh
 * instance of the same variant and runs invokeSuspend at once; no body suspends. Variants 3 and 4
 * reach their new instance through loadChannelLabel.
 */
package app.coroutines;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.channel.PublicUserProfileMapperKt;
import app.util.collections.CollectionUtils4;
import app.util.collections.EmptyList;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;
import app.ui.screens3.ChannelTextMapper;
import app.collections.LooperNameMap;
import app.coroutine.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.model2.PublicUserProfile;
import app.ui.screens2.ScreenComposables;
import results.NoWhenBranchException;
import results.ResultKt;
import widgets.ButtonBar;
import ws.loops.common.model.Channel;

public final class ChannelLabelLoader extends SuspendLambda implements Function3 {
    /**
     * firstArg and secondArg carry the lambda's arguments into invokeSuspend. What they hold
     * depends on variant: in 0 and 1 the looper map is second, and in 2, 3 and 4 it is first.
     */
    public Object firstArg;
    public Object secondArg;
    /**
     * Chooses the body in both invoke and invokeSuspend. It is fixed at construction and passed on
     * to each new instance.
     */
    public final int variant;
    public final Context context;

    public ChannelLabelLoader(Context context, Continuation2 continuation2, int i) {
        super(3, continuation2);
        this.variant = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        int i = this.variant;
        Context context = this.context;
        // Argument order differs by variant. Variants 0 and 1 take the profile or list first and
        // the looper map second, while 2, 3 and 4 take the map first. The continuation is always
        // the third argument.
        switch (i) {
            case 0:
                PublicUserProfile publicUserProfile = (PublicUserProfile) arg1;
                LooperNameMap looperNameMap = (LooperNameMap) arg2;
                Continuation2 continuation2 = (Continuation2) arg3;
                ChannelLabelLoader channelLabelLoader = new ChannelLabelLoader(context, continuation2, 0);
                channelLabelLoader.firstArg = publicUserProfile;
                channelLabelLoader.secondArg = looperNameMap;
                return channelLabelLoader.invokeSuspend(Unit.INSTANCE);
            case 1:
                List list = (List) arg1;
                LooperNameMap looperNameMap2 = (LooperNameMap) arg2;
                Continuation2 continuation22 = (Continuation2) arg3;
                ChannelLabelLoader channelLabelLoader2 = new ChannelLabelLoader(context, continuation22, 1);
                channelLabelLoader2.firstArg = list;
                channelLabelLoader2.secondArg = looperNameMap2;
                return channelLabelLoader2.invokeSuspend(Unit.INSTANCE);
            case 2:
                LooperNameMap looperNameMap3 = (LooperNameMap) arg1;
                List list2 = (List) arg2;
                Continuation2 continuation23 = (Continuation2) arg3;
                ChannelLabelLoader channelLabelLoader3 = new ChannelLabelLoader(context, continuation23, 2);
                channelLabelLoader3.firstArg = looperNameMap3;
                channelLabelLoader3.secondArg = list2;
                return channelLabelLoader3.invokeSuspend(Unit.INSTANCE);
            // Both remaining cases hand off to loadChannelLabel, which keeps variant 3 and turns
            // any other variant into 4. An unknown variant therefore runs the member-list body.
            case 3:
                return loadChannelLabel((Continuation2) arg3, (LooperNameMap) arg1, (Channel) arg2);
            default:
                return loadChannelLabel((Continuation2) arg3, (LooperNameMap) arg1, (Channel) arg2);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.variant;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        String str = null;
        List list = null;
        int i2 = 0;
        Context context = this.context;
        switch (i) {
            case 0:
                ResultKt.throwOnFailure(result);
                PublicUserProfile publicUserProfile = (PublicUserProfile) this.firstArg;
                // ButtonBar.displayName with the looper map is tried first. A null profile skips
                // it and goes straight to the fallback.
                String displayName = publicUserProfile != null ? ButtonBar.displayName(publicUserProfile, context, (LooperNameMap) this.secondArg, true) : null;
                if (displayName != null) {
                    return displayName;
                }
                // The fallback is the profile's preferred display name. If the profile or that
                // name is null, an empty string is returned, so variant 0 never returns null.
                if (publicUserProfile != null) {
                    str = ScreenComposables.preferredDisplayName(publicUserProfile);
                }
                return str == null ? "" : str;
            case 1:
                ResultKt.throwOnFailure(result);
                List list2 = (List) this.firstArg;
                LooperNameMap looperNameMap = (LooperNameMap) this.secondArg;
                // Builds one display model per profile, in input order; an empty list gives an
                // empty result.
                ArrayList arrayList = new ArrayList(list2.size());
                int size = list2.size();
                for (; i2 < size; i2++) {
                    arrayList.add(PublicUserProfileMapperKt.fromProfile(context, looperNameMap, (PublicUserProfile) list2.get(i2)));
                }
                return arrayList;
            case 2:
                ResultKt.throwOnFailure(result);
                // The list comes from secondArg and the looper map from firstArg. Each element is
                // rendered by a ChannelTextMapper built with that map and the context.
                return CollectionUtils4.joinToString((Iterable) (List) this.secondArg, null, null, null, new ChannelTextMapper((LooperNameMap) this.firstArg, context, 3), 31);
            case 3:
                ResultKt.throwOnFailure(result);
                LooperNameMap looperNameMap2 = (LooperNameMap) this.firstArg;
                Channel channel = (Channel) this.secondArg;
                // A null channel or a null member list becomes an empty iterable, which gives an
                // empty result.
                Iterable<PublicUserProfile> iterable = channel != null ? channel.getMembers() : null;
                if (iterable == null) {
                    iterable = EmptyList.INSTANCE;
                }
                // keep only the members listed as admins
                ArrayList admins = new ArrayList();
                for (Object member : iterable) {
                    PublicUserProfile publicUserProfile2 = (PublicUserProfile) member;
                    // The admin ids are read again for each member, and a null list counts as
                    // empty so that member is not kept. A member is kept only when its id is in
                    // the list.
                    List adminIds = channel != null ? channel.getAdminIds() : null;
                    if (adminIds == null) {
                        adminIds = EmptyList.INSTANCE;
                    }
                    if (adminIds.contains(publicUserProfile2.id)) {
                        admins.add(member);
                    }
                }
                // Only the admin members are turned into display items, using the looper map.
                return com.bumptech.glide.d_2.X0((Iterable) ButtonBar.toDisplayItems(admins, context, looperNameMap2));
            default:
                ResultKt.throwOnFailure(result);
                LooperNameMap looperNameMap3 = (LooperNameMap) this.firstArg;
                Channel channel2 = (Channel) this.secondArg;
                // A null channel does not count as an announcement channel, so it takes the else
                // branch.
                boolean announcementOnly = channel2 != null && channel2.isAnnouncementChannel();
                if (announcementOnly) {
                    // announcement channels list only the members who are not admins
                    if (channel2 != null) {
                        List members = channel2.getMembers();
                        if (members != null) {
                            ArrayList nonAdmins = new ArrayList();
                            list = nonAdmins;
                            // Members whose id appears in the channel's admin ids are dropped, and
                            // the rest keep their order.
                            for (Object member : members) {
                                if (!channel2.getAdminIds().contains(((PublicUserProfile) member).id)) {
                                    nonAdmins.add(member);
                                }
                            }
                        }
                    }
                } else {
                    if (announcementOnly) {
                        throw new NoWhenBranchException(0);
                    }
                    // Other channels use their whole member list.
                    if (channel2 != null) {
                        list = channel2.getMembers();
                    }
                }
                // When there is no channel or no member list, the display items are built from an
                // empty list.
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                return com.bumptech.glide.d_2.X0((Iterable) ButtonBar.toDisplayItems(list, context, looperNameMap3));
        }
    }

    /**
     * Builds and runs a fresh instance with the looper map first and the channel second. Variant 3
     * keeps its admin body, and any other variant becomes 4.
     */
    public final Object loadChannelLabel(Continuation2 continuation2, LooperNameMap looperNameMap, Channel channel) {
        int i = this.variant;
        Context context = this.context;
        switch (i) {
            case 3:
                ChannelLabelLoader channelLabelLoader = new ChannelLabelLoader(context, continuation2, 3);
                channelLabelLoader.firstArg = looperNameMap;
                channelLabelLoader.secondArg = channel;
                return channelLabelLoader.invokeSuspend(Unit.INSTANCE);
            default:
                ChannelLabelLoader channelLabelLoader2 = new ChannelLabelLoader(context, continuation2, 4);
                channelLabelLoader2.firstArg = looperNameMap;
                channelLabelLoader2.secondArg = channel;
                return channelLabelLoader2.invokeSuspend(Unit.INSTANCE);
        }
    }
}
