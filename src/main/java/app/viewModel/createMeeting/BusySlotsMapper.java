/*
 * Produces, for each key of a map of calendar event lists, a column layout of the busy events. It
 * is the same code as BusySlotsLayoutMapper except that sorting uses SortComparator variant 13
 * rather than 15. create puts the map in L$0 of a new instance, invoke runs that instance's
 * invokeSuspend, and the result passes through d_2.Y0 at both levels.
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

public final class BusySlotsMapper extends SuspendLambda implements Function2 {
    public Object L$0;

    public BusySlotsMapper(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        BusySlotsMapper busySlotsMapper = new BusySlotsMapper(2, continuation);
        busySlotsMapper.L$0 = obj;
        return busySlotsMapper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BusySlotsMapper) create((Map) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Map map = (Map) this.L$0;
        // Output keys follow the input map's order; every input key appears, even with no busy
        // events.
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
                // Only events whose available flag is false reach the layout.
                if (!((CalendarEvent) next).available) {
                    arrayList.add(next);
                }
            }
            // Events are sorted first, and the sorted list is what computeColumnLayout receives.
            linkedHashMap.put(key, com.bumptech.glide.d_2.Y0(CalendarEventLayout.computeColumnLayout(CollectionUtils4.sortedWith(new SortComparator(13), arrayList))));
        }
        return com.bumptech.glide.d_2.Y0(linkedHashMap);
    }
}
