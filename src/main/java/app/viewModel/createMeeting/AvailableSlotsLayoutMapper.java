/*
 * Turns a map from keys to lists of calendar events into a map from the same keys to placements of
 * the available events. invoke gets a fresh instance holding the map in L$0 from create and runs
 * invokeSuspend, which filters each list, sorts it with SortComparator variant 14 and gives each
 * event a default EventPositionData. Inner and outer maps both pass through d_2.Y0.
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

public final class AvailableSlotsLayoutMapper extends SuspendLambda implements Function2 {
    public Object L$0;

    public AvailableSlotsLayoutMapper(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        AvailableSlotsLayoutMapper availableSlotsLayoutMapper = new AvailableSlotsLayoutMapper(2, continuation);
        availableSlotsLayoutMapper.L$0 = obj;
        return availableSlotsLayoutMapper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AvailableSlotsLayoutMapper) create((Map) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Map map = (Map) this.L$0;
        // LinkedHashMap keeps the input's key order, and a key whose events are all busy still
        // gets an empty inner map.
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
                if (((CalendarEvent) next).available) {
                    arrayList.add(next);
                }
            }
            Iterable sortedWith = CollectionUtils4.sortedWith(new SortComparator(14), arrayList);
            int capacity = MapUtils.mapCapacity(CollectionUtils3.collectionSizeOrDefault(sortedWith, 10));
            // Capacity comes from MapUtils for the sorted size and is never below 16.
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator it3 = sortedWith.iterator();
            while (it3.hasNext()) {
                Object next2 = it3.next();
                // Mask 15 sets every default bit, giving overlapCount 1, horizontalStart 0.0,
                // horizontalEnd 1.0 and overlapIndex 0; the inner map keeps the sorted order, and
                // equal events collapse to one entry.
                linkedHashMap2.put(next2, new EventPositionData(0, 0.0f, 0.0f, 15));
            }
            linkedHashMap.put(key, com.bumptech.glide.d_2.Y0(linkedHashMap2));
        }
        return com.bumptech.glide.d_2.Y0(linkedHashMap);
    }
}
