/*
 * Declares the contract for an account provider that signs a user in and out, refreshes and
 * revokes access, checks permissions and scopes, and reads or changes calendar events and
 * meetings. Each method that takes a Continuation is suspending and returns Object, which is
 * either its result or the coroutine-suspended marker. The other methods answer synchronously
 * about the current state, or expose the provider type, account name, auth Uri and a state flow.
 */
package app.signin;

import android.net.Uri;
import app.model2.AuthProvider;
import app.ui.ChannelUiHelpers;
import java.io.UnsupportedEncodingException;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface AccountService {
    Object checkPermissions(boolean z, Continuation continuation);

    Object createMeeting(String str, String str2, Continuation continuation);

    Object deleteEvent(String str, String str2, Continuation continuation);

    Object fetchEvent(String str, Continuation continuation);

    Uri getAuthUri();

    String getAccountName();

    Object getRecentEvents(Continuation continuation);

    app.coroutines4.U0_2 getStateFlow();

    AuthProvider getType();

    boolean hasCalendarAccess();

    boolean hasScope();

    boolean hasScopes(CalendarPermission... calendarPermissionArr);

    boolean isAvailable();

    boolean isConnected();

    /**
     * CacheStatus.isEnabledDefault calls this with a null first argument.
     */
    boolean isEnabled(String str, boolean z);

    boolean isSignedIn();

    Object listEvents(long j, long j2, String str, List list, Continuation continuation);

    Object loadAccounts(Continuation continuation);

    Object refreshToken(boolean z, Continuation continuation);

    Object revokeAccess(Continuation continuation);

    Object scheduleMeeting(String str, long j, long j2, String str2, List list, Continuation continuation);

    void setListener(SignInCompletionData mobileDialogListener);

    Object signInWithOptions(ChannelUiHelpers googleSignIn, Continuation continuation) throws UnsupportedEncodingException;

    Object signOut(Continuation continuation);

    Object syncCalendars(boolean z, Continuation continuation);

    Object updateEvent(String str, String str2, Continuation continuation);
}
