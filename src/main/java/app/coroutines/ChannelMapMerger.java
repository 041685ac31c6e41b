/*
 * Two-argument suspend lambda that turns an ItemList of channel groups into one map from channel
 * id to that group's value. Each group first becomes its own LinkedHashMap. The maps are then
 * folded left to right with MapUtils2.mergeMaps, and the merged map goes through d_2.Y0. A null
 * list, an empty list or a null Y0 result each end at DebugMessages.empty().
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.mapview.DispatcherDefault;
import app.maps.DebugMessages;
import app.model2.ChannelGroup;
import app.model2.ChannelGroupEntry;
import app.result.ResultKt;
import app.util.collections.CollectionUtils3;
import app.util.collections.MapUtils;
import app.util.collections.MapUtils2;
import com.bumptech.glide.d_2;
import coroutines.SuspendLambda;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.Channel;

// Maps every channel id to the value of its group and merges the maps of all groups;
// falls back to an empty map when there is nothing to merge.
public final class ChannelMapMerger extends SuspendLambda implements Function2 {

    public Object channelGroups;

    public ChannelMapMerger(int i, Continuation2 c) {
        super(i, c);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 c) {
        ChannelMapMerger merger = new ChannelMapMerger(2, c);
        merger.channelGroups = obj;
        return merger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelMapMerger) create((app.collections.ItemList) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object stepResult) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(stepResult);
        app.collections.ItemList channelGroups_ = (app.collections.ItemList) this.channelGroups;
        // A null input skips all the work and returns the empty fallback below.
        if (channelGroups_ != null) {
            ArrayList groupMaps = new ArrayList(channelGroups_.size());
            int groupCount = channelGroups_.size();
            for (int index = 0; index < groupCount; index++) {
                ChannelGroup group = (ChannelGroupEntry) channelGroups_.get(index);
                Iterable channels = (Iterable) group.channels;
                // The capacity from MapUtils.mapCapacity is raised to at least 16, so a group with
                // a single channel still gets a map of capacity 16.
                int capacity = MapUtils.mapCapacity(CollectionUtils3.collectionSizeOrDefault(channels, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map channelMap = new LinkedHashMap(capacity);
                // Duplicate channel ids within one group collapse into one key, all with the same
                // group value. Example: group value 1 with channels c1 and c2 gives {c1=1, c2=1}.
                for (Channel channel : (Iterable<Channel>) channels) {
                    channelMap.put(channel.getId(), group.value);
                }
                groupMaps.add(channelMap);
            }
            Iterator channelGroups_iter = groupMaps.iterator();
            // The first map seeds the fold. With one group it becomes the result unchanged; with
            // no groups merged stays null and the empty fallback is used.
            Object merged = channelGroups_iter.hasNext() ? channelGroups_iter.next() : null;
            while (channelGroups_iter.hasNext()) {
                java.util.Map map = (java.util.Map) channelGroups_iter.next();
                merged = MapUtils2.mergeMaps((Map) merged, map);
            }
            java.util.Map map = (java.util.Map) merged;

            if (map != null) {
                Object persistentMap = d_2.Y0((Map) map);
                if (persistentMap != null) {
                    return persistentMap;
                }
            }
        }
        DispatcherDefault dispatcherDefault = DispatcherDefault.instance;
        return DebugMessages.empty();
    }
}
