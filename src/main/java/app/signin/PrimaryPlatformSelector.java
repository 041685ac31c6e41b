/*
 * Chooses the platform to sign in with from a PrivateUserProfile and hands it to outer.signInWith.
 * invoke casts the value and runs a fresh instance built by create, which stores the profile.
 * invokeSuspend scans the platforms list in its own order and falls back to Email when there is no
 * profile, no list or no matching item; the result is returned without suspending.
 */
package app.signin;

import app.model2.AuthProvider;
import app.model2.OAuthAuthenticatedPlatform;
import app.model2.PrivateUserProfile;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Signs in with the profile's first Google or Microsoft platform, else with email.
public final class PrimaryPlatformSelector extends Id.j_2 implements Function2 {
    public final DefaultAuthProviderRegistry outer;
    public Object profile;

    public PrimaryPlatformSelector(DefaultAuthProviderRegistry defaultAuthProviderRegistry, Gd.a_2 continuation) {
        super(2, continuation);
        this.outer = defaultAuthProviderRegistry;
    }

    @Override
    public final Gd.a_2 create(Object value, Gd.a_2 continuation) {
        PrimaryPlatformSelector primaryPlatformSelector = new PrimaryPlatformSelector(this.outer, continuation);
        primaryPlatformSelector.profile = value;
        return primaryPlatformSelector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PrimaryPlatformSelector) create((PrivateUserProfile) value, (Gd.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        PrivateUserProfile privateUserProfile = (PrivateUserProfile) this.profile;
        OAuthAuthenticatedPlatform primaryPlatform = null;
        // A null profile or a null platforms list skips the scan and ends in Email.
        if (privateUserProfile != null) {
            List platforms = privateUserProfile.platforms;
            if (platforms != null) {
                for (Object item : platforms) {
                    AuthProvider platform = ((OAuthAuthenticatedPlatform) item).platform;
                    // List order decides: for items whose platforms are Email, Microsoft and
                    // Google in that order, the loop stops at the Microsoft item.
                    if (platform == AuthProvider.Google || platform == AuthProvider.Microsoft) {
                        primaryPlatform = (OAuthAuthenticatedPlatform) item;
                        break;
                    }
                }
            }
        }
        AuthProvider platformId = primaryPlatform != null ? primaryPlatform.platform : null;
        if (platformId == null) {
            platformId = AuthProvider.Email;
        }
        // Returns the result of signInWith directly.
        return this.outer.signInWith(platformId);
    }
}
