/*
 * Builds, for each key of a map of calendar event lists, a column layout of the busy events only.
 * invoke gets a fresh instance with the map in L$0 from create, then invokeSuspend drops events
 * whose available flag is true, sorts the rest with SortComparator variant 15 and hands them to
 * CalendarEventLayout.computeColumnLayout. Both the per-key results and the outer map pass through
 * d_2.Y0.
 */
package app.viewModel.createMeeting;

import result.ResultKt;

import app.attachments.CalendarEventLayout;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.coroutines.SortComparator;
import app.util.collections.CollectionUtils4;
import app.util.collections.MapUtils;

import coroutines.SuspendLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BusySlotsLayoutMapper extends SuspendLambda implements Function2 {
    public Object L$0;

    public BusySlotsLayoutMapper(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        BusySlotsLayoutMapper busySlotsLayoutMapper = new BusySlotsLayoutMapper(2, continuation);
        busySlotsLayoutMapper.L$0 = obj;
        return busySlotsLayoutMapper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BusySlotsLayoutMapper) create((Map) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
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
                // The test is negated, so only busy events are kept here, the reverse of the
                // available-slot mappers.
                if (!((CalendarEvent) next).available) {
                    arrayList.add(next);
                }
            }
            // Sorting comes before the layout call, so computeColumnLayout receives events in
            // comparator order; a key whose events are all available still gets an entry built
            // from an empty list.
            linkedHashMap.put(key, com.bumptech.glide.d_2.Y0(CalendarEventLayout.computeColumnLayout(CollectionUtils4.sortedWith(new SortComparator(15), arrayList))));
        }
        return com.bumptech.glide.d_2.Y0(linkedHashMap);
    }
}
