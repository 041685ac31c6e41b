/*
 * Edit step for a preferences store: it turns the captured map into JSON with the owner's Gson
 * instance and stores that string under chatPositionKey. invoke builds a copy through create with
 * the MutablePreferences as receiver, runs it without suspending, and returns Unit.
 */
package app.theme;

import androidx.datastore.preferences.core.MutablePreferences;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetMapTokenAction extends SuspendLambda implements Function2 {
    public Object receiver;
    public final UserPreferencesRepository owner;
    /**
     * Held by reference and serialized only when invokeSuspend runs, so changes made to this map
     * before then appear in the stored text. For example, a map of "a" to 1 is stored as {"a":1}.
     */
    public final Map map;

    public SetMapTokenAction(UserPreferencesRepository userPreferencesRepository, Map map, Continuation2 continuation) {
        super(2, continuation);
        this.owner = userPreferencesRepository;
        this.map = map;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The copy shares the owner and the same map object; only the receiver is new.
        SetMapTokenAction setMapTokenAction = new SetMapTokenAction(this.owner, this.map, continuation);
        setMapTokenAction.receiver = obj;
        return setMapTokenAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SetMapTokenAction setMapTokenAction = (SetMapTokenAction) create((MutablePreferences) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        setMapTokenAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result. After this, the JSON string replaces any earlier
        // chatPositionKey value.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(PreferenceKeys.chatPositionKey, this.owner.gson.toJson(this.map));
        return Unit.INSTANCE;
    }
}
