/*
 * Singleton agenda state for the bring-your-team banner; equality goes by type, hash is a fixed
 * constant and toString gives BringYourTeam.
 */
package app.agenda;

public final class BringYourTeamBanner extends AgendaState {
    public static final BringYourTeamBanner instance = new BringYourTeamBanner();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof BringYourTeamBanner) ? false : true;
    }

    @Override
    public int hashCode() {
        return 538893541;
    }

    @Override
    public String toString() {
        return "BringYourTeam";
    }
}
