/*
 * Maps a profile map to one platform and signs in with it. invoke casts the incoming value to a
 * Map, create builds a fresh instance that holds it, and invokeSuspend reads the "platforms"
 * entry, walks AuthProvider.entries in declaration order, and takes the first entry whose
 * platformId appears in that list. The result goes straight to outer.signInWith, and nothing in
 * invokeSuspend suspends.
 */
package app.signin;

import app.auth.ProfileIdKind;
import app.collection.EnumIterator;
import app.model2.AuthProvider;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Signs in with the first known platform listed under "platforms", else with email.
public final class PlatformFromProfileSelector extends Id.j_2 implements Function2 {
    public final AuthProviderSelector outer;
    public Object profileData;

    public PlatformFromProfileSelector(AuthProviderSelector authProviderSelector, Gd.a_2 continuation) {
        super(2, continuation);
        this.outer = authProviderSelector;
    }

    @Override
    public final Gd.a_2 create(Object value, Gd.a_2 continuation) {
        PlatformFromProfileSelector platformFromProfileSelector = new PlatformFromProfileSelector(this.outer, continuation);
        platformFromProfileSelector.profileData = value;
        return platformFromProfileSelector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PlatformFromProfileSelector) create((Map) value, (Gd.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        Map profile = (Map) this.profileData;
        ProfileIdKind profileIdKind = ProfileIdKind.ProfileIds;
        Object platformsValue = profile.get("platforms");
        // A missing key, a null value or any non-List value all lead to Email.
        List typedList = platformsValue instanceof List ? (List) platformsValue : null;
        AuthProvider platform;
        if (typedList != null) {
            Object found = null;
            Iterator iterator = AuthProvider.entries.iterator();
            while (true) {
                EnumIterator enumIterator = (EnumIterator) iterator;
                if (!enumIterator.hasNext()) {
                    break;
                }
                Object next = enumIterator.next();
                // The order of AuthProvider.entries decides, not the list order: if the list holds
                // the ids of the second entry and then the first, the first entry wins.
                if (typedList.contains(((AuthProvider) next).platformId)) {
                    found = next;
                    break;
                }
            }
            platform = (AuthProvider) found;
            if (platform == null) {
                platform = AuthProvider.Email;
            }
        } else {
            platform = AuthProvider.Email;
        }
        return this.outer.signInWith(platform);
    }
}
