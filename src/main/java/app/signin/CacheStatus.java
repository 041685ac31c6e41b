/*
 * Calls isEnabled with null first; bit value 2 in the mask forces z to false.
 */
package app.signin;

public abstract class CacheStatus {
    public static boolean isEnabledDefault(AccountService accountService, boolean z, int i) {
        if ((i & 2) != 0) {
            z = false;
        }
        return accountService.isEnabled(null, z);
    }
}
