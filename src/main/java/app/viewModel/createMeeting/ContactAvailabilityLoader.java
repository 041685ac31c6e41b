/*
 * Maps each meeting participant's id to a display color whenever a theme setting is supplied.
 * create copies the context and view model into a new instance holding the ThemeSetting in L$0;
 * invokeSuspend chooses a palette from that setting and assigns colors to
 * CreateMeetingViewModel.participants. With at least as many colors as participants they are
 * paired in order; otherwise each participant's color is worked out separately. The map is passed
 * through d_2.Y0 and returned.
 */
package app.viewModel.createMeeting;

import result.ResultKt;

import messages.MessageKinds;

import settings.ThemeSetting;

import buttons.ButtonBar;

import graphics.BrushHolder;

import android.content.Context;

import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.PublicUserProfile;
import app.theme.ColorResources;
import app.theme.LoopColorResources;
import app.ui.screens2.ScreenComposables;
import app.ui.util.AppUtils;
import app.util.collections.CollectionUtils3;
import app.util.collections.CollectionUtils4;
import app.util.collections.MapUtils;
import app.util.collections.MapUtils2;

import coroutines.SuspendLambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel;

public final class ContactAvailabilityLoader extends SuspendLambda implements Function2 {
    public Object L$0;
    public final Context $context;
    public final CreateMeetingViewModel this$0;

    public ContactAvailabilityLoader(Context context, CreateMeetingViewModel createMeetingViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.this$0 = createMeetingViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ContactAvailabilityLoader contactAvailabilityLoader = new ContactAvailabilityLoader(this.$context, this.this$0, continuation);
        contactAvailabilityLoader.L$0 = obj;
        return contactAvailabilityLoader;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactAvailabilityLoader) create((ThemeSetting) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ThemeSetting themeSetting = (ThemeSetting) this.L$0;
        Context context = this.$context;
        // The first flag from AppUtils.resolveDarkThemeFlags picks LoopColorResources when true
        // and ColorResources otherwise; both resolve against the same context.
        ArrayList colors = (Boolean) AppUtils.resolveDarkThemeFlags(context, themeSetting).getFirst() ? new LoopColorResources().resolveColors(context) : new ColorResources().resolveColors(context);
        CreateMeetingViewModel createMeetingViewModel3 = this.this$0;
        ItemList itemList = createMeetingViewModel3.participants;
        Map map;
        // Example: 3 participants and 8 colors zip to the first 3 colors, equal counts also zip,
        // and 9 participants with 8 colors take the per-participant branch.
        if (itemList.size() <= colors.size()) {
            // enough colors: pair the participants with the colors in order
            ArrayList arrayList = new ArrayList(itemList.size());
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                arrayList.add(((PublicUserProfile) itemList.get(i)).id);
            }
            map = MapUtils2.toMap(CollectionUtils4.zip(arrayList, colors));
        } else {
            int capacity = MapUtils.mapCapacity(CollectionUtils3.collectionSizeOrDefault(itemList, 10));
            // Capacity is the MapUtils value for the participant count, never below 16.
            map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (PublicUserProfile next : (Iterable<PublicUserProfile>) itemList) {
                Pair pair;
                // Participants for whom isCurrentWorkspace holds take the palette's first color
                // instead of a computed one.
                if (ScreenComposables.isCurrentWorkspace(next)) {
                    pair = new Pair(next.id, CollectionUtils4.first(colors));
                } else {
                    LooperNameMap id = (LooperNameMap) createMeetingViewModel3.userState.state.getValue();
                    String label = ButtonBar.resolveLabel(next, context, id, false);
                    // The label comes from ButtonBar.resolveLabel using the current LooperNameMap
                    // in userState; it is turned into a long together with the palette element at
                    // index 1, and that long is wrapped in a BrushHolder.
                    long longValue = MessageKinds.toLongValue(label, CollectionUtils4.elementAt(colors, 1));
                    BrushHolder brushHolder = new BrushHolder(longValue);
                    pair = new Pair(next.id, brushHolder);
                }
                // Entries are keyed by participant id, so a repeated id keeps its last computed
                // color.
                map.put(pair.getFirst(), pair.getSecond());
            }
        }
        return com.bumptech.glide.d_2.Y0(map);
    }
}
