/*
 * Value type that holds three sign-in flags: sign out an existing account, ask for the
 * instant-meeting scope and ask for the calendar-events scope. equals, hashCode and toString use
 * exactly these three flags, so instances with the same flags compare equal and hash alike.
 */
package app.signin;

import app.events.EventProvider;

public final class SignInOptions extends EventProvider {
    public final boolean askForCalendarEventsScope;
    public final boolean askForInstantMeetingScope;
    public final boolean signOutExistingAccount;

    public SignInOptions(boolean signOutExistingAccount2, boolean askForInstantMeetingScope2, boolean askForCalendarEventsScope2) {
        this.signOutExistingAccount = signOutExistingAccount2;
        this.askForInstantMeetingScope = askForInstantMeetingScope2;
        this.askForCalendarEventsScope = askForCalendarEventsScope2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        if (this.signOutExistingAccount != ((SignInOptions) obj).signOutExistingAccount) {
            return false;
        }
        if (this.askForInstantMeetingScope != ((SignInOptions) obj).askForInstantMeetingScope) {
            return false;
        }
        if (this.askForCalendarEventsScope != ((SignInOptions) obj).askForCalendarEventsScope) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combine. For flags true, false, true the Boolean hashes are
        // 1231, 1237 and 1231, giving (1231*31 + 1237)*31 + 1231 = 1222569.
        int hash = Boolean.hashCode(this.signOutExistingAccount) * 31;
        int combined = (hash + Boolean.hashCode(this.askForInstantMeetingScope)) * 31;
        return Boolean.hashCode(this.askForCalendarEventsScope) + combined;
    }

    @Override
    public final String toString() {
        // Lists the flags in field order, for example GoogleSignIn(signOutExistingAccount=true,
        // askForInstantMeetingScope=false, askForCalendarEventsScope=true).
        return new StringBuilder("GoogleSignIn(signOutExistingAccount=").append(this.signOutExistingAccount)
                .append(", askForInstantMeetingScope=").append(this.askForInstantMeetingScope).append(", askForCalendarEventsScope=")
                .append(this.askForCalendarEventsScope).append(")").toString();
    }
}
