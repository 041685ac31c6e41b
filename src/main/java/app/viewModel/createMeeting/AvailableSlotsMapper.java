/*
 * Builds, for each key of a map of calendar event lists, an ordered map from each available event
 * to a default EventPositionData. Its code matches AvailableSlotsLayoutMapper line for line, apart
 * from sorting with SortComparator variant 12 instead of 14. invoke obtains a new instance with
 * the map in L$0 through create and runs invokeSuspend; both result levels go through d_2.Y0.
 */
package app.viewModel.createMeeting;

import result.ResultKt;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.coroutines.SortComparator;
import app.util.collections.CollectionUtils3;
import app.util.collections.CollectionUtils4;
import app.util.collections.MapUtils;

import coroutines.SuspendLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvailableSlotsMapper extends SuspendLambda implements Function2 {
    public Object L$0;

    public AvailableSlotsMapper(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        AvailableSlotsMapper availableSlotsMapper = new AvailableSlotsMapper(2, continuation);
        availableSlotsMapper.L$0 = obj;
        return availableSlotsMapper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AvailableSlotsMapper) create((Map) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The argument is only checked by throwOnFailure; the data comes from L$0.
        ResultKt.throwOnFailure(obj);
        Map map = (Map) this.L$0;
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapUtils.mapCapacity(map.size()));
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Iterable iterable = (Iterable) entry.getValue();
            ArrayList arrayList = new ArrayList();
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                // Events with available false are dropped here; the busy-slot mappers keep exactly
                // those.
                if (((CalendarEvent) next).available) {
                    arrayList.add(next);
                }
            }
            Iterable sortedWith = CollectionUtils4.sortedWith(new SortComparator(12), arrayList);
            int capacity = MapUtils.mapCapacity(CollectionUtils3.collectionSizeOrDefault(sortedWith, 10));
            // Inner capacity is the MapUtils value for the sorted size, raised to 16 when smaller.
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator it3 = sortedWith.iterator();
            while (it3.hasNext()) {
                Object next2 = it3.next();
                // With mask 15 every event starts at overlapCount 1, spanning 0.0 to 1.0 with
                // overlapIndex 0; insertion into LinkedHashMap keeps comparator order.
                linkedHashMap2.put(next2, new EventPositionData(0, 0.0f, 0.0f, 15));
            }
            linkedHashMap.put(key, com.bumptech.glide.d_2.Y0(linkedHashMap2));
        }
        return com.bumptech.glide.d_2.Y0(linkedHashMap);
    }
}
