/*
 * Five-argument suspend lambda that takes a list of profiles, a query string, a LooperNameMap and
 * a list of excluded ids. It removes every profile whose id is among the excluded ids and hands
 * the rest to ButtonBar.buildButtons. invoke builds a fresh instance for each call, copies the
 * four values into its fields and runs invokeSuspend at once, so the body returns a finished value
 * without suspending.
 */
package app.coroutines;

import android.content.Context;
import app.buttons.ButtonBar;
import app.collections.LooperNameMap;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.PublicUserProfile;
import app.result.ResultKt;
import com.bumptech.glide.d_2;
import coroutines.SuspendLambda;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;

// Drops the excluded profiles and builds the buttons for the remaining ones.
public final class ChannelFilterFetcher extends SuspendLambda implements Function5 {

    /**
     * Passed into each fresh instance that invoke builds, then handed through to buildButtons.
     */
    public final Context context;
    public List channels;
    public String query;
    public LooperNameMap sortOrder;

    public ChannelFilterFetcher(Context context, Continuation2 c) {
        super(5, c);
        this.context = context;
    }

    /**
     * The fifth argument is the caller's continuation. The other four are cast to their field
     * types, so a value of the wrong type fails here with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        ChannelFilterFetcher selectedId = new ChannelFilterFetcher(context, (Continuation2) obj5);
        selectedId.channels = (java.util.List) obj;
        selectedId.query = (java.lang.String) obj2;
        selectedId.sortOrder = (app.collections.LooperNameMap) obj3;
        selectedId.excludedIds = (java.util.List) obj4;
        return selectedId.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object stepResult) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(stepResult);
        java.util.List channels_ = (java.util.List) this.channels;
        java.lang.String queryStr = query;
        app.collections.LooperNameMap sortOrder = this.sortOrder;
        java.util.List excludedIds = (java.util.List) this.excludedIds;
        Iterable channelsIterable = channels_;
        ArrayList remaining = new ArrayList();
        // Input order is kept, and an empty excluded list lets every profile through. Example: ids
        // a, b and c with excluded [b] leave a and c.
        for (Object element : channelsIterable) {
            PublicUserProfile profile = (PublicUserProfile) element;
            if (!excludedIds.contains(profile.id)) {
                remaining.add(profile);
            }
        }
        java.util.List filtered = remaining;
        // The list from buildButtons goes to d_2.X0, and that call's result is returned.
        java.util.List allButtons = ButtonBar.buildButtons(filtered, context, queryStr, sortOrder, true, false, 16);
        return d_2.X0((Iterable) allButtons);
    }

    /**
     * Declared after the methods but set by invoke along with the other inputs; contains is called
     * once per profile.
     */
    public java.util.List excludedIds;
}
