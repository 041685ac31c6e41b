/*
 * Builds, once at class load, an int table indexed by AuthProvider ordinal: ordinal 1 maps to 1, 2
 * to 2 and 0 to 3, and any other ordinal keeps 0.
 */
package app.signin;

import app.model2.AuthProvider;
import app.provider.AuthProviderCompanion;

// Switch table from AuthProvider ordinals to case numbers.
public abstract class PlatformSwitchMapHolder {
    public static final int[] $SwitchMap$app$model2$AuthProvider;

    static {
        int[] mapping = new int[AuthProvider.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError leaves the remaining entries set.
        try {
            AuthProviderCompanion companion = AuthProvider.Companion;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AuthProviderCompanion companion = AuthProvider.Companion;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AuthProviderCompanion companion = AuthProvider.Companion;
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model2$AuthProvider = mapping;
    }
}
